/*
 * Holds three public string constants that share one value.
 */
package com.lorderel.contactsapp.tools;

public class DynamicURLS {

    public static final String DYNAMIC_INDUSTRY = "YOUR_SN_API_KEY";

    public static final String DYNAMIC_MYINDUSTRY = "YOUR_SN_API_KEY";

    public static final String SN_API = "YOUR_SN_API_KEY";

}
