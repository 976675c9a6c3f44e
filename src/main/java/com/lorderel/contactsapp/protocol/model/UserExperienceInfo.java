/*
 * Same shape as UserEducationInfo with company and position in place of school and specialty. The
 * times are plain strings and no order between them is checked.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class UserExperienceInfo implements Serializable {
    private String enter_time;
    private String leave_time;
    private String company;
    private String position;

    public String getEnter_time() {
        return enter_time;
    }

    public String getLeave_time() {
        return leave_time;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }
}
