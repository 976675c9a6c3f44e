/*
 * Serializable bean carrying a wide, flat record of String fields plus the SN_API value given to
 * its only constructor. Apart from SN_API, which the constructor also sets, each field is written
 * only by its own setter and read only by its own getter, so no field is derived from another and
 * no call order is needed beyond constructing first. Values are stored exactly as passed, with no
 * parsing, trimming or validation, so amounts, rates and identifiers stay text and null remains
 * null. Related fields such as a quantity, its unit and its period are independent, and keeping
 * them consistent is left to the caller.
 */
package com.lorderel.contactsapp.protocol.request;

import java.io.Serializable;

/**
 * 主营库销售信息表详情请求参数
 */
public class RequestMainSellInfo implements Serializable {
    /**
     * Only SN_API is assigned here; every other field begins as null and stays that way until its
     * setter is called.
     */
    public RequestMainSellInfo(String SN_API) {
        this.SN_API = SN_API;
    }

    private String SN_API;

    public String getSN_API() {
        return SN_API;
    }

    public void setSN_API(String SN_API) {
        this.SN_API = SN_API;
    }

    // 主营库销售单号
    private String id;

    //操作者(销售人员)ID
    private String operatorId;

    //操作者(销售人员)姓名
    private String operatorName;

    //客户ID
    private String clientId;

    //CAS
    private String casNo;

    //品名
    private String goodsName;

    //品牌
    private String brand;

    //纯度
    private String purity;

    //级别
    private String level;

    //规格种类(GG401等)
    private String specKind;

    //应用领域
    private String applicationFields;

    //结算方式
    private String settleMethod;

    //产能数量（吨）
    private String capacityQuantity;

    //产能单位
    private String capacityUnit;

    //销售数量（瓶）
    private String salesQuantity;

    //销售单位
    private String salesUnit;

    //销售渠道
    private String disChannel;

    //销售金额
    private String salesAmount;

    //优惠/票价率
    private String discount;

    //销售区域
    private String salesAreas;

    //销售区域文本
    private String salesAreaStr;

    //期望销售区域
    private String hopeSalesAreas;

    //期望销售区域文本
    private String hopeSalesAreaStr;

    //备注
    private String memo;

    //材料库ID
    private String goodsLibId;

    //产能周期
    private String capacityTimeUnit;

    //销售周期
    private String salesTimeUnit;

    //规格数量
    private String specNum;

    //规格重量
    private String specWeight;

    //规格:单位(克,千克,吨,毫升,升等)
    private String specUnit;

    //付款方式
    private String paymentType;

    //交货方式
    private String deliveryMethod;

    //数据来源
    private String dataSource;

    //参考价格
    private String referencePrice;

    //参考价格单位
    private String referenceUnit;

    //部门
    private String department;

    //部门联系人
    private String departmentContactsId;

    //部门联系人姓名
    private String departmentContactsName;

    //部门联系人电话
    private String departmentContactsPhone;

    //去向国家名称
    private String countryName_0;
    //去向国家id
    private String countryId_0;
    //去向省名称
    private String provinceName_0;
    //去向省ID
    private String provinceId_0;
    //去向市名称
    private String cityName_0;
    //去向市ID
    private String cityId_0;

    //部门id
    private String deptId;

    //权限
    private String noPermission;


    /**
     * Returns the id exactly as last stored, or null if setId has not been called, since no other
     * method assigns it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The operator id and name live in separate fields; changing one through its setter leaves the
     * other untouched, so nothing here keeps them matching.
     */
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

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCasNo() {
        return casNo;
    }

    public void setCasNo(String casNo) {
        this.casNo = casNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSpecKind() {
        return specKind;
    }

    public void setSpecKind(String specKind) {
        this.specKind = specKind;
    }

    public String getApplicationFields() {
        return applicationFields;
    }

    public void setApplicationFields(String applicationFields) {
        this.applicationFields = applicationFields;
    }

    public String getSettleMethod() {
        return settleMethod;
    }

    public void setSettleMethod(String settleMethod) {
        this.settleMethod = settleMethod;
    }

    /**
     * Capacity is described by three independent strings: this quantity, capacityUnit and
     * capacityTimeUnit. None is computed from another, so setting "100" here keeps the existing
     * unit and period.
     */
    public String getCapacityQuantity() {
        return capacityQuantity;
    }

    public void setCapacityQuantity(String capacityQuantity) {
        this.capacityQuantity = capacityQuantity;
    }

    public String getCapacityUnit() {
        return capacityUnit;
    }

    public void setCapacityUnit(String capacityUnit) {
        this.capacityUnit = capacityUnit;
    }

    /**
     * The sales quantity pairs with salesUnit and salesTimeUnit, each set on its own; the quantity
     * is text, so no rounding or unit conversion happens.
     */
    public String getSalesQuantity() {
        return salesQuantity;
    }

    public void setSalesQuantity(String salesQuantity) {
        this.salesQuantity = salesQuantity;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public String getDisChannel() {
        return disChannel;
    }

    public void setDisChannel(String disChannel) {
        this.disChannel = disChannel;
    }

    /**
     * The amount is stored as text and never combined with discount: with salesAmount "1000" and
     * discount "0.9", both are returned as given and no net figure is computed anywhere in this
     * class.
     */
    public String getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(String salesAmount) {
        this.salesAmount = salesAmount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * salesAreas and salesAreaStr are two independent strings; updating one does not rebuild or
     * clear the other, so they can drift apart unless the caller sets both.
     */
    public String getSalesAreas() {
        return salesAreas;
    }

    public void setSalesAreas(String salesAreas) {
        this.salesAreas = salesAreas;
    }

    public String getSalesAreaStr() {
        return salesAreaStr;
    }

    public void setSalesAreaStr(String salesAreaStr) {
        this.salesAreaStr = salesAreaStr;
    }

    /**
     * Like the current-area pair, hopeSalesAreas and hopeSalesAreaStr are set separately, with no
     * synchronisation between them.
     */
    public String getHopeSalesAreas() {
        return hopeSalesAreas;
    }

    public void setHopeSalesAreas(String hopeSalesAreas) {
        this.hopeSalesAreas = hopeSalesAreas;
    }

    public String getHopeSalesAreaStr() {
        return hopeSalesAreaStr;
    }

    public void setHopeSalesAreaStr(String hopeSalesAreaStr) {
        this.hopeSalesAreaStr = hopeSalesAreaStr;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Held separately from capacityQuantity and capacityUnit; whatever period text is set here is
     * returned unchanged and is not used to scale any quantity.
     */
    public String getCapacityTimeUnit() {
        return capacityTimeUnit;
    }

    public void setCapacityTimeUnit(String capacityTimeUnit) {
        this.capacityTimeUnit = capacityTimeUnit;
    }

    public String getSalesTimeUnit() {
        return salesTimeUnit;
    }

    public void setSalesTimeUnit(String salesTimeUnit) {
        this.salesTimeUnit = salesTimeUnit;
    }

    /**
     * specNum, specWeight and specUnit are three separate strings; no method multiplies count by
     * weight or converts between units.
     */
    public String getSpecNum() {
        return specNum;
    }

    public void setSpecNum(String specNum) {
        this.specNum = specNum;
    }

    public String getSpecWeight() {
        return specWeight;
    }

    public void setSpecWeight(String specWeight) {
        this.specWeight = specWeight;
    }

    public String getSpecUnit() {
        return specUnit;
    }

    public void setSpecUnit(String specUnit) {
        this.specUnit = specUnit;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The reference price is kept as text, independent of referenceUnit, so setting a new price
     * leaves the unit as it was.
     */
    public String getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(String referencePrice) {
        this.referencePrice = referencePrice;
    }

    public String getReferenceUnit() {
        return referenceUnit;
    }

    public void setReferenceUnit(String referenceUnit) {
        this.referenceUnit = referenceUnit;
    }

    /**
     * department and deptId are distinct fields with their own setters; nothing links or checks
     * one against the other.
     */
    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * The contact's id, name and phone are three unrelated strings here; the phone is not
     * validated or formatted.
     */
    public String getDepartmentContactsId() {
        return departmentContactsId;
    }

    public void setDepartmentContactsId(String departmentContactsId) {
        this.departmentContactsId = departmentContactsId;
    }

    public String getDepartmentContactsName() {
        return departmentContactsName;
    }

    public void setDepartmentContactsName(String departmentContactsName) {
        this.departmentContactsName = departmentContactsName;
    }

    public String getDepartmentContactsPhone() {
        return departmentContactsPhone;
    }

    public void setDepartmentContactsPhone(String departmentContactsPhone) {
        this.departmentContactsPhone = departmentContactsPhone;
    }

    /**
     * The _0 location fields come in name and id pairs for country, province and city; each is set
     * on its own, and no check confirms that an id matches its name or that a city lies in the
     * chosen province.
     */
    public String getCountryName_0() {
        return countryName_0;
    }

    public void setCountryName_0(String countryName_0) {
        this.countryName_0 = countryName_0;
    }

    public String getCountryId_0() {
        return countryId_0;
    }

    public void setCountryId_0(String countryId_0) {
        this.countryId_0 = countryId_0;
    }

    public String getProvinceName_0() {
        return provinceName_0;
    }

    public void setProvinceName_0(String provinceName_0) {
        this.provinceName_0 = provinceName_0;
    }

    public String getProvinceId_0() {
        return provinceId_0;
    }

    public void setProvinceId_0(String provinceId_0) {
        this.provinceId_0 = provinceId_0;
    }

    public String getCityName_0() {
        return cityName_0;
    }

    public void setCityName_0(String cityName_0) {
        this.cityName_0 = cityName_0;
    }

    public String getCityId_0() {
        return cityId_0;
    }

    public void setCityId_0(String cityId_0) {
        this.cityId_0 = cityId_0;
    }

    /**
     * goodsLibId is stored and returned as plain text; its position among the accessors has no
     * effect on behaviour.
     */
    public String getGoodsLibId() {
        return goodsLibId;
    }

    public void setGoodsLibId(String goodsLibId) {
        this.goodsLibId = goodsLibId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * A String rather than a boolean, so any value set, including null or an empty string, is
     * returned exactly as stored.
     */
    public String getNoPermission() {
        return noPermission;
    }

    public void setNoPermission(String noPermission) {
        this.noPermission = noPermission;
    }
}
