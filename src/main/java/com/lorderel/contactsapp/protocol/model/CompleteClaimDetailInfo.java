/*
 * Holds one claim-detail record as plain String fields, with one accessor pair per field and a
 * single derived method, getStatusStr, that turns the status code into a Chinese label. No method
 * validates or converts anything. Amounts, dates and ids stay as the text they were set to, and
 * every field is null until a setter or direct package access fills it. The fields are
 * package-private, so classes in the same package can read and write them without the accessors.
 * The status label is computed on each call and is never stored in statusName.
 */
package com.lorderel.contactsapp.protocol.model;

/**
 *  "iID" :		贸易认领编号
 *  "iAmount" :	认领金额
 *  "cOperator" :	认领人
 *  "cBank" :	认领银行
 *  "dVouchDate" :	认领时间
 *  "cVouchID" :	订单编号
 *  "cNoteNo" :	银行流水号
 *  "cU8ClientName" :	U8客户名称，如果认领分给其他人后，该字段为空
 *  "cSSName" :	U8业务员，同U8客户名称
 *  "cU8ClientId" :	U8客户帐套id
 *  "cAccName" :		银行账号名称
 *  "cAccId" :			银行账号id
 */
public class CompleteClaimDetailInfo {
    /**
     * id and claimSn are not among the keys listed in the class Javadoc. They are read and written
     * only through their own accessors here and carry no format rule.
     */
    String id;
    String claimSn;
    String iID;//		贸易认领编号
    String cVouchID;//	订单编号
    String cNoteNo;//	银行流水号
    String cU8ClientName;//	U8客户名称，如果认领分给其他人后，该字段为空
    String cU8ClientId;//	U8客户帐套id
    String cAccName;//		银行账号名称
    String cAccId;//			银行账号id
    String cBank;//	认领银行
    String cSSName;//	U8业务员，同U8客户名称
    /**
     * iAmount and cashAmount are both described as the claim amount, but they are separate fields.
     * Nothing in this class copies one into the other or checks that they agree.
     */
    String iAmount;//认领金额
    String cOperator;//	认领人
    String dVouchDate;//	认领时间
    String cDtsClientId;//		认领客户的id
    String orderId;//订单id
    String contractSn;//合同编号
    String contractAmount;//合同金额
    String cashAmount;//认领金额
    String financialAmount;//预存金额
    String amount; //付-理货拣货金额
    String verificationAmount;//本次核销金额
    /**
     * getStatusStr recognises only the seven codes listed here and compares them as exact strings,
     * so "01" or " 1" falls through to the empty label.
     */
    String status;// 认领状态：-1：认领失败 -2：已红冲 -3：已撤销 1：已认领 2：撤销待审核 3：待撤销 4：撤销审核不通过
    String verificationStatus;//审核状态
    String verificationOperatorName;//审核人
    String verificationTime;//审核时间
    String verificationInvoiceSn;//编号
    String createTime;//创建时间
    String operatorId;//创建人id
    String operatorName;//创建人
    /**
     * statusName is independent of status: setting status does not change it, and getStatusStr
     * ignores it.
     */
    String statusName;//状态名称
    String sheltersStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClaimSn() {
        return claimSn;
    }

    public void setClaimSn(String claimSn) {
        this.claimSn = claimSn;
    }

    /**
     * Accessor names keep the field's lowercase first letter (getiID, not getIID), as do the other
     * c-, i- and d- prefixed fields. Renaming a field means renaming its accessor pair to match.
     */
    public String getiID() {
        return iID;
    }

    public void setiID(String iID) {
        this.iID = iID;
    }

    public String getcVouchID() {
        return cVouchID;
    }

    public void setcVouchID(String cVouchID) {
        this.cVouchID = cVouchID;
    }

    public String getcNoteNo() {
        return cNoteNo;
    }

    public void setcNoteNo(String cNoteNo) {
        this.cNoteNo = cNoteNo;
    }

    public String getcU8ClientName() {
        return cU8ClientName;
    }

    public void setcU8ClientName(String cU8ClientName) {
        this.cU8ClientName = cU8ClientName;
    }

    public String getcU8ClientId() {
        return cU8ClientId;
    }

    public void setcU8ClientId(String cU8ClientId) {
        this.cU8ClientId = cU8ClientId;
    }

    public String getcAccName() {
        return cAccName;
    }

    public void setcAccName(String cAccName) {
        this.cAccName = cAccName;
    }

    public String getcAccId() {
        return cAccId;
    }

    public void setcAccId(String cAccId) {
        this.cAccId = cAccId;
    }

    public String getcBank() {
        return cBank;
    }

    public void setcBank(String cBank) {
        this.cBank = cBank;
    }

    public String getcSSName() {
        return cSSName;
    }

    public void setcSSName(String cSSName) {
        this.cSSName = cSSName;
    }

    public String getiAmount() {
        return iAmount;
    }

    public void setiAmount(String iAmount) {
        this.iAmount = iAmount;
    }

    public String getcOperator() {
        return cOperator;
    }

    public void setcOperator(String cOperator) {
        this.cOperator = cOperator;
    }

    public String getdVouchDate() {
        return dVouchDate;
    }

    public void setdVouchDate(String dVouchDate) {
        this.dVouchDate = dVouchDate;
    }

    public String getcDtsClientId() {
        return cDtsClientId;
    }

    public void setcDtsClientId(String cDtsClientId) {
        this.cDtsClientId = cDtsClientId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContractSn() {
        return contractSn;
    }

    public void setContractSn(String contractSn) {
        this.contractSn = contractSn;
    }

    public String getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getFinancialAmount() {
        return financialAmount;
    }

    public void setFinancialAmount(String financialAmount) {
        this.financialAmount = financialAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getVerificationAmount() {
        return verificationAmount;
    }

    public void setVerificationAmount(String verificationAmount) {
        this.verificationAmount = verificationAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * Maps status to a display label by exact string match: for example, "-2" returns "已红冲" and
     * "4" returns "撤销审核不通过". status must be set before this is called, because a Java switch on a
     * null String throws NullPointerException rather than reaching the default branch.
     */
    public String getStatusStr() {
        switch (status) {
            case "-1":
                return "认领失败";
            case "-2":
                return "已红冲";
            case "-3":
                return "已撤销";
            case "1":
                return "已认领";
            case "2":
                return "撤销待审核";
            case "3":
                return "待撤销";
            case "4":
                return "撤销审核不通过";
            // Any unlisted code, including an empty string, yields an empty label, so the label
            // alone cannot tell an unknown code from a blank one.
            default:
                return "";
        }
    }

    /**
     * Returns the raw code, not the label; getStatusStr gives the display text.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public String getVerificationTime() {
        return verificationTime;
    }

    public void setVerificationTime(String verificationTime) {
        this.verificationTime = verificationTime;
    }

    public String getVerificationOperatorName() {
        return verificationOperatorName;
    }

    public void setVerificationOperatorName(String verificationOperatorName) {
        this.verificationOperatorName = verificationOperatorName;
    }

    public String getVerificationInvoiceSn() {
        return verificationInvoiceSn;
    }

    public void setVerificationInvoiceSn(String verificationInvoiceSn) {
        this.verificationInvoiceSn = verificationInvoiceSn;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSheltersStatus() {
        return sheltersStatus;
    }

    public void setSheltersStatus(String sheltersStatus) {
        this.sheltersStatus = sheltersStatus;
    }
}
