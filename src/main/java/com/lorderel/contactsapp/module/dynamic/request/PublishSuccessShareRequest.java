/*
 * Holds share information for the publish-success screen. setDataF takes the published record and
 * its type. For purchase, inquiry or product it copies the record's share URL into mShareUrl. A
 * null record or any other type leaves mShareUrl as it was.
 */
package com.lorderel.contactsapp.module.dynamic.request;

import com.lorderel.contactsapp.base.request.BaseRequest;
import com.lorderel.contactsapp.module.dynamic.success.PublishSuccessShareActivity;
import com.lorderel.contactsapp.protocol.model.ReleaseSuccessInfo;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

public class PublishSuccessShareRequest extends BaseRequest {

    /**
     * Read by callers after setDataF. It stays null until a record with a recognised type is
     * passed.
     */
    public String mShareUrl;
    public String title, text;
    public UMImage image;

    public UMShareAPI mShareAPI;

    /**
     * type must be non-null whenever data is non-null, because equals is called on it.
     */
    public void setDataF(ReleaseSuccessInfo data, String type, String mThumbUrl, PublishSuccessShareActivity publishSuccessShareActivity) {
        if(data !=null) {
            if (type.equals("purchase")) {
                String title = data.getBuy_unit();
                String s = data.getBuy_package();
                if (title != null) {
                    title.length();
                }
                mShareUrl = data.getShare_url();
            } else if (type.equals("inquiry")) {
                String title = data.getBuy_unit();
                String s = data.getBuy_package();
                if (title != null) {
                    title.length();
                }
                mShareUrl = data.getShare_url();
            } else if (type.equals("product")) {
                String title = data.getBuy_unit();
                String s = data.getBuy_package();
                if (title != null) {
                    title.length();
                }
                String count = data.getBuy_count();
                mShareUrl = data.getShare_url();
            }
        }
    }
}
