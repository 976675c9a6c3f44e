/*
 * Fills the success screen shown after a publish and shares it. The constructor writes the share
 * text and, when success info exists, the name, quantity, purity and image into the view, and
 * keeps the share link. onClick closes the screen for the cancel button, or picks a platform for a
 * share button, logs the share event, checks that WeChat is installed for the WeChat targets, and
 * starts a share with the title, name, link and the app icon. Share results come back through
 * umShareListener as toasts.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.market.view.ReleasePurchaseSucView;
import com.lorderel.contactsapp.protocol.model.ReleaseSuccessInfo;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Success screen after publishing a purchase ("purchase") or an inquiry ("inquiry"): shows what was
 * published and shares its link.
 */
public class ReleasePurchaseSucController implements View.OnClickListener {
    private Activity mContext;
    private ReleasePurchaseSucView mReleasePurchaseSucView;
    private ReleaseSuccessInfo releaseSuccessInfo;
    private String mType;
    private String mShareUrl;

    /**
     * One callback instance serves every share; it toasts success and failure, and cancelling is
     * silent.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showSuccess(mContext, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showError(mContext, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * type selects the title prefix, and info is the share hint text, which is shown even when
     * releaseSuccessInfo is null.
     */
    public ReleasePurchaseSucController(Activity context, ReleasePurchaseSucView view, ReleaseSuccessInfo releaseSuccessInfo, String type, String info) {
        this.mContext = context;
        this.mReleasePurchaseSucView = view;
        this.releaseSuccessInfo = releaseSuccessInfo;
        this.mType = type;
        mReleasePurchaseSucView.tv_share_info.setText(info);
        // Without success info only the share hint is filled in; mShareUrl stays null and the
        // other fields keep their layout defaults.
        if (releaseSuccessInfo != null) {
            // Only "inquiry" gets a prefix before the name; any other type, "purchase" included,
            // shows the name alone.
            String prefix = "inquiry".equals(mType) ? "求购：" : "";
            mReleasePurchaseSucView.tv_qiugou_info.setText(prefix + releaseSuccessInfo.getName());
            // An empty unit falls back to the package, e.g. count "5", package "kg": "采购量：5 kg".
            String unit = releaseSuccessInfo.getBuy_unit();
            if (unit == null || unit.length() == 0) {
                unit = releaseSuccessInfo.getBuy_package();
            }
            mReleasePurchaseSucView.tv_caigouliang_info.setText("采购量：" + releaseSuccessInfo.getBuy_count() + " " + unit);
            mReleasePurchaseSucView.tv_chundu_info.setText("纯度：" + releaseSuccessInfo.getPurity());
            mShareUrl = releaseSuccessInfo.getShare_url();
            String image = releaseSuccessInfo.getImage();
            // With no image URL the image view is hidden instead of showing a placeholder.
            if (image != null && image.length() > 0) {
                Picasso.with(mContext).load(image).placeholder(R.drawable.dyssmallimage)
                        .error(R.drawable.ic_circle_default).fit().into(mReleasePurchaseSucView.product_image);
                mReleasePurchaseSucView.product_image.setVisibility(View.VISIBLE);
            } else {
                mReleasePurchaseSucView.product_image.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the analytics agent before any handling, cancel included.
        VdsAgent.onClick(this, v);
        // A missing info object shares an empty name, which still goes between the quotes of the
        // title.
        String text = releaseSuccessInfo == null ? "" : releaseSuccessInfo.getName();
        String title = "我在化工圈发布了求购" + "\"" + text + "\"" + "，快来看看吧 ";
        SHARE_MEDIA platform = null;
        switch (v.getId()) {
            // Cancel returns early, so it logs no share event and reaches neither the install
            // check nor the share.
            case R.id.iv_cancel:
                mContext.finish();
                return;
            case R.id.iv_pyq:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                MobclickAgentEvents.actionEvent(mContext, "share", "circle");
                break;
            case R.id.iv_wx:
                platform = SHARE_MEDIA.WEIXIN;
                MobclickAgentEvents.actionEvent(mContext, "share", "wechat");
                break;
            case R.id.iv_qq:
                platform = SHARE_MEDIA.QQ;
                MobclickAgentEvents.actionEvent(mContext, "share", "qq");
                break;
            case R.id.iv_weibo:
                platform = SHARE_MEDIA.SINA;
                MobclickAgentEvents.actionEvent(mContext, "share", "weibo");
                break;
            // Any other id is ignored, which keeps platform non-null from here on.
            default:
                return;
        }
        // Sharing to WeChat or Moments needs the WeChat client installed; without it the user gets
        // an error toast and nothing is shared.
        if ((platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE)
                && !UMShareAPI.get(mContext).isInstall(mContext, platform)) {
            ToastUtils.showError(mContext, "请安装微信客户端");
            return;
        }
        // The shared image is the app icon, decoded from resources on every share, and not the
        // product image.
        new ShareAction(mContext)
                .setPlatform(platform)
                .setCallback(umShareListener)
                .withTitle(title)
                .withText(text)
                .withTargetUrl(mShareUrl)
                .withMedia(new UMImage(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon)))
                .share();
    }
}
