/*
 * Holds shared constants for the chat API: the backend domain and success code.
 */
package com.lorderel.contactsapp.chat.mvp.model.api;

public interface Api {
    String APP_DOMAIN = com.lorderel.contactsapp.protocol.BackendUrl.of("https://contact-api.example");

    /**
     * 0: success 其他: 不成功
     */
    String RequestSuccess = "0";
}
