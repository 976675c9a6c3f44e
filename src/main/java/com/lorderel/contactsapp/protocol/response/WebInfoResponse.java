/*
 * Wraps a single web_info entry that carries a title string and an image string.
 */
package com.lorderel.contactsapp.protocol.response;

public class WebInfoResponse {

    public WebInfo web_info;


    public class WebInfo {
        public String title;
        public String image;
    }
}
