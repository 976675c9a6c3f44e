/*
 * Serializable job entry: an id, company, position and enter and leave times, all read-only
 * strings. The times are held as text, so comparing or sorting them needs parsing by the caller.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ExperienceInfo implements Serializable {
    private String id;
    private String company;
    private String position;
    private String enter_time;
    private String leave_time;

    public String getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getEnter_time() {
        return enter_time;
    }

    public String getLeave_time() {
        return leave_time;
    }
}
