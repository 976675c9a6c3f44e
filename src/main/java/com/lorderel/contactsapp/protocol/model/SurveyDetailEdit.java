/*
 * Holds one editable survey record: flat text fields, lists of contacts, questions and files
 * sorted into five categories, and a nested Survey holding an id and name. Every top-level field
 * is public and also has a getter and setter, so reading or writing either way has the same
 * effect. No method validates, converts or copies anything, and each field stays null until
 * something sets it.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class SurveyDetailEdit {

    /**     * 拜访状态   */
    public String status_id;
    public String status_name;
    /**     * 客户名     */
    public String customer_id;
    public String customer_name;
    /**
     * Stored as raw text; no format is enforced or parsed here, so whatever string or null is set
     * is returned unchanged.
     */
    public String visit_time;
    public String address;
    public String business_manager_user_id;
    public String business_manager_user_name;
    /**
     * The product, volume and amount fields below are strings as well, so a value such as "12.5"
     * reaches callers unparsed; any arithmetic must parse it first and cope with null or
     * non-numeric text.
     */
    public String sell_product;
    public String purchases_volume;
    public String sales_volume;
    public String buy_product;
    public String join_amount;
    public String amount;
    public String time_limit;
    /**
     * Like the status pair, each *_id and *_name pair from here on is written and read
     * independently, with no link between them.
     */
    public String employee_number_id;
    public String employee_number_name;
    public String customer_source_id;
    public String customer_source_name;
    public String cutting_edge_type_id;
    public String cutting_edge_type_name;
    public String visit_content;
    public String survey_opinion;

    /**     * 上传联系人的列表     */
    public List<SurveyContactInfo> contact;
    /**     * 上传调查问题的列表     */
    public List<SurveyQuestionEditInfo> question;
    /**
     * Each of the five file lists is its own field, set on its own; a file belongs only to the
     * list it was placed in, and no method merges or counts across them.
     */
    public List<SurveyFileInfo> gateFiles;//工厂大门图
    public List<SurveyFileInfo> factoryFiles;//生产车间图
    public List<SurveyFileInfo> officeFiles;//办公区域图
    public List<SurveyFileInfo> licenseFiles;//经营许可图
    public List<SurveyFileInfo> otherFiles;//其他

    public String area_id;
    public String area_name;

    /**
     * Points to the inner Survey class, which is non-static, so new instances need an enclosing
     * object, for example detail.new Survey().
     */
    public Survey survey;

    public List<SurveyContactInfo> getContact() {
        return contact;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getContact and the public field; passing null clears it.
     */
    public void setContact(List<SurveyContactInfo> contact) {
        this.contact = contact;
    }

    public List<SurveyQuestionEditInfo> getQuestion() {
        return question;
    }

    public void setQuestion(List<SurveyQuestionEditInfo> question) {
        this.question = question;
    }

    /**
     * Returns the stored list itself, which is null if neither the setter nor the public field was
     * ever assigned.
     */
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

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }


    /**
     * Its id and name fields have package access, so code outside this package reaches them only
     * through the accessors; no member uses the enclosing SurveyDetailEdit.
     */
    public class Survey {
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
     * The accessors from here on mirror the public fields one for one, so a direct field write is
     * seen by the getter and vice versa.
     */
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

    /**
     * Manager id and name are set through separate calls, so updating only one leaves the pair out
     * of step.
     */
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

    /**
     * Returned exactly as stored; amount and join_amount are independent, and neither is computed
     * from the other.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime_limit() {
        return time_limit;
    }

    /**
     * Accepts any text, including null; no unit or range is checked.
     */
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

    public String getVisit_content() {
        return visit_content;
    }

    /**
     * Free text is stored whole, with no length limit or trimming applied here.
     */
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

    /**
     * Area id and name, like the other pairs, can drift apart if only one setter is called.
     */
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
