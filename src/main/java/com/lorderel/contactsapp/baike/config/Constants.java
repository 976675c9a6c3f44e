/*
 * Holds app-wide strings: an image root and page links built from Api.APP_DOMAIN when the class is
 * first loaded.
 */
package com.lorderel.contactsapp.baike.config;

import com.lorderel.contactsapp.baike.mvp.model.api.Api;

/**
 * None of these fields is final, so any code can reassign them at runtime.
 */
public class Constants {

    public static String TOKEN = "";
    public static String URL_BAIKE_IMG_ROOT = "http://img.example/nmr/nmr_image/";
    public static String URL_H5_DANGER_ICON = Api.APP_DOMAIN + "/web/faq/hazard_symbols";   //危险品词条危害标
    public static String URL_H5_DANGER_DESC = Api.APP_DOMAIN + "/web/faq/risk_description";   //危险品词条风险说明
    public static String URL_H5_DANGER_REFERENCE = Api.APP_DOMAIN + "/web/faq/risk_prevention_instructions";   //危险品词条防范说明
    // H5 分享
    public static String URL_H5_WIKI_SHARE = Api.APP_DOMAIN + "/web/share/compound?id=";


}
