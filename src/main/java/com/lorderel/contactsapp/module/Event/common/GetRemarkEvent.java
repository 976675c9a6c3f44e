/*
 * Carries one public name string, set by its only constructor.
 */
package com.lorderel.contactsapp.module.Event.common;

public class GetRemarkEvent {
    public String name;
    public GetRemarkEvent(String name){
        this.name=name;
    }
}
