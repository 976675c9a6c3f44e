/*
 * Collects the values for a client record as eighteen strings exposed through getters only. Six of
 * them come in pairs named X and XStr, namely corporateType, organization, parentCorp, country,
 * province and city, and the class keeps both halves of each pair without linking them. Nothing
 * here assigns any field, so an instance made with the implicit constructor has every value null
 * until deserialization or reflection fills it.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

public class RequestClientAddFirst implements Serializable {
    private String name;
    private String corporateTypeStr;
    private String corporateType;
    private String organizationStr;
    private String organization;
    private String parentCorp;
    private String parentCorpStr;
    private String credit_no;
    private String regCert;
    private String country;
    private String countryStr;
    private String province;
    private String provinceStr;
    private String city;
    private String cityStr;
    private String createId;
    private String createName;
    /**
     * telephone is a free string; this class checks neither its format nor whether it is empty.
     */
    private String telephone;

    public String getName() {
        return name;
    }

    public String getCorporateTypeStr() {
        return corporateTypeStr;
    }

    public String getCorporateType() {
        return corporateType;
    }

    public String getOrganizationStr() {
        return organizationStr;
    }

    public String getOrganization() {
        return organization;
    }

    public String getParentCorp() {
        return parentCorp;
    }

    public String getParentCorpStr() {
        return parentCorpStr;
    }

    public String getCredit_no() {
        return credit_no;
    }

    public String getRegCert() {
        return regCert;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryStr() {
        return countryStr;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceStr() {
        return provinceStr;
    }

    public String getCity() {
        return city;
    }

    public String getCityStr() {
        return cityStr;
    }

    public String getCreateId() {
        return createId;
    }

    public String getCreateName() {
        return createName;
    }

    public String getTelephone() {
        return telephone;
    }
}
