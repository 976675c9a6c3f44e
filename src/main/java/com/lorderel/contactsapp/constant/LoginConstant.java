/*
 * Holds the step codes for the register, reset and job-selection flows, and a service identifier
 * chosen from the client's base URL.
 */
package com.lorderel.contactsapp.constant;

import com.lorderel.contactsapp.protocol.MBRetrofitClient;

public class LoginConstant {

    /**
     * 注册，进行下一步
     */
    public static final int NEXTREGISTER = 0;

    /**
     * 密码重置，进行下一步
     */
    public static final int NEXTRESET = 1;

    /**
     * 手机无匹配正常，返回
     */
    public static final int SELECTJOB = 2;

    /**
     * This default stays whenever MBRetrofitClient.BASE_URL matches none of the three addresses
     * below, because the block assigns only on an exact match.
     */
    public static String BASE_URL = "contact-api.network-b";

    // 按当前接口地址确定对应的服务标识
    static {
        if (MBRetrofitClient.BASE_URL.equals("http://contacts.network-a.example")) {
            BASE_URL = "contacts.network-a";
        } else if (MBRetrofitClient.BASE_URL.equals("https://contact.network-a.example")) {
            BASE_URL = "contact.network-a";
        } else if (MBRetrofitClient.BASE_URL.equals("https://contact-api.network-b.example")) {
            BASE_URL = "contact-api.network-b";
        }
    }

}
