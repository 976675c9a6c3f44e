/*
 * Serializable detail record of one client company: names in two languages, several type fields, a
 * nested Corporate block, registration, address, coordinates, contact channels, people linked to
 * the client with their mobiles, region, three industry levels, roles and an operating status
 * name. Every value is a string read through a getter with no setter, and each stays null until
 * the private fields are filled from outside the class. Callers that need numbers, such as the
 * coordinates, must parse the text themselves.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

public class ClientDetailsInfo implements Serializable {
    private String status;
    private String name;
    /**
     * English form of the name, kept apart from name.
     */
    private String nameEn;
    /**
     * corporateTypeName, corpTypeName, corpType and corporateType are four separate strings; this
     * class draws no link between them, so each must be read by its own getter.
     */
    private String corporateTypeName;
    private String corpTypeName;
    private String corpType;
    /**
     * Nested block for the corporate entity; getCorporate can return null, so check it before
     * reading creditNo or regNo.
     */
    private ClientDetailsInfo.Corporate corporate;
    private String corporateType;
    private String regCert;
    private String address;
    /**
     * Longitude and latitude are kept as strings; parsing them, for example with
     * Double.parseDouble, throws on null or non-numeric text.
     */
    private String lng;
    private String lat;
    private String telephone;
    private String fax;
    private String website;
    private String email;
    private String companyType;
    private String cooperationName;
    private String park;
    /**
     * Each person role is stored as a name and mobile pair: info person, creator and reagent.
     */
    private String infoPersonName;
    private String infoPersonMobile;
    private String creatorName;
    private String creatorMobile;
    private String reagentPersonName;
    private String reagentMobile;
    private String region;
    private String companyTypeId;
    /**
     * Three separate industry strings rather than a list; callers read each level by its own
     * getter.
     */
    private String industry1;
    private String industry2;
    private String industry3;
    /**
     * Roles arrive as one string with no splitting done here.
     */
    private String roles;
    private String operatingStatusName;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getCorporateTypeName() {
        return corporateTypeName;
    }

    public String getCorpTypeName() {
        return corpTypeName;
    }

    public String getCorpType() {
        return corpType;
    }

    public ClientDetailsInfo.Corporate getCorporate() {
        return corporate;
    }

    public String getCorporateType() {
        return corporateType;
    }

    public String getRegCert() {
        return regCert;
    }

    public String getAddress() {
        return address;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getFax() {
        return fax;
    }

    public String getWebsite() {
        return website;
    }

    public String getEmail() {
        return email;
    }

    public String getCompanyType() {
        return companyType;
    }

    public String getCooperationName() {
        return cooperationName;
    }

    public String getPark() {
        return park;
    }

    public String getInfoPersonName() {
        return infoPersonName;
    }

    public String getInfoPersonMobile() {
        return infoPersonMobile;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreatorMobile() {
        return creatorMobile;
    }

    public String getReagentPersonName() {
        return reagentPersonName;
    }

    public String getReagentMobile() {
        return reagentMobile;
    }

    public String getRegion() {
        return region;
    }

    public String getCompanyTypeId() {
        return companyTypeId;
    }

    public String getIndustry1() {
        return industry1;
    }

    public String getIndustry2() {
        return industry2;
    }

    public String getIndustry3() {
        return industry3;
    }

    public String getRoles() {
        return roles;
    }

    public String getOperatingStatusName() {
        return operatingStatusName;
    }

    /**
     * Serializable corporate identity nested in the client record: its name, credit number and
     * registration number, all read-only strings.
     */
    public static class Corporate implements Serializable {
        private String name;
        private String creditNo;
        private String regNo;

        public String getName() {
            return name;
        }

        public String getCreditNo() {
            return creditNo;
        }

        public String getRegNo() {
            return regNo;
        }
    }
}
