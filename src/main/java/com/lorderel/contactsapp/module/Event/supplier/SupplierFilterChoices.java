/*
 * Carries four filter values in public fields that the constructor sets together while passing
 * eventId to Event; each setter changes a single value.
 */
package com.lorderel.contactsapp.module.Event.supplier;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * The four supplier filter values: supplier, standard, location and the switch ("1" or "0").
 */
public class SupplierFilterChoices extends Event {
    /**
     * Public, so subscribers read the values directly; there are no getters.
     */
    public String choice0;
    public String choice1;
    public String choice2;
    public String choice3;

    public SupplierFilterChoices(int eventId, String choice0, String choice1, String choice2, String choice3) {
        super(eventId);
        this.choice0 = choice0;
        this.choice1 = choice1;
        this.choice2 = choice2;
        this.choice3 = choice3;
    }

    public void setChoice0(String choice0) {
        this.choice0 = choice0;
    }

    public void setChoice1(String choice1) {
        this.choice1 = choice1;
    }

    public void setChoice2(String choice2) {
        this.choice2 = choice2;
    }

    public void setChoice3(String choice3) {
        this.choice3 = choice3;
    }
}
