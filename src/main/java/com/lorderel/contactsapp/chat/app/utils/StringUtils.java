/*
 * Builds display strings for contacts, treating null, blank and the literal text "null" as
 * missing.
 */
package com.lorderel.contactsapp.chat.app.utils;

public class StringUtils {

    /**
     * 处理备注的返回
     *
     * @param remark
     * @param other
     * @return
     */
    public static String getRemarkString(String remark, String other) {

        String new_remark = "";
        // The remark is returned untrimmed. For a remark of "  " or "null" the result is other,
        // which may itself be null.
        if (remark != null && !"".equals(remark.trim()) && !"null".equals(remark.trim())) {

            new_remark = remark;
        } else {

            new_remark = other;
        }
        return new_remark;
    }

    /**
     * 处理公司和职位的显示
     *
     * @param company
     * @param position
     * @return
     */
    public static String getCompanyString(String company, String position) {

        String new_company = "";

        // Example: ("Acme", "Sales") gives "Acme | Sales", ("Acme", null) gives "Acme", ("null",
        // "Sales") gives "Sales", and with both missing the result is the empty string.
        if (company != null && !"".equals(company.trim()) && !"null".equals(company.trim())) {

            if (position != null && !"".equals(position.trim()) && !"null".equals(position.trim())) {

                new_company = company + " | " + position;
            } else {

                new_company = company;
            }
        } else {


            if (position != null && !"".equals(position.trim()) && !"null".equals(position.trim())) {

                new_company = position;
            }
        }
        return new_company;
    }

    /**
     * 返回环信的id
     *
     * @param id
     * @return
     */
    public static String getHxId(String id) {

        // Returns id unchanged.
        return id;
    }

}
