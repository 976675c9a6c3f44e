/*
 * Holds account-period detail values as six Strings: an authorisation ratio, a total, a loan time
 * and status, an account stop date and an account setting. Each is read and written through plain
 * accessors and is null until set. The class is Serializable with a JVM-derived serialVersionUID.
 */
package com.lorderel.contactsapp.protocol.model;

import java.io.Serializable;

/***
 * 账户账期详情
 * **/
public class LimitProductsDetailInfo implements Serializable {


    //FINA_AMOUNT	标准化授权比例
    private String finance_amount;
    //WEIHEXIAO_HEJI	合计
    private String weihexiao_heji;
    //LOAN_TIME	更新时间
    private String loan_time;
    //LOAN_STATUS  发出放款状态
    private String loan_status;
    //ACCOUNT_STOP_DATE  停止账户充值日
    private String account_stop_date;
    //ACCOUNT_SET  设置账户充值条件
    private String account_set;

    public String getLoan_time() {
        return loan_time;
    }

    public void setLoan_time(String loan_time) {
        this.loan_time = loan_time;
    }

    /**
     * finance_amount stays as text, as does weihexiao_heji, so the caller must parse either one
     * before doing arithmetic.
     */
    public String getFinance_amount() {
        return finance_amount;
    }

    public void setFinance_amount(String finance_amount) {
        this.finance_amount = finance_amount;
    }

    public String getWeihexiao_heji() {
        return weihexiao_heji;
    }

    public void setWeihexiao_heji(String weihexiao_heji) {
        this.weihexiao_heji = weihexiao_heji;
    }

    /**
     * account_stop_date is a String, not a date type, and its format is not checked.
     */
    public String getAccount_stop_date() {
        return account_stop_date;
    }

    public void setAccount_stop_date(String account_stop_date) {
        this.account_stop_date = account_stop_date;
    }

    public String getLoan_status() {
        return loan_status;
    }

    public void setLoan_status(String loan_status) {
        this.loan_status = loan_status;
    }

    public String getAccount_set() {
        return account_set;
    }

    public void setAccount_set(String account_set) {
        this.account_set = account_set;
    }
}
