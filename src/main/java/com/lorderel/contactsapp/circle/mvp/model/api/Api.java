/*
 * Declares two interface constants: the backend base address and the RequestSuccess string.
 */
package com.lorderel.contactsapp.circle.mvp.model.api;

public interface Api {

    public static final String APP_DOMAIN = com.lorderel.contactsapp.protocol.BackendUrl.of("https://contact-api.example");      //线上环境地址
    static final String RequestSuccess = "0";
}
