/*
 * Holds a summary of one claim as seven String fields with accessors, plus getStatusStr, which
 * maps the status code to the same labels the detail record uses. Fields are package-private and
 * start as null, and no value is parsed or checked.
 */
package com.lorderel.contactsapp.protocol.model;

/**
 *  "iAmount" :			认领金额部分
 *  "claimSn" :			认领流水整编号
 *  "cU8ClientName" :			U8客户名称
 *  "contractSn" :	合同编号
 *  "cashAmount" :		合同金额
 *  "createTime" :	认领时间
 *  "status" :					状态（-1：认领失败 -2：已红冲 -3：已撤销 1：已认领 2：撤销待审核 3：待撤销 4：撤销审核不通过）
 */
public class CompleteClaimInfo {
    String claimSn;
    String cU8ClientName;
    String contractSn;
    String iAmount;
    String createTime;
    String status;
    /**
     * The Javadoc lists cashAmount as the contract amount, while iAmount holds the claimed part.
     * The two are set independently and never compared here.
     */
    String cashAmount;

    public String getClaimSn() {
        return claimSn;
    }

    public void setClaimSn(String claimSn) {
        this.claimSn = claimSn;
    }

    public String getcU8ClientName() {
        return cU8ClientName;
    }

    public void setcU8ClientName(String cU8ClientName) {
        this.cU8ClientName = cU8ClientName;
    }

    public String getiAmount() {
        return iAmount;
    }

    public void setiAmount(String iAmount) {
        this.iAmount = iAmount;
    }

    public String getContractSn() {
        return contractSn;
    }

    public void setContractSn(String contractSn) {
        this.contractSn = contractSn;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Looks up the label by exact string: for example, "3" gives "待撤销". A null status throws
     * NullPointerException from the switch, and any other unlisted code gives "".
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
            default:
                return "";
        }
    }
}
