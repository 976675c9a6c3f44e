/*
 * Gson holder for four IdValue option lists: districts, update times, and demand-quantity ranges
 * for the ordinary and reagent user tables. A list is null when its key is absent from the
 * response.
 */
package com.lorderel.contactsapp.protocol.model;

import java.util.List;

public class BasicConfigForList {
    /**
     * 区域
     */
    public List<IdValue> districtOptData;
    /**
     * 更新时间
     */
    public List<IdValue> updateTimeList;
    /**
     * 用户表需求数量区间
     */
    public List<IdValue> demandInterval;
    /**
     * 试剂用户表需求数量区间
     */
    public List<IdValue> reagentDemandInterval;
    /**
     * The fields are public and also exposed by accessors; Gson writes the fields directly by
     * reflection, so the setters play no part in deserialization.
     */
    public List<IdValue> getDistrictOptData() {
        return districtOptData;
    }

    public void setDistrictOptData(List<IdValue> districtOptData) {
        this.districtOptData = districtOptData;
    }

    public List<IdValue> getUpdateTimeList() {
        return updateTimeList;
    }

    public void setUpdateTimeList(List<IdValue> updateTimeList) {
        this.updateTimeList = updateTimeList;
    }

    public List<IdValue> getDemandInterval() {
        return demandInterval;
    }

    public void setDemandInterval(List<IdValue> demandInterval) {
        this.demandInterval = demandInterval;
    }

    public List<IdValue> getReagentDemandInterval() {
        return reagentDemandInterval;
    }

    public void setReagentDemandInterval(List<IdValue> reagentDemandInterval) {
        this.reagentDemandInterval = reagentDemandInterval;
    }
}
