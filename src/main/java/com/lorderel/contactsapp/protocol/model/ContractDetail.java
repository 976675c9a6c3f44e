/*
 * Holds one contract's details: buyer and contact, payment and contract-term choices, delivery
 * place and time, status, audit and bookkeeping fields, plus a product list and a list of attached
 * template files. Every value is a String except the two lists, and every field is null until set.
 * Most fields are public as well as having accessors; productList is private and can only be
 * reached through its getter and setter. The class is Serializable, so a serialized instance
 * carries both lists with it, and each list object and its elements must themselves be
 * serializable for writing to succeed.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * 合同详情
 */

public class ContractDetail implements Serializable {

    /**
     * The serial version is computed from the class shape, so adding, removing or retyping any
     * field here makes earlier serialized instances unreadable. id is the contract's business id
     * as text, and no format is checked here.
     */
    public String id;                  // 	合同业务id
    public String companyName;         // 	客户名称
    public String purchaseUserid;      // 	采购方联系人id
    public String purchaseUsername;    // 	采购方联系人姓名
    public String purchaseUsermobile;  // 	采购方手机号
    public String companyId;           //     公司ID
    public String createdUserid;       //     生成人的id
    /**
     * The contract-term fields come in code and text pairs: paytimeType with paytimeName, and
     * paytimeSubType with paytimeSub. paytimeDes holds a free description. Each field is set on
     * its own, so a caller that changes a code must also change the matching name.
     */
    public String paytimeType;         //     合同约定类型
    public String paytimeName;         // 	合同约定中文名称
    public String paytimeSubType;      // 	合同约定子类
    public String paytimeSub;          // 	合同约定子类描述
    /**
     * paytype and transtype are codes whose display names are kept separately in paytypeName and
     * transtypeName, with no method linking them.
     */
    public String paytype;             // 	付款方式
    public String transtype;           // 	交货方式
    /**
     * The delivery place is stored at three levels (country, province and city), each as a code
     * plus a name. deliverlyArea and deliverlyLocation are separate text, and none of these fields
     * is derived from another.
     */
    public String deliverlyArea;       // 	交货地区
    public String deliverlyPcode;      // 	交货省级行政区域编码
    public String deliverlyPname;      // 	交货省级行政区域名称
    public String deliverlyCcode;      // 	交货市级行政区域编码
    public String deliverlyCname;      // 	交货市级行政区域名称
    public String paytimeDes;          // 	约定描述
    public String deliverlyCountrycode;// 	国家代码
    public String deliverlyCountryname;// 	国家名称
    public String deliverlyLocation;   // 	交货地点
    public String deliverlyTime;       // 	交货时间
    public String specialitems;        // 	特殊条款
    /**
     * state holds the status code and stateName its label. Unlike the claim models, no method here
     * maps one to the other.
     */
    public String state;               //     合同状态
    public String stateName;           // 	状态名称
    public String creationTime;        // 	生成时间
    public String paytypeName;         // 	付款方式中文名称
    public String transtypeName;       // 	交货方式中文名称
    /**
     * backReason is plain text, and this class does not tie it to any particular state value.
     */
    public String backReason;          // 	审核驳回原因

    /**
     * This field is private, unlike the fields around it, so it is read and replaced only through
     * getProductList and setProductList.
     */
    private List<ContractProduct> productList;  // 产品列表
    /**
     * The attached template files are public, so callers may assign this list directly or through
     * the accessors.
     */
    public List<ContractFileInfo> contractTemplateurlList;
    // 	该合同是否被审核未读（1未读，0已读）	readFlag
    public String readFlag;
    // 	创建人id	createdBy
    public String createdBy;
    // 	创建人姓名	createdName
    public String createdName;
    // 	最后修改人id	updatedBy
    public String updatedBy;
    // 	最后修改人姓名	updatedName
    public String updatedName;
    // 	最后修改时间	updateTime
    public String updateTime;
    // 	是否删除（0未删除，1已删除）	deleteFlag
    public String deleteFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPaytimeType() {
        return paytimeType;
    }

    public void setPaytimeType(String paytimeType) {
        this.paytimeType = paytimeType;
    }

    public String getPaytimeName() {
        return paytimeName;
    }

    public void setPaytimeName(String paytimeName) {
        this.paytimeName = paytimeName;
    }

    public String getPaytimeSubType() {
        return paytimeSubType;
    }

    public void setPaytimeSubType(String paytimeSubType) {
        this.paytimeSubType = paytimeSubType;
    }

    public String getPaytimeSub() {
        return paytimeSub;
    }

    public void setPaytimeSub(String paytimeSub) {
        this.paytimeSub = paytimeSub;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getTranstype() {
        return transtype;
    }

    public void setTranstype(String transtype) {
        this.transtype = transtype;
    }

    public String getDeliverlyArea() {
        return deliverlyArea;
    }

    public void setDeliverlyArea(String deliverlyArea) {
        this.deliverlyArea = deliverlyArea;
    }

    public String getDeliverlyPcode() {
        return deliverlyPcode;
    }

    public void setDeliverlyPcode(String deliverlyPcode) {
        this.deliverlyPcode = deliverlyPcode;
    }

    public String getDeliverlyPname() {
        return deliverlyPname;
    }

    public void setDeliverlyPname(String deliverlyPname) {
        this.deliverlyPname = deliverlyPname;
    }

    public String getDeliverlyCcode() {
        return deliverlyCcode;
    }

    public void setDeliverlyCcode(String deliverlyCcode) {
        this.deliverlyCcode = deliverlyCcode;
    }

    public String getDeliverlyCname() {
        return deliverlyCname;
    }

    public void setDeliverlyCname(String deliverlyCname) {
        this.deliverlyCname = deliverlyCname;
    }

    public String getPaytimeDes() {
        return paytimeDes;
    }

    public void setPaytimeDes(String paytimeDes) {
        this.paytimeDes = paytimeDes;
    }

    public String getDeliverlyCountrycode() {
        return deliverlyCountrycode;
    }

    public void setDeliverlyCountrycode(String deliverlyCountrycode) {
        this.deliverlyCountrycode = deliverlyCountrycode;
    }

    public String getDeliverlyCountryname() {
        return deliverlyCountryname;
    }

    public void setDeliverlyCountryname(String deliverlyCountryname) {
        this.deliverlyCountryname = deliverlyCountryname;
    }

    public String getDeliverlyLocation() {
        return deliverlyLocation;
    }

    public void setDeliverlyLocation(String deliverlyLocation) {
        this.deliverlyLocation = deliverlyLocation;
    }

    public String getDeliverlyTime() {
        return deliverlyTime;
    }

    public void setDeliverlyTime(String deliverlyTime) {
        this.deliverlyTime = deliverlyTime;
    }

    public String getSpecialitems() {
        return specialitems;
    }

    public void setSpecialitems(String specialitems) {
        this.specialitems = specialitems;
    }

    /**
     * createdUserid and createdBy are two separate creator-id fields, each with its own accessors.
     * Nothing keeps them equal, so check which one the data fills.
     */
    public String getCreatedUserid() {
        return createdUserid;
    }

    public void setCreatedUserid(String createdUserid) {
        this.createdUserid = createdUserid;
    }

    public String getPurchaseUserid() {
        return purchaseUserid;
    }

    public void setPurchaseUserid(String purchaseUserid) {
        this.purchaseUserid = purchaseUserid;
    }

    public String getPurchaseUsername() {
        return purchaseUsername;
    }

    public void setPurchaseUsername(String purchaseUsername) {
        this.purchaseUsername = purchaseUsername;
    }

    public String getPurchaseUsermobile() {
        return purchaseUsermobile;
    }

    public void setPurchaseUsermobile(String purchaseUsermobile) {
        this.purchaseUsermobile = purchaseUsermobile;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedName() {
        return updatedName;
    }

    public void setUpdatedName(String updatedName) {
        this.updatedName = updatedName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getPaytypeName() {
        return paytypeName;
    }

    public void setPaytypeName(String paytypeName) {
        this.paytypeName = paytypeName;
    }

    public String getTranstypeName() {
        return transtypeName;
    }

    public void setTranstypeName(String transtypeName) {
        this.transtypeName = transtypeName;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing products through the
     * result changes this contract.
     */
    public List<ContractProduct> getProductList() {
        return productList;
    }

    /**
     * Stores the given list reference as is and accepts null. Later changes the caller makes to
     * that list show up here.
     */
    public void setProductList(List<ContractProduct> productList) {
        this.productList = productList;
    }

    public List<ContractFileInfo> getContractTemplateurlList() {
        return contractTemplateurlList;
    }

    public void setContractTemplateurlList(List<ContractFileInfo> contractTemplateurlList) {
        this.contractTemplateurlList = contractTemplateurlList;
    }
}
