/*
 * Serializable department record: dept_name, dept_id, grade and menuIdStr, all strings. menuIdStr
 * comes back as one unsplit string, so any separate ids in it are the caller's to extract.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class DeptInfo2 implements Serializable {
    private String dept_name;
    private String dept_id;
    private String grade;
    private String menuIdStr;

    public String getDept_name() {
        return dept_name;
    }

    public String getDept_id() {
        return dept_id;
    }

    public String getGrade() {
        return grade;
    }

    public String getMenuIdStr() {
        return menuIdStr;
    }
}
