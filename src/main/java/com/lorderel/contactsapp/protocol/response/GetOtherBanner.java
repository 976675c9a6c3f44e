/*
 * Carries two independent payloads, both private behind accessors: a list of OtherBannerInfo in
 * retval and one OtherIndexUrlsInfo object in extra.
 */
package com.lorderel.contactsapp.protocol.response;

import com.lorderel.contactsapp.protocol.model.OtherBannerInfo;
import com.lorderel.contactsapp.protocol.model.OtherIndexUrlsInfo;

import java.util.List;

public class GetOtherBanner extends BaseResponse {

    private List<OtherBannerInfo> retval;
    /**
     * extra is set separately from retval and stays null unless setExtra runs.
     */
    private OtherIndexUrlsInfo extra;

    public List<OtherBannerInfo> getRetval() {
        return retval;
    }

    public void setRetval(List<OtherBannerInfo> retval) {
        this.retval = retval;
    }

    public OtherIndexUrlsInfo getExtra() {
        return extra;
    }

    public void setExtra(OtherIndexUrlsInfo extra) {
        this.extra = extra;
    }
}
