/*
 * Serializable schooling entry: an id, school, specialty and enter and leave times, all strings
 * with getters only. The times are text, so ordering or measuring a span means parsing them first.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class EducationInfo implements Serializable {
    private String id;
    private String school;
    private String specialty;
    private String enter_time;
    private String leave_time;

    public String getId() {
        return id;
    }

    public String getSchool() {
        return school;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getEnter_time() {
        return enter_time;
    }

    public String getLeave_time() {
        return leave_time;
    }
}
