/*
 * Extends BaseResponse with a VersionInfo payload in retval, read through getRetval, and five
 * strings, versionName, updateLog, downurl, size and title, that have setters but no getters. code
 * and msg come from the parent, so a caller checks them before trusting retval.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.VersionInfo;

public class GetVersionResponse extends BaseResponse {
    private VersionInfo retval;
    private String versionName;
    private String updateLog;
    private String downurl;
    private String size;
    private String title;

    public VersionInfo getRetval() {
        return retval;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
