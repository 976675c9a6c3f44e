/*
 * Gathers one customer visit survey: lists of contacts and questions, five lists of files split
 * into gate, factory, office, license and other, a nested Survey with an id and name, and many
 * String fields for the visit, the customer, the salesperson and business figures. Every field is
 * public and also has a getter and setter that only read or assign it, so direct field access and
 * the accessors have the same effect.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class SurveyDetail {

    /**
     * The lists stay null until assigned, so a reader must tell null (never set) apart from empty
     * (set with no items).
     */
    public List<SurveyContactInfo> contact;//联系人
    public List<SurveyQuestionInfo> question;//问题

    /**
     * No member here merges the five file lists, so code that needs every file must walk each list
     * itself.
     */
    public List<SurveyFileInfo> gateFiles;// 大门照片
    public List<SurveyFileInfo> factoryFiles;//工厂
    public List<SurveyFileInfo> officeFiles;//办公室
    public List<SurveyFileInfo> licenseFiles;//执照
    public List<SurveyFileInfo> otherFiles;//其他

    /**
     * Keeps the level's id and name together in one nested object, whereas the fields below store
     * such pairs as separate Strings.
     */
    public Survey survey;//客户等级

    /**
     * Id and name pairs such as status_id and status_name, employee_number_id and
     * employee_number_name, customer_source_id and customer_source_name, and cutting_edge_type_id
     * and cutting_edge_type_name are independent Strings. Setting an id never updates its name, so
     * callers must keep each pair consistent.
     */
    public String status_id;
    public String status_name;
    public String customer_name;
    public String customer_id;
    public String visit_time; //拜访日期     是
    public String address; //拜访地址   是
    public String business_manager_user_id; //  业务员id   是
    public String business_manager_user_name; //  业务员name   是
    public String sell_product; //  销售商品   是
    public String employee_number_id; //  人数id   是
    public String employee_number_name; //  人数name   是
    /**
     * The volumes, amounts and time_limit are kept as text and never parsed here, so a non-numeric
     * value is only noticed by code that converts it.
     */
    public String sales_volume; //  年销售量   是
    public String purchases_volume; //  采购量    是
    public String buy_product; //购买商品   是
    public String join_amount ; //额度     是
    public String amount; // 跟进金额    是
    public String time_limit; //  账期    是
    public String customer_source_id ; //客户来源id    是
    public String customer_source_name ; // 客户来源name  是
    public String cutting_edge_type_id ; //客户先进型  id  是
    public String cutting_edge_type_name ; //客户先进型 name     是
    public String visit_content; //本次拜访交流情况及调研情况
    public String survey_opinion; //   调研意见
    public String area_id; //区域id
    public String area_name; //区域名
    /**
     * Survey is an inner, non-static class, so each instance holds a reference to an enclosing
     * SurveyDetail and must be created through one, as in detail.new Survey(). Its fields have
     * package access, so classes in the same package can read them directly as well as through the
     * accessors.
     */
    public class Survey{
        String id;
        String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<SurveyContactInfo> getContact() {
        return contact;
    }

    public void setContact(List<SurveyContactInfo> contact) {
        this.contact = contact;
    }

    public List<SurveyQuestionInfo> getQuestion() {
        return question;
    }

    public void setQuestion(List<SurveyQuestionInfo> question) {
        this.question = question;
    }

    public List<SurveyFileInfo> getGateFiles() {
        return gateFiles;
    }

    public void setGateFiles(List<SurveyFileInfo> gateFiles) {
        this.gateFiles = gateFiles;
    }

    public List<SurveyFileInfo> getFactoryFiles() {
        return factoryFiles;
    }

    public void setFactoryFiles(List<SurveyFileInfo> factoryFiles) {
        this.factoryFiles = factoryFiles;
    }

    public List<SurveyFileInfo> getOfficeFiles() {
        return officeFiles;
    }

    public void setOfficeFiles(List<SurveyFileInfo> officeFiles) {
        this.officeFiles = officeFiles;
    }

    public List<SurveyFileInfo> getLicenseFiles() {
        return licenseFiles;
    }

    public void setLicenseFiles(List<SurveyFileInfo> licenseFiles) {
        this.licenseFiles = licenseFiles;
    }

    public List<SurveyFileInfo> getOtherFiles() {
        return otherFiles;
    }

    public void setOtherFiles(List<SurveyFileInfo> otherFiles) {
        this.otherFiles = otherFiles;
    }

    /**
     * Returns the Survey object that was set, or null when none was set.
     */
    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * visit_time is returned exactly as set, with no date format imposed.
     */
    public String getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusiness_manager_user_id() {
        return business_manager_user_id;
    }

    public void setBusiness_manager_user_id(String business_manager_user_id) {
        this.business_manager_user_id = business_manager_user_id;
    }

    public String getBusiness_manager_user_name() {
        return business_manager_user_name;
    }

    public void setBusiness_manager_user_name(String business_manager_user_name) {
        this.business_manager_user_name = business_manager_user_name;
    }

    public String getSell_product() {
        return sell_product;
    }

    public void setSell_product(String sell_product) {
        this.sell_product = sell_product;
    }

    public String getEmployee_number_id() {
        return employee_number_id;
    }

    public void setEmployee_number_id(String employee_number_id) {
        this.employee_number_id = employee_number_id;
    }

    public String getEmployee_number_name() {
        return employee_number_name;
    }

    public void setEmployee_number_name(String employee_number_name) {
        this.employee_number_name = employee_number_name;
    }

    public String getSales_volume() {
        return sales_volume;
    }

    public void setSales_volume(String sales_volume) {
        this.sales_volume = sales_volume;
    }

    public String getPurchases_volume() {
        return purchases_volume;
    }

    public void setPurchases_volume(String purchases_volume) {
        this.purchases_volume = purchases_volume;
    }

    public String getBuy_product() {
        return buy_product;
    }

    public void setBuy_product(String buy_product) {
        this.buy_product = buy_product;
    }

    public String getJoin_amount() {
        return join_amount;
    }

    public void setJoin_amount(String join_amount) {
        this.join_amount = join_amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(String time_limit) {
        this.time_limit = time_limit;
    }

    public String getCustomer_source_id() {
        return customer_source_id;
    }

    public void setCustomer_source_id(String customer_source_id) {
        this.customer_source_id = customer_source_id;
    }

    public String getCustomer_source_name() {
        return customer_source_name;
    }

    public void setCustomer_source_name(String customer_source_name) {
        this.customer_source_name = customer_source_name;
    }

    public String getCutting_edge_type_id() {
        return cutting_edge_type_id;
    }

    public void setCutting_edge_type_id(String cutting_edge_type_id) {
        this.cutting_edge_type_id = cutting_edge_type_id;
    }

    public String getCutting_edge_type_name() {
        return cutting_edge_type_name;
    }

    public void setCutting_edge_type_name(String cutting_edge_type_name) {
        this.cutting_edge_type_name = cutting_edge_type_name;
    }

    /**
     * visit_content and survey_opinion are free text with no length or content check.
     */
    public String getVisit_content() {
        return visit_content;
    }

    public void setVisit_content(String visit_content) {
        this.visit_content = visit_content;
    }

    public String getSurvey_opinion() {
        return survey_opinion;
    }

    public void setSurvey_opinion(String survey_opinion) {
        this.survey_opinion = survey_opinion;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
