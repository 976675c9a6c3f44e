/*
 * Event subtype carrying an index and six contact strings, all fixed at construction and exposed
 * through getters only.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

public class ContactSurveyEvent extends Event {
    private int index;
    private String type;
    private String name;
    private String position;
    private String telephone;
    private String mobilephone;
    private String email;

    /**
     * The parameter order puts mobilephone before telephone, unlike the field order, and every
     * text argument is a String, so a call that swaps them still compiles and stores the values
     * under the wrong fields.
     */
    public ContactSurveyEvent(int index, String type, String name, String position, String mobilephone,String telephone,String email) {
        this.index = index;
        this.type = type;
        this.email = email;
        this.mobilephone = mobilephone;
        this.telephone = telephone;
        this.position = position;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getEmail() {
        return email;
    }
}
