/*
 * Plain mutable holder for one credit record. It has public String fields with getters and
 * setters, plus a private ProductInfo list reachable only through its accessors. No validation or
 * conversion happens, so every value stays text exactly as set and may be null, including the ones
 * the field comments describe as dates, rates, amounts or day counts. It overrides neither equals
 * nor hashCode, so two instances are equal only when they are the same object. It also implements
 * neither Serializable nor Cloneable.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

/**
 * 账期保理模块信息
 */
public class CreditDetail {

	public String id;//主键
	public String customerId;//甲方公司ID
	public String customerName;//甲方公司全称
	/**
	 * startDate and stopDate are unchecked text. Nothing here ensures that stopDate follows
	 * startDate or that either has a particular format.
	 */
	public String startDate;//执行日期
	public String stopDate;//终止日期
	public String status;//状态
	public String statusTxt;//状态文本
	/**
	 * Held as text, so callers must parse it before any day arithmetic. A null or non-numeric
	 * value surfaces only at that parse.
	 */
	public String accountDay;//账期天数
	public String targetCompany;//合作营销方名称
	public String targetCompanyId;//合作营销方ID
	public String graceTime;
	public String targetCompanyLimit;//合作营销方额度
	public String cost;//保理费
	/**
	 * rateMonth, penalty, bondRate and prepayRate are kept as strings too. Whether a value means a
	 * fraction or a percentage is not fixed by this class.
	 */
	public String rateMonth;//月费率
	public String penalty;//罚息
	public String goodsLimit;//额度
	public String applyType;//申请类别
	public String applyTypeTxt;//申请类别文本
	public String bizUserName;//关联商务
	public String bondRate;//授信连带保证金率
	public String prepayRate;//保理预付比例
	public String productBid;//主营产品编号
	public String productName;//主营产品名
	public String applyMoney;//申请保理额度
	/**
	 * goodsLimitList is the only private field, so outside code can reach it only through
	 * getGoodsLimitList and setGoodsLimitList. It stays null until a list is set.
	 */
	private List<ProductInfo> goodsLimitList;


	public String getBondRate() {
		return bondRate;
	}

	public void setBondRate(String bondRate) {
		this.bondRate = bondRate;
	}

	public String getApplyType() {
		return applyType;
	}

	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}

	public String getGoodsLimit() {
		return goodsLimit;
	}

	public void setGoodsLimit(String goodsLimit) {
		this.goodsLimit = goodsLimit;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getApplyTypeTxt() {
		return applyTypeTxt;
	}

	public void setApplyTypeTxt(String applyTypeTxt) {
		this.applyTypeTxt = applyTypeTxt;
	}

	public String getBizUserName() {
		return bizUserName;
	}

	public void setBizUserName(String bizUserName) {
		this.bizUserName = bizUserName;
	}

	public String getPrepayRate() {
		return prepayRate;
	}

	public void setPrepayRate(String prepayRate) {
		this.prepayRate = prepayRate;
	}

	public String getTargetCompanyLimit() {
		return targetCompanyLimit;
	}

	public void setTargetCompanyLimit(String targetCompanyLimit) {
		this.targetCompanyLimit = targetCompanyLimit;
	}

	public String getStatusTxt() {
		return statusTxt;
	}

	public void setStatusTxt(String statusTxt) {
		this.statusTxt = statusTxt;
	}

	public String getApplyMoney() {
		return applyMoney;
	}

	public void setApplyMoney(String applyMoney) {
		this.applyMoney = applyMoney;
	}

	public String getPenalty() {
		return penalty;
	}

	public void setPenalty(String penalty) {
		this.penalty = penalty;
	}

	public String getRateMonth() {
		return rateMonth;
	}

	public void setRateMonth(String rateMonth) {
		this.rateMonth = rateMonth;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getProductBid() {
		return productBid;
	}

	public void setProductBid(String productBid) {
		this.productBid = productBid;
	}

	public String getAccountDay() {
		return accountDay;
	}

	public void setAccountDay(String accountDay) {
		this.accountDay = accountDay;
	}

	public String getGraceTime() {
		return graceTime;
	}

	public void setGraceTime(String graceTime) {
		this.graceTime = graceTime;
	}

	public String getTargetCompany() {
		return targetCompany;
	}

	public void setTargetCompany(String targetCompany) {
		this.targetCompany = targetCompany;
	}

	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getStopDate() {
		return stopDate;
	}
	public void setStopDate(String stopDate) {
		this.stopDate = stopDate;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTargetCompanyId() {
		return targetCompanyId;
	}
	public void setTargetCompanyId(String targetCompanyId) {
		this.targetCompanyId = targetCompanyId;
	}


	/**
	 * Returns the stored list itself, so callers that modify it change this record's contents
	 * directly.
	 */
	public List<ProductInfo> getGoodsLimitList() {
		return goodsLimitList;
	}

	/**
	 * Keeps the caller's list rather than a copy. Later changes the caller makes to that list are
	 * visible through getGoodsLimitList.
	 */
	public void setGoodsLimitList(List<ProductInfo> goodsLimitList) {
		this.goodsLimitList = goodsLimitList;
	}
}
