/*
 * Base host for baike requests, chosen by BuildConfig.DEBUG_MODE, plus the success code held as
 * text.
 */
package com.lorderel.contactsapp.baike.mvp.model.api;

import com.lorderel.contactsapp.baike.BuildConfig;

public interface Api {
    String APP_DOMAIN = com.lorderel.contactsapp.protocol.BackendUrl.of(BuildConfig.DEBUG_MODE ? "http://dev-api.example":"https://api.example");
    String RequestSuccess = "0";
}
