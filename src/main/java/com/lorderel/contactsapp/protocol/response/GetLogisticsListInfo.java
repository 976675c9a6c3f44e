/*
 * Adds nothing to BaseResponse; only the inherited code, msg and ok.
 */
package com.lorderel.contactsapp.protocol.response;

public class GetLogisticsListInfo extends BaseResponse {
}
