/*
 * Holds one sell-side goods record for a client as text: capacity and sales volume, pricing, spec,
 * warehouse location and the responsible department. Every field is a public String that is null
 * until written, and each getter and setter only reads or assigns that same field. Many values are
 * stored twice, as a code and as a display name: settlement, sales areas, department, warehouse
 * location, time units, payment, delivery and data source. The class keeps no link between the
 * two, so setting a code leaves its name as it was. Nothing is parsed, so numbers and dates remain
 * text.
 */
package com.lorderel.contactsapp.protocol.model;

/**
 * Has only the default constructor and no equals or hashCode override, so instances compare by
 * identity.
 */
public class CustomSellDetail {
    public String id;
    public String clientId;
    public String casNo;
    public String goodsName;
    /**
     * capacityQuantity, capacityUnit and capacityTimeUnit are read together as amount, unit and
     * period. Each is set on its own, and nothing checks that they agree.
     */
    public String capacityQuantity;
    public String capacityUnit;
    /**
     * Same layout as the capacity group, with salesTimeUnit and its Str name further down.
     */
    public String salesQuantity;
    public String salesUnit;
    public String purity;
    public String brand;
    public String level;
    public String specKind;
    public String applicationFields;
    /**
     * discount, salesAmount and referencePrice are text, so any arithmetic needs the caller to
     * parse them and handle null or non-numeric input.
     */
    public String discount;
    public String settleMethod;//结算方式编码
    public String settleMethodStr;//结算方式名
    /**
     * Held as one opaque string that this class never splits or checks against salesAreaStr.
     */
    public String salesAreas;//可销售地编码
    public String salesAreaStr;//可销售地名称
    /**
     * A second area pair, separate from salesAreas, so the two pairs can hold different values.
     */
    public String hopeSalesAreas;
    public String hopeSalesAreaStr;
    public String updatedTime;
    public String memo;
    public String salesAmount;
    public String operatorId;
    public String goodsLibId;
    /**
     * The department code and name, plus the contact's id, name and phone below, are five
     * independent fields; changing the department does not clear the old contact.
     */
    public String department;//销售部门编码
    public String departmentName;//销售部门名
    public String departmentContactsId;//销售部门负责人码
    public String departmentContactsName;//销售部门负责人名
    public String departmentContactsPhone;//销售部门负责人电话
    /**
     * Warehouse location is three code and name pairs for country, province and city. Nothing
     * ensures the city lies within the province, so callers must keep them consistent.
     */
    public String warehouseCountry;//所在国家编码
    public String warehouseCountryStr;//所在国家名
    public String warehouseProvince;//所在省码
    public String warehouseProvinceStr;//所在省名
    public String warehouseCity;//所在城市编码
    public String warehouseCityStr;//所在城市名
    /**
     * Price and its unit are separate, so a price of 12 only reads correctly together with
     * referenceUnit.
     */
    public String referencePrice;
    public String referenceUnit;
    public String capacityTimeUnit;
    public String capacityTimeUnitStr;
    public String salesTimeUnit;
    public String salesTimeUnitStr;
    /**
     * specNum, specWeight and specUnit are three separate strings; specKind above is a further
     * independent field.
     */
    public String specNum;
    public String specWeight;
    public String specUnit;
    /**
     * Kept apart from clientId; the class does not look one up from the other.
     */
    public String clientName;
    public String paymentType;
    public String paymentTypeStr;
    public String deliveryMethod;
    public String deliveryMethodStr;
    /**
     * Another code and name pair; this class attaches no meaning to either.
     */
    public String dataSource;
    public String dataSourceStr;

    /**
     * Returns the field as stored, null if it was never set.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCapacityQuantity() {
        return capacityQuantity;
    }

    /**
     * Assigns without checks; null or empty text is stored as is.
     */
    public void setCapacityQuantity(String capacityQuantity) {
        this.capacityQuantity = capacityQuantity;
    }

    public String getCapacityUnit() {
        return capacityUnit;
    }

    public void setCapacityUnit(String capacityUnit) {
        this.capacityUnit = capacityUnit;
    }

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

    public String getPurity() {
        return purity;
    }

    public void setPurity(String purity) {
        this.purity = purity;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getSettleMethod() {
        return settleMethod;
    }

    /**
     * Sets only the code; settleMethodStr keeps its old text until its own setter runs.
     */
    public void setSettleMethod(String settleMethod) {
        this.settleMethod = settleMethod;
    }

    public String getSettleMethodStr() {
        return settleMethodStr;
    }

    public void setSettleMethodStr(String settleMethodStr) {
        this.settleMethodStr = settleMethodStr;
    }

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

    public String getUpdatedTime() {
        return updatedTime;
    }

    /**
     * Accepts any text, with no date parsing or format check.
     */
    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(String salesAmount) {
        this.salesAmount = salesAmount;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getGoodsLibId() {
        return goodsLibId;
    }

    public void setGoodsLibId(String goodsLibId) {
        this.goodsLibId = goodsLibId;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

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

    public String getWarehouseCountry() {
        return warehouseCountry;
    }

    /**
     * Changing the country here leaves the province, the city and every Str name as they were.
     */
    public void setWarehouseCountry(String warehouseCountry) {
        this.warehouseCountry = warehouseCountry;
    }

    public String getWarehouseCountryStr() {
        return warehouseCountryStr;
    }

    public void setWarehouseCountryStr(String warehouseCountryStr) {
        this.warehouseCountryStr = warehouseCountryStr;
    }

    public String getWarehouseProvince() {
        return warehouseProvince;
    }

    public void setWarehouseProvince(String warehouseProvince) {
        this.warehouseProvince = warehouseProvince;
    }

    public String getWarehouseProvinceStr() {
        return warehouseProvinceStr;
    }

    public void setWarehouseProvinceStr(String warehouseProvinceStr) {
        this.warehouseProvinceStr = warehouseProvinceStr;
    }

    public String getWarehouseCity() {
        return warehouseCity;
    }

    /**
     * City code only; warehouseCityStr must be set on its own.
     */
    public void setWarehouseCity(String warehouseCity) {
        this.warehouseCity = warehouseCity;
    }

    public String getWarehouseCityStr() {
        return warehouseCityStr;
    }

    public void setWarehouseCityStr(String warehouseCityStr) {
        this.warehouseCityStr = warehouseCityStr;
    }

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

    public String getCapacityTimeUnit() {
        return capacityTimeUnit;
    }

    /**
     * This time-unit code and capacityTimeUnitStr are set separately, so one can be null while the
     * other is not.
     */
    public void setCapacityTimeUnit(String capacityTimeUnit) {
        this.capacityTimeUnit = capacityTimeUnit;
    }

    public String getCapacityTimeUnitStr() {
        return capacityTimeUnitStr;
    }

    public void setCapacityTimeUnitStr(String capacityTimeUnitStr) {
        this.capacityTimeUnitStr = capacityTimeUnitStr;
    }

    public String getSalesTimeUnit() {
        return salesTimeUnit;
    }

    public void setSalesTimeUnit(String salesTimeUnit) {
        this.salesTimeUnit = salesTimeUnit;
    }

    public String getSalesTimeUnitStr() {
        return salesTimeUnitStr;
    }

    public void setSalesTimeUnitStr(String salesTimeUnitStr) {
        this.salesTimeUnitStr = salesTimeUnitStr;
    }

    public String getSpecNum() {
        return specNum;
    }

    /**
     * Stores the text as given; a value such as 2.5 is not validated as a number.
     */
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

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Payment code only; paymentTypeStr is left untouched.
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentTypeStr() {
        return paymentTypeStr;
    }

    public void setPaymentTypeStr(String paymentTypeStr) {
        this.paymentTypeStr = paymentTypeStr;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getDeliveryMethodStr() {
        return deliveryMethodStr;
    }

    /**
     * Like the other Str setters it may be called alone, leaving deliveryMethod unchanged.
     */
    public void setDeliveryMethodStr(String deliveryMethodStr) {
        this.deliveryMethodStr = deliveryMethodStr;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDataSourceStr() {
        return dataSourceStr;
    }

    /**
     * Last accessor pair; like all the others it does a plain assignment with no side effects.
     */
    public void setDataSourceStr(String dataSourceStr) {
        this.dataSourceStr = dataSourceStr;
    }
}
