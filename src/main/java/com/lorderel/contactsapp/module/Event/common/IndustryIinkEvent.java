/*
 * Plain holder of an image, a link and a title string, all public and writable.
 */
package com.lorderel.contactsapp.module.Event.common;

public class IndustryIinkEvent {
    public String img;
    public String link;
    public String title;

    public IndustryIinkEvent(String img, String link, String title) {
        this.img = img;
        this.link = link;
        this.title = title;
    }
}
