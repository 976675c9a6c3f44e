/*
 * Shows a summary of an item that was just published and lets the user share it to WeChat, QQ or
 * Weibo, or open the item's details. The constructor registers the platform credentials and sets
 * the info text. setDatas then fills the view according to mType ("purchase", "inquiry" or
 * "product") and stores the share URL. onClick serves every button: on each click it rebuilds the
 * share text, title and thumbnail. It then closes the screen, starts a share whose result goes to
 * umShareListener, or opens a detail screen for the item's id.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.constant.MobclickAgentEvents;
import com.lorderel.contactsapp.module.market.activity.ExternalInquiryDetailsActivity;
import com.lorderel.contactsapp.module.market.activity.ProductDetailActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductSucActivity;
import com.lorderel.contactsapp.module.market.view.ReleaseProductSucView;
import com.lorderel.contactsapp.protocol.model.ReleaseSuccessInfo;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ReleaseProductSucController implements View.OnClickListener {
    /**
     * Expected to be "purchase", "inquiry" or "product"; any other value fills no fields and opens
     * nothing from ll_product_info.
     */
    private String mType;
    private ReleaseProductSucActivity mContext;
    private ReleaseProductSucView mReleasePurchaseSucView;
    private String info;
    /**
     * Taken from the item in setDatas; it stays null when the item is null or the type is not
     * recognised.
     */
    private String mShareUrl;
    private ReleaseSuccessInfo buyGoodsAddInfo;
    /**
     * First image URL for product items whose image field holds a comma-separated list.
     */
    private String mUrl;
    private String mImage;
    private UMImage image;
    private String text;
    private String title;
    private UMShareAPI mShareAPI;
    /**
     * One result listener serves every platform: success and failure show a toast, and cancelling
     * shows nothing.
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

    public ReleaseProductSucController(ReleaseProductSucActivity mContext, ReleaseProductSucView releasePurchaseSucView, ReleaseSuccessInfo buyGoodsAddInfo, String type, String info) {
        this.mContext = mContext;
        this.mReleasePurchaseSucView = releasePurchaseSucView;
        this.mType = type;
        this.info = info;
        this.buyGoodsAddInfo = buyGoodsAddInfo;
        // Credentials are registered before onClick can start any share.
        initShareSDK();
        // The info text is shown even when buyGoodsAddInfo is null.
        mReleasePurchaseSucView.tv_share_info.setText(info);
        setDatas(buyGoodsAddInfo);
    }

    /**
     * With a null item every field keeps its layout default; mType must be non-null here, since
     * equals is called on it.
     */
    private void setDatas(ReleaseSuccessInfo buyGoodsAddInfo) {
        if(buyGoodsAddInfo !=null){
            if (mType.equals("purchase")) {
                mReleasePurchaseSucView.tv_qiugou_info.setText(buyGoodsAddInfo.getName());
                String buy_unit = buyGoodsAddInfo.getBuy_unit();
                buyGoodsAddInfo.getBuy_package();
                if (buy_unit != null) {
                    buy_unit.length();
                }
                // Purchase items show the count under a packaging label with no unit, and purity
                // with no percent sign.
                mReleasePurchaseSucView.tv_caigouliang_info.setText("包装：" + buyGoodsAddInfo.getBuy_count());
                mReleasePurchaseSucView.tv_chundu_info.setText("纯度：" + buyGoodsAddInfo.getPurity());
                mShareUrl = buyGoodsAddInfo.getShare_url();
                //图片展示
                mImage = buyGoodsAddInfo.getImage();
                // A null or empty image URL hides the image view instead of showing a placeholder.
                if (mImage != null && mImage.length() > 0) {//不存在则展示为空
                    //network img
                    Picasso.with(mContext)
                            .load(mImage)
                            .placeholder(R.drawable.dyssmallimage)// 占位图
                            .error(R.drawable.ic_circle_default)// 错误图片
                            .fit()
                            .into(mReleasePurchaseSucView.product_image);
                    mReleasePurchaseSucView.product_image.setVisibility(View.VISIBLE);
                } else {
                    mReleasePurchaseSucView.product_image.setVisibility(View.GONE);
                }
            } else if (mType.equals("inquiry")) {
                mReleasePurchaseSucView.tv_qiugou_info.setText("求购：" + buyGoodsAddInfo.getName());
                String buy_unit = buyGoodsAddInfo.getBuy_unit();
                String buy_package = buyGoodsAddInfo.getBuy_package();
                // The unit falls back to the package text when it is null or empty: count "50",
                // unit "" and package "kg" give "采购量：50 kg".
                if (buy_unit != null && buy_unit.length() > 0) {
                    buy_unit = buy_unit;
                } else {
                    buy_unit = buy_package;
                }
                mReleasePurchaseSucView.tv_caigouliang_info.setText("采购量：" + buyGoodsAddInfo.getBuy_count() + " " + buy_unit);
                mReleasePurchaseSucView.tv_chundu_info.setText("纯度：" + buyGoodsAddInfo.getPurity());
                mShareUrl = buyGoodsAddInfo.getShare_url();
                mImage = buyGoodsAddInfo.getImage();
                if (mImage != null && mImage.length() > 0) {//不存在则展示为空
                    //network img
                    Picasso.with(mContext)
                            .load(mImage)
                            .placeholder(R.drawable.dyssmallimage)// 占位图
                            .error(R.drawable.ic_circle_default)// 错误图片
                            .fit()
                            .into(mReleasePurchaseSucView.product_image);
                    mReleasePurchaseSucView.product_image.setVisibility(View.VISIBLE);
                } else {
                    mReleasePurchaseSucView.product_image.setVisibility(View.GONE);
                }
            } else if (mType.equals("product")) {
                mReleasePurchaseSucView.tv_qiugou_info.setText(buyGoodsAddInfo.getName());
                String buy_unit = buyGoodsAddInfo.getBuy_unit();
                String buy_package = buyGoodsAddInfo.getBuy_package();
                if (buy_unit != null) {
                    buy_unit.length();
                }
                String buy_count = buyGoodsAddInfo.getBuy_count();
                // The spec line is hidden when the count is null, empty or "0", and VdsAgent is
                // told of each visibility change; the text is still set below either way.
                if (buy_count != null && buy_count.length() != 0 && !buy_count.equals("0")) {
                    TextView tv_caigouliang_info = mReleasePurchaseSucView.tv_caigouliang_info;
                    tv_caigouliang_info.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tv_caigouliang_info, View.VISIBLE);
                } else {
                    TextView tv_caigouliang_info = mReleasePurchaseSucView.tv_caigouliang_info;
                    tv_caigouliang_info.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tv_caigouliang_info, View.GONE);
                }
                // For example, count "25", unit "kg" and package "bag" give "产品规格：25 kg/bag".
                mReleasePurchaseSucView.tv_caigouliang_info.setText("产品规格：" + buyGoodsAddInfo.getBuy_count() + " " + buy_unit + "/" + buy_package);
                mReleasePurchaseSucView.tv_chundu_info.setText("纯度：" + buyGoodsAddInfo.getPurity() + " %");
                mShareUrl = buyGoodsAddInfo.getShare_url();
                //图片展示
                mImage = buyGoodsAddInfo.getImage();
                // Only the first of several comma-separated URLs is loaded: "a.jpg,b.jpg" loads
                // "a.jpg".
                if (mImage != null && mImage.length() > 0) {
                    if (mImage.contains(",")) {
                        String[] urls = mImage.split("\\,");
                        mUrl = urls[0];
                    } else {
                        mUrl = mImage;
                    }
                    Picasso.with(mContext)
                            .load(mUrl)
                            .placeholder(R.drawable.dyssmallimage)// 占位图
                            .error(R.drawable.ic_circle_default)// 错误图片
                            .centerCrop()
                            .fit()
                            .into(mReleasePurchaseSucView.product_image);
                    mReleasePurchaseSucView.product_image.setVisibility(View.VISIBLE);
                } else {
                    // Product items with no image show a bundled default picture instead of hiding
                    // the view, unlike the other two types.
                    Picasso.with(mContext)
                            .load(R.drawable.no_release_product_icon)
                            .placeholder(R.drawable.dysbigimage)// 占位图
                            .error(R.drawable.ic_circle_default)// 错误图片
                            .fit()
                            .centerCrop()
                            .into(mReleasePurchaseSucView.product_image);
                    mReleasePurchaseSucView.product_image.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // 分享
        mShareAPI = UMShareAPI.get(mContext);
        //分享的内容和图片
        text =  buyGoodsAddInfo==null?"":buyGoodsAddInfo.getName() ;
        // The thumbnail is always the app icon resource, never the item's own image.
        image = new UMImage(mContext, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon));
        title = "我在化工圈发布了产品"+"\"" +text+"\"" + "，快来看看吧 ";
        switch (v.getId()) {
            //返回按钮
            case R.id.iv_cancel:
                mContext.finish();
                break;
            //微信朋友圈
            case R.id.iv_pyq:
                MobclickAgentEvents.actionEvent(mContext, "share", "circle");
                // The WeChat targets check that the client is installed and show a toast if it is
                // not; the QQ share starts without that check.
                if (mShareAPI.isInstall(mContext, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    new ShareAction(mContext)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .withText(text)
                            .withTargetUrl(mShareUrl)
                            .withMedia(image) //设置缩略图（内容不能为null）
                            .withTitle(title)
                            .share();
                } else {
                    ToastUtils.showError(mContext, "请安装微信客户端");
                }
                break;
            //QQ
            case R.id.iv_qq:
                MobclickAgentEvents.actionEvent(mContext, "share", "qq");
                new ShareAction(mContext)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withTitle(title)
                        .withText(text)
                        .withTargetUrl(mShareUrl)
                        .withMedia(image)
                        .share();
                break;
            //微信
            case R.id.iv_wx:
                MobclickAgentEvents.actionEvent(mContext, "share", "wechat");
                if (mShareAPI.isInstall(mContext, SHARE_MEDIA.WEIXIN)) {
                    new ShareAction(mContext)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .withText(text)
                            .withTargetUrl(mShareUrl)
                            .withMedia(image)
                            .withTitle(title)
                            .share();
                } else {
                    ToastUtils.showError(mContext, "请安装微信客户端");
                }
                break;
            //微博
            case R.id.iv_weibo:
                MobclickAgentEvents.actionEvent(mContext, "share", "weibo");
                // Weibo takes one text made of title, name and link. If that text is over 135
                // characters, the name is cut by the excess plus 15 more. With 140 characters and
                // a 40-character name, the excess is 5 and 20 characters of the name are kept.
                // Math.max keeps the cut from going below zero.
                String content = title+text+mShareUrl;
                String shortText = "";
                String weiboText;
                if(content != null && content.length() >135){
                    int count = 0;
                    count = content.length() - 135;
                    shortText = text.substring(0, Math.max(0, text.length() - count - 15));
                    weiboText = title + shortText+mShareUrl;
                }else{
                    weiboText = title + text+mShareUrl;//微博没有content 和  title
                }

                new ShareAction(mContext)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withText(weiboText)
                        .withMedia(image)
                        .share();
                break;
            // Purchase and inquiry items both open inquiry details with "code", and product items
            // open product details with "productId"; buyGoodsAddInfo must be non-null for this
            // button.
            case R.id.ll_product_info:
                if(mType.equals("purchase")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, ExternalInquiryDetailsActivity.class);
                    intent.putExtra("code", buyGoodsAddInfo.getId());
                    mContext.startActivity(intent);
                }else if(mType.equals("inquiry")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, ExternalInquiryDetailsActivity.class);
                    intent.putExtra("code", buyGoodsAddInfo.getId());
                    mContext.startActivity(intent);
                }else if(mType.equals("product")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, ProductDetailActivity.class);
                    intent.putExtra("productId", buyGoodsAddInfo.getId());
                    mContext.startActivity(intent);
                }
                break;
            default:break;
        }
    }
    /**
     * Registers the app credentials for WeChat, Sina Weibo and QQ in the share library's global
     * configuration; this runs again for each new controller.
     */
    private void initShareSDK() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //微信 appid appsecret
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");//新浪微博 appkey appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");// QQ和Qzone appid appkey
    }

}
