/*
 * Carries a survey record as request parameters: SN_API given at construction, nineteen other
 * strings, and two lists of contact and answer entries. equals and hashCode use the same
 * twenty-two fields, so instances holding equal values compare equal and hash alike, and they can
 * be used as keys in hash-based collections. clone makes a shallow copy through Object.clone.
 * Serializable lets the whole object be written out, as long as the list implementations and their
 * elements are serializable too.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * Cloneable is what lets super.clone inside clone succeed. Without it, Object.clone throws
 * CloneNotSupportedException.
 */
public class RequestSurveyInfo implements Serializable, Cloneable {
    /**
     * The constructor sets this field, and setSN_API can replace it later. Like every field,
     * changing it changes the results of equals and hashCode.
     */
    private String SN_API;
    private String survey_id;
    private String credit_survey_bid;
    private String status;
    private String customer_name;
    private String visit_time;
    private String address;
    private String sell_product;
    private String area;
    private String employee_number_id;
    private String sales_volume;
    private String purchases_volume;
    private String buy_product;
    private String join_amount;
    private String amount;
    private String time_limit;
    private String customer_source_id;
    private String cutting_edge_type_id;
    private String visit_content;
    private String survey_opinion;

    /**
     * This stays null until setContact runs. equals compares it with List.equals, element by
     * element and in order, so the same entries in a different order make two objects unequal.
     */
    private List<SurveyContactInfo> contact;

    /**
     * This stays null until setAnswer runs. Like contact, it is compared in order using each
     * element's own equals.
     */
    private List<AnswerInfo> answer;

    /**
     * This is the only constructor. Every field except SN_API starts as null, including both
     * lists.
     */
    public RequestSurveyInfo(String SN_API){
        this.SN_API = SN_API;
    }

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    public String getCredit_survey_bid() {
        return credit_survey_bid;
    }

    public void setCredit_survey_bid(String credit_survey_bid) {
        this.credit_survey_bid = credit_survey_bid;
    }

    public String getSurvey_id() {
        return survey_id;
    }

    public void setSurvey_id(String survey_id) {
        this.survey_id = survey_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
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

    public String getSell_product() {
        return sell_product;
    }

    public void setSell_product(String sell_product) {
        this.sell_product = sell_product;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getEmployee_number_id() {
        return employee_number_id;
    }

    public void setEmployee_number_id(String employee_number_id) {
        this.employee_number_id = employee_number_id;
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

    public String getCutting_edge_type_id() {
        return cutting_edge_type_id;
    }

    public void setCutting_edge_type_id(String cutting_edge_type_id) {
        this.cutting_edge_type_id = cutting_edge_type_id;
    }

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

    /**
     * Returns the stored list itself, so changing its contents through the result also changes
     * this object's equals and hashCode results.
     */
    public List<SurveyContactInfo> getContact() {
        return contact;
    }

    /**
     * Stores the given reference without copying it, so the caller and this object share one list.
     */
    public void setContact(List<SurveyContactInfo> contact) {
        this.contact = contact;
    }

    public List<AnswerInfo> getAnswer() {
        return answer;
    }

    public void setAnswer(List<AnswerInfo> answer) {
        this.answer = answer;
    }

    /**
     * Compares all twenty-two fields with equals. A field that is null on both objects counts as
     * equal; null on one side only makes the result false.
     */
    @Override
    public boolean equals(Object o) {
        // Returns true at once when both references point to the same object, which skips all the
        // field comparisons.
        if (this == o) {
            return true;
        }
        // Using getClass instead of instanceof means a subclass instance never equals a
        // RequestSurveyInfo, so the check stays symmetric. A null argument returns false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RequestSurveyInfo that = (RequestSurveyInfo) o;

        // Every field follows this null-safe pattern. If both SN_API values are null, the check
        // passes to the next field. If this side is "a" and the other is null, equals is called
        // and returns false. If this side is null and the other is "a", the right-hand test makes
        // the result false.
        if (SN_API != null ? !SN_API.equals(that.SN_API) : that.SN_API != null) {
            return false;
        }
        if (survey_id != null ? !survey_id.equals(that.survey_id) : that.survey_id != null) {
            return false;
        }
        if (credit_survey_bid != null ? !credit_survey_bid.equals(that.credit_survey_bid) : that.credit_survey_bid != null) {
            return false;
        }
        if (status != null ? !status.equals(that.status) : that.status != null) {
            return false;
        }
        if (customer_name != null ? !customer_name.equals(that.customer_name) : that.customer_name != null) {
            return false;
        }
        if (visit_time != null ? !visit_time.equals(that.visit_time) : that.visit_time != null) {
            return false;
        }
        if (address != null ? !address.equals(that.address) : that.address != null) {
            return false;
        }
        if (sell_product != null ? !sell_product.equals(that.sell_product) : that.sell_product != null) {
            return false;
        }
        if (area != null ? !area.equals(that.area) : that.area != null) {
            return false;
        }
        if (employee_number_id != null ? !employee_number_id.equals(that.employee_number_id) : that.employee_number_id != null) {
            return false;
        }
        if (sales_volume != null ? !sales_volume.equals(that.sales_volume) : that.sales_volume != null) {
            return false;
        }
        if (purchases_volume != null ? !purchases_volume.equals(that.purchases_volume) : that.purchases_volume != null) {
            return false;
        }
        if (buy_product != null ? !buy_product.equals(that.buy_product) : that.buy_product != null) {
            return false;
        }
        if (join_amount != null ? !join_amount.equals(that.join_amount) : that.join_amount != null) {
            return false;
        }
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) {
            return false;
        }
        if (time_limit != null ? !time_limit.equals(that.time_limit) : that.time_limit != null) {
            return false;
        }
        if (customer_source_id != null ? !customer_source_id.equals(that.customer_source_id) : that.customer_source_id != null) {
            return false;
        }
        if (cutting_edge_type_id != null ? !cutting_edge_type_id.equals(that.cutting_edge_type_id) : that.cutting_edge_type_id != null) {
            return false;
        }
        if (visit_content != null ? !visit_content.equals(that.visit_content) : that.visit_content != null) {
            return false;
        }
        if (survey_opinion != null ? !survey_opinion.equals(that.survey_opinion) : that.survey_opinion != null) {
            return false;
        }
        // The lists are compared with their own equals, so the result depends on how
        // SurveyContactInfo elements compare.
        if (contact != null ? !contact.equals(that.contact) : that.contact != null) {
            return false;
        }
        // The last field's comparison is returned directly, which is why its condition reads the
        // opposite way to the checks above.
        return answer != null ? answer.equals(that.answer) : that.answer == null;

    }

    /**
     * Uses exactly the fields equals uses, so equal objects hash alike. Each step is result = 31 *
     * result + next hash: if SN_API hashes to 2 and survey_id to 3, the first two steps give 31 *
     * 2 + 3 = 65. Overflow wraps silently. A null field adds 0.
     */
    @Override
    public int hashCode() {
        // The fields are folded in a fixed order, so swapping the values of two fields usually
        // gives a different hash.
        int result = SN_API != null ? SN_API.hashCode() : 0;
        result = 31 * result + (survey_id != null ? survey_id.hashCode() : 0);
        result = 31 * result + (credit_survey_bid != null ? credit_survey_bid.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (customer_name != null ? customer_name.hashCode() : 0);
        result = 31 * result + (visit_time != null ? visit_time.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (sell_product != null ? sell_product.hashCode() : 0);
        result = 31 * result + (area != null ? area.hashCode() : 0);
        result = 31 * result + (employee_number_id != null ? employee_number_id.hashCode() : 0);
        result = 31 * result + (sales_volume != null ? sales_volume.hashCode() : 0);
        result = 31 * result + (purchases_volume != null ? purchases_volume.hashCode() : 0);
        result = 31 * result + (buy_product != null ? buy_product.hashCode() : 0);
        result = 31 * result + (join_amount != null ? join_amount.hashCode() : 0);
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (time_limit != null ? time_limit.hashCode() : 0);
        result = 31 * result + (customer_source_id != null ? customer_source_id.hashCode() : 0);
        result = 31 * result + (cutting_edge_type_id != null ? cutting_edge_type_id.hashCode() : 0);
        result = 31 * result + (visit_content != null ? visit_content.hashCode() : 0);
        result = 31 * result + (survey_opinion != null ? survey_opinion.hashCode() : 0);
        // A list's hash is built from its elements' hashCode, so adding to or editing the list
        // after the object is placed in a HashSet or HashMap makes it unfindable there.
        result = 31 * result + (contact != null ? contact.hashCode() : 0);
        result = 31 * result + (answer != null ? answer.hashCode() : 0);
        return result;
    }

    /**
     * Object.clone copies field references, so the copy shares the contact and answer lists with
     * the original. Editing a list through either object shows in both, while a setter on one
     * replaces only that object's own reference.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        RequestSurveyInfo requestSurveyInfo = null;
        try{
            // super.clone returns an object of the runtime class, so this cast holds for
            // subclasses too.
            requestSurveyInfo = (RequestSurveyInfo)super.clone();
        }catch(CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return requestSurveyInfo;

    }
}
