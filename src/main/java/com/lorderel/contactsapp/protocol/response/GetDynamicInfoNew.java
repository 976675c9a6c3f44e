/*
 * Extends BaseResponse with two public lists of DynamicInfo, ads and statuses, each null until
 * assigned.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.DynamicInfo;

import java.util.List;

public class GetDynamicInfoNew extends BaseResponse {
    public List<DynamicInfo> ads;
    public List<DynamicInfo> statuses;
}
