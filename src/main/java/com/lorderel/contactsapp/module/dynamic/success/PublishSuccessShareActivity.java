/*
 * Shows the screen reached after publishing a purchase or supply item. From it the user can share
 * the item to WeChat moments, WeChat chat, QQ or Weibo, open the share route, or view the item's
 * detail. The "tag" extra picks both the layout and later branches: "1" is the purchase flow and
 * "2" the supply flow. initData turns the "data_product" or "data_purchase" extra into the title,
 * text and URL that every share branch of onClick reads. initData sets text on mTextView, which
 * initView looks up, so initView has to run first.
 */
package com.lorderel.contactsapp.module.dynamic.success;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.dynamic.bean.ReleasePurchasePublicResponse;
import com.lorderel.contactsapp.module.dynamic.bean.RequestPublicDataResponse;
import com.lorderel.contactsapp.module.h5.WebViewActivity;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivity;
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.OtherBannerInfo;
import com.lorderel.contactsapp.protocol.response.GetOtherBanner;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.ShareViewTool;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class PublishSuccessShareActivity extends CommonActivity implements View.OnClickListener, CustomAdapt {


    @Override
    protected int getLayoutId() {
        // Only a "tag" of exactly "1" picks the first layout; "2" and every other value get the
        // new one. The extra must be present, since equals is called on it.
        if (getIntent().getStringExtra("tag").equals("1")) {
            return R.layout.activity_publish_success_share;
        }
        return R.layout.activity_publish_success_share_new;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private String tag;
    /**
     * Set only when the "data_product" extra carries a retval; the tag "2" view-detail branch
     * reads its id.
     */
    private RequestPublicDataResponse.Retval retvalProduct;
    /**
     * Set only when the "data_purchase" extra carries an inquiry; the tag "1" view-detail branch
     * opens nothing while it is null.
     */
    private ReleasePurchasePublicResponse.Retval retvalRelease;
    private String name;
    ShareViewTool mShareViewTool;
    public TextView look;
    public ImageView iv_back;
    public TextView mTextView;
    public LinearLayout shareLinearLayout;
    /**
     * initData fills text, title and mShareUrl from whichever extra is present, and the purchase
     * one wins when both are. When neither is present they stay null.
     */
    public String text;
    public String title;
    public String mShareUrl;
    public UMShareAPI mShareAPI;
    public UMImage image;

    /**
     * Asks for the banner list under key "5". Only when the reply code is "20000" and the list has
     * entries does view get a listener, which opens the first banner's page in WebViewActivity.
     * The URL is checked at click time, so a banner with an empty URL makes the click do nothing.
     */
    private void getBannerDatas(final TextView view) {
        MBRetrofitClient.getInstance().getOtherBannerNew("5").enqueue(new MBJsonCallback<GetOtherBanner>() {
            @Override
            public void onSuccess(GetOtherBanner response) {
                if ("20000".equals(response.getCode())) {
                    final List<OtherBannerInfo> retval = response.getRetval();
                    if (retval != null && !retval.isEmpty()) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (!TextUtils.isEmpty(retval.get(0).getUrl())) {
                                    // This screen finishes before the web page starts, so Back
                                    // from the page does not return here.
                                    PublishSuccessShareActivity.this.finish();
                                    Intent intent = new Intent(PublishSuccessShareActivity.this, WebViewActivity.class);
                                    intent.putExtra("h5_url", retval.get(0).getUrl());
                                    intent.putExtra("attestation", true);
                                    intent.putExtra("h5_title", retval.get(0).getTitle());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Either extra may be missing; each block below runs only when its payload is present.
        RequestPublicDataResponse productResponse = (RequestPublicDataResponse) getIntent().getSerializableExtra("data_product");
        ReleasePurchasePublicResponse purchaseResponse = (ReleasePurchasePublicResponse) getIntent().getSerializableExtra("data_purchase");
        tag = getIntent().getStringExtra("tag");
        // Only tag "2" hooks the banner onto tv_xiaomishu; tag "1" only relabels the bottom text,
        // and other tags do neither.
        if (tag.equals("1")) {
            mTextView.setText("分享采购");
        } else if (tag.equals("2")) {
            mTextView.setText("分享供应");
            getBannerDatas((TextView) findViewById(R.id.tv_xiaomishu));
        }
        if (productResponse != null && productResponse.retval != null) {
            retvalProduct = productResponse.retval;
            name = productResponse.retval.name;
            title = "一条供应详情，性价比高的那种";
            text = "你也打开看看吧，我提供" + productResponse.retval.name;
            mShareUrl = productResponse.retval.share_url;

        }
        // Runs after the product block, so when both extras are present the purchase values
        // overwrite name, title, text and mShareUrl.
        if (purchaseResponse != null && purchaseResponse.inquiry != null) {
            retvalRelease = purchaseResponse.inquiry;
            name = purchaseResponse.inquiry.product_name;
            title = "一条采购详情，很急的那种";
            // Number, unit and name are joined with no spaces: number 10, unit "kg" and name
            // "rice" end the text with "10kgrice".
            text = "你也打开看看吧，我需要" + purchaseResponse.inquiry.number + purchaseResponse.inquiry.numberUnitStr + purchaseResponse.inquiry.product_name;
            mShareUrl = purchaseResponse.inquiry.share_url;
        }
        // Its umShareListener is the callback handed to every platform share in onClick.
        mShareViewTool = new ShareViewTool();

    }

    @Override
    protected void initView() {
        // The four share buttons and both bottom texts route to onClick, while the back arrow only
        // finishes.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        look = (TextView) findViewById(R.id.public_success_bottom_text_look);
        look.setOnClickListener(this);
        mTextView = (TextView) findViewById(R.id.public_success_bottom_text);
        mTextView.setOnClickListener(this);
        shareLinearLayout = (LinearLayout) findViewById(R.id.share_public_success_bottom_ll);
        findViewById(R.id.wechat_one).setOnClickListener(this);
        findViewById(R.id.wechat_two).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_sina).setOnClickListener(this);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both run before the switch, so even the route-share and view-detail clicks decode the
        // icon bitmap.
        mShareAPI = UMShareAPI.get(this);
        image = new UMImage(PublishSuccessShareActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.home_icon));
        switch (v.getId()) {
            // Hands the prepared text, title and URL to the "/main/share" route with an empty
            // image URL, and leaves this screen open.
            case R.id.public_success_bottom_text:
//                分享
                ARouter.getInstance().build("/main/share")
                        .withString("summary", text)
                        .withString("title", title)
                        .withString("imgUrl","")
                        .withString("url",mShareUrl)
                        .navigation();
                break;
            case R.id.public_success_bottom_text_look:

                // An empty tag or "purchase" opens nothing, and so does tag "1" without a purchase
                // payload. Every path still reaches finish below.
                if (TextUtils.isEmpty(tag) || tag.equals("purchase")) {

                } else if (tag.equals("1") && retvalRelease != null) {  //查看求购
                    //跳转到查看求购的页面上
                    Intent intent = new Intent();
                    // Passes the inquiry code, and the first inquiry product's code as "code" only
                    // when that list has entries.
                    intent.setClass(this, ExternalInquiryDetailsActivity.class);
                    LogUtil.e(GsonUtils.toJson(retvalRelease));
                    intent.putExtra("inquiryCode", retvalRelease.code);
                    if (retvalRelease.inquiryProductList != null && !retvalRelease.inquiryProductList.isEmpty()) {
                        intent.putExtra("code", retvalRelease.inquiryProductList.get(0).code);
                    }
                    startActivity(intent);
                } else if (tag.equals("2")) {  //查看详情
                    Intent intent = new Intent();
                    intent.setClass(this, ProductDetailActivity.class);
                    // Expects the "data_product" extra with a retval, since retvalProduct is set
                    // only from it.
                    intent.putExtra("productId", retvalProduct.id);
                    startActivity(intent);
                }
                // Closes this screen after every view-detail click, whether or not a detail page
                // was started.
                finish();
                break;

            case R.id.wechat_one:
                // The analytics event is sent before the install check, so it is counted even when
                // WeChat is missing.
                MobclickAgentEvents.actionEvent(this,"share","circle");

                if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    new ShareAction(PublishSuccessShareActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(mShareViewTool.umShareListener)
                            .withText(text)
                            .withTargetUrl(mShareUrl)
                            .withMedia(image)
                            .withTitle(title)
                            .share();
                } else {
                    ToastUtils.showError(PublishSuccessShareActivity.this, "请安装微信客户端");
                }
                break;
            case R.id.share_qq:
                MobclickAgentEvents.actionEvent(this,"share","qq");

                // Unlike the WeChat cases, QQ is shared without checking that the app is
                // installed.
                new ShareAction(PublishSuccessShareActivity.this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(mShareViewTool.umShareListener)
                        .withTitle(title)
                        .withText(text)
                        .withTargetUrl(mShareUrl)
                        .withMedia(image)
                        .share();
                break;
            case R.id.share_sina:
                MobclickAgentEvents.actionEvent(this,"share","weibo");

                // Weibo text is limited, so the middle part gets shortened
                String shareText = title + text + mShareUrl;
                // When title, text and URL together pass 135 characters, only text is shortened.
                // It keeps its first length minus excess minus 15 characters, floored at zero by
                // Math.max. Example: a 14-character title, 40-character text and 100-character URL
                // total 154, so the excess is 19. Then 40 - 19 - 15 = 6 characters of text remain,
                // giving 120. When excess plus 15 reaches the text length, the text is dropped
                // entirely.
                if (shareText != null && shareText.length() > 135) {
                    int cutNum = shareText.length() - 135;
                    String preContent = text;
                    String cutStr = preContent.substring(0, Math.max(0, preContent.length() - cutNum - 15));
                    shareText = title + cutStr + mShareUrl;
                } else {
                    shareText = title + text + mShareUrl;
                }
                // Weibo gets the URL inside its text, with no separate title or target URL.
                new ShareAction(PublishSuccessShareActivity.this)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(mShareViewTool.umShareListener)
                        .withText(shareText)
                        .withMedia(image)
                        .share();
                break;
            case R.id.wechat_two:
                MobclickAgentEvents.actionEvent(this,"share","wechat");
                // Same share as the moments case but to a WeChat chat, with the same install check
                // and error toast.
                if (mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    new ShareAction(PublishSuccessShareActivity.this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(mShareViewTool.umShareListener)
                            .withText(text)
                            .withTargetUrl(mShareUrl)
                            .withMedia(image)
                            .withTitle(title)
                            .share();
                } else
                    ToastUtils.showError(PublishSuccessShareActivity.this, "请安装微信客户端");
                break;
        }

    }

    /**
     * With false, AndroidAutoSize scales this screen by height, and getSizeInDp gives 650 as the
     * design height in dp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 650F;
    }
}
