/*
 * Static string helpers for display text: joining arrays with a separator, rewriting certain
 * character codes, masking a phone number, and choosing fallback text when a remark or company
 * name is blank.
 */
package com.jess.arms.utils;

public class StringUtils {

    public static String join(Object[] array, String separator) {
        if (array == null) {
            return null;
        } else {
            int arraySize = array.length;
            // This is only a capacity guess: the first element's length plus one, times the
            // element count, or 16 plus one per element when the first element is null. The buffer
            // grows as needed.
            int bufSize = arraySize == 0?0:((array[0] == null?16:array[0].toString().length()) + 1) * arraySize;
            StringBuffer buf = new StringBuffer(bufSize);

            for(int i = 0; i < arraySize; ++i) {
                if(i > 0) {
                    buf.append(separator);
                }

                // Null elements add nothing but still get a separator, so {"a", null, "b"} with
                // "," gives "a,,b".
                if(array[i] != null) {
                    buf.append(array[i]);
                }
            }

            return buf.toString();
        }
    }

    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Code 12288 becomes 32, and codes 65281 to 65374 drop by 65248, so 65313 becomes 65;
            // all other chars are kept. A null input throws NullPointerException.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
    public static String phoneAddStar(String phone){
        // Keeps chars 0-2 and 7-10 and drops 3-6, so "12345678901" gives "123 **** 8901". Input
        // shorter than 11 chars throws StringIndexOutOfBoundsException.
        return phone.substring(0,3) + " **** " + phone.substring(7,11);
    }

    //如果备注为空，则显示用户名称
    public static String getRemarkString(String remark,String userName){
        // The literal text "null" counts as empty too; a non-empty remark is returned untrimmed.
        if (remark == null || "".equals(remark.trim()) || "null".equals(remark.trim())){//备注为空
            return userName;
        }else {
            return remark;
        }
    }

    //如果企业名称为空，则显示所在地
    public static String getCompanyString(String companyName,String city){
        // With both values present the result is "name | city"; with one present it is that one,
        // untrimmed; with neither it is "".
        if (companyName == null || "".equals(companyName.trim()) || "null".equals(companyName.trim())){
            if (city == null || "".equals(city.trim()) || "null".equals(city.trim())){
                return "";
            }else {
                return city;
            }
        }else {
            if (city == null || "".equals(city.trim()) || "null".equals(city.trim())){
                return companyName;
            }else {
                return companyName+" | "+city;
            }
        }
    }

    public static String getHxId(String sellerNo) {
        return sellerNo;
    }
}
