package com.lorderel.contactsapp.protocol.response;

public class SearchCompanyCityResponse extends BaseResponse {
    /**
     * country : 中国
     * name : 北京
     * city :
     * en_name : BEIJING
     * level : 1
     * province : 北京
     */

    public String country;
    public String name;
    public String city;
    public String en_name;
    /**
     * level is a string, "1" in the sample above, not an int.
     */
    public String level;
    public String province;
}
