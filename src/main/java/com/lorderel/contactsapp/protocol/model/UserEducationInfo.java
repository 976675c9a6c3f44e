/*
 * Holds one education entry as four strings: enter_time, leave_time, school and specialty. The
 * times stay text, so no order between them is checked here.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class UserEducationInfo implements Serializable {
    private String enter_time;
    private String leave_time;
    private String school;
    private String specialty;

    public String getEnter_time() {
        return enter_time;
    }

    public String getLeave_time() {
        return leave_time;
    }

    public String getSchool() {
        return school;
    }

    public String getSpecialty() {
        return specialty;
    }
}
