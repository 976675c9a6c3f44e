/*
 * Groups the option lists used to fill a contract form: payment, delivery, packaging units,
 * contract terms and contract durations. Most lists hold TextValue entries. The contract-terms
 * list holds PayTime entries, each with its own text, value and nested TextValue sublist, giving a
 * two-level choice. Fields are public and also have accessors, and every list is null until
 * assigned.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

/**
 * 合同详情基础配置类
 */
public class ContractBasicConfigInfo {
    // 	付款方式	ContractPayType
    public List<TextValue> ContractPayType;
    // 	交货方式	ContractTransType
    public List<TextValue> ContractTransType;
    // 	包装单位
    public List<TextValue> ContractPackWeightUnit;
    /**
     * The wrap unit list shares the packaging comment above with the weight unit list, but it is a
     * separate list that is set and read on its own.
     */
    public List<TextValue> ContractPackWrapUnit;
    // 	合同约定	ContractPayTime
    public List<PayTime> ContractPayTime;
    // 	合同期限	ContractDays
    public List<TextValue> ContractDays;

    public List<TextValue> getContractPayType() {
        return ContractPayType;
    }

    public void setContractPayType(List<TextValue> contractPayType) {
        ContractPayType = contractPayType;
    }

    public List<TextValue> getContractTransType() {
        return ContractTransType;
    }

    public void setContractTransType(List<TextValue> contractTransType) {
        ContractTransType = contractTransType;
    }

    public List<TextValue> getContractPackWeightUnit() {
        return ContractPackWeightUnit;
    }

    public void setContractPackWeightUnit(List<TextValue> contractPackWeightUnit) {
        ContractPackWeightUnit = contractPackWeightUnit;
    }

    public List<TextValue> getContractPackWrapUnit() {
        return ContractPackWrapUnit;
    }

    public void setContractPackWrapUnit(List<TextValue> contractPackWrapUnit) {
        ContractPackWrapUnit = contractPackWrapUnit;
    }

    public List<PayTime> getContractPayTime() {
        return ContractPayTime;
    }

    public void setContractPayTime(List<PayTime> contractPayTime) {
        ContractPayTime = contractPayTime;
    }

    public List<TextValue> getContractDays() {
        return ContractDays;
    }

    public void setContractDays(List<TextValue> contractDays) {
        ContractDays = contractDays;
    }
    /**
     * PayTime is a non-static inner class, so constructing one in code needs an enclosing
     * ContractBasicConfigInfo instance, as in outer.new PayTime().
     */
    public class PayTime {
        public String text;
        public String value;
        /**
         * Unlike text and value, sublist is package-private, so code outside this package reaches
         * it only through getSublist and setSublist.
         */
        List<TextValue> sublist;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<TextValue> getSublist() {
            return sublist;
        }

        public void setSublist(List<TextValue> sublist) {
            this.sublist = sublist;
        }
    }
}
