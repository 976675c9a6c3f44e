/*
 * Gson holder for three IdValue option lists: contact department, company type and contact
 * position. Each list mirrors the JSON key of the same name and is null when that key is missing.
 * The accessors read and replace the public fields directly.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class BasicConfigInfo {
    /***
     * 部门信息
     */
    public List<IdValue> contactDepartment;

    /**
     * 公司类型
     */
    public List<IdValue> companyType;

    /**
     * 联系人职位
     */
    public List<IdValue> contactPosition;

    public List<IdValue> getContactDepartment() {
        return contactDepartment;
    }

    public void setContactDepartment(List<IdValue> contactDepartment) {
        this.contactDepartment = contactDepartment;
    }

    public List<IdValue> getCompanyType() {
        return companyType;
    }

    public void setCompanyType(List<IdValue> companyType) {
        this.companyType = companyType;
    }

    public List<IdValue> getContactPosition() {
        return contactPosition;
    }

    public void setContactPosition(List<IdValue> contactPosition) {
        this.contactPosition = contactPosition;
    }
}
