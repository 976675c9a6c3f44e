/*
 * Looks up and exposes the widgets of a RelativeLayout whose fields and ids match
 * ReleaseProductSucView one for one. initModule binds three info TextViews, an image, a text line,
 * a LinearLayout and five icons, and setListeners then gives the five icons one shared click
 * listener. Content goes straight into the public fields, while the icons are reachable only
 * through their clicks.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class ReleasePurchaseSucView extends RelativeLayout {
    public TextView tv_qiugou_info;
    public TextView tv_caigouliang_info;
    public TextView tv_chundu_info;
    private ImageView iv_pyq;
    private ImageView iv_wx;
    private ImageView iv_qq;
    private ImageView iv_weibo;
    private ImageView iv_cancel;
    public ImageView product_image;
    private LinearLayout ll_product_info;
    public TextView tv_share_info;

    public ReleasePurchaseSucView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call once after inflation; setListeners depends on the icon fields being non-null.
     */
    public void initModule() {
        tv_qiugou_info = (TextView) findViewById(R.id.tv_qiugou_info);
        tv_caigouliang_info = (TextView) findViewById(R.id.tv_caigouliang_info);
        tv_chundu_info = (TextView) findViewById(R.id.tv_chundu_info);
        iv_pyq = (ImageView) findViewById(R.id.iv_pyq);
        iv_wx = (ImageView) findViewById(R.id.iv_wx);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);
        iv_weibo = (ImageView) findViewById(R.id.iv_weibo);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        product_image = (ImageView) findViewById(R.id.product_image);
        ll_product_info = (LinearLayout) findViewById(R.id.ll_product_info);
        tv_share_info = (TextView) findViewById(R.id.tv_share_info);
    }

    /**
     * Because one listener serves every icon, its onClick has to switch on the clicked view's id.
     */
    public void setListeners(OnClickListener onClickListener) {
        iv_pyq.setOnClickListener(onClickListener);
        iv_wx.setOnClickListener(onClickListener);
        iv_qq.setOnClickListener(onClickListener);
        iv_cancel.setOnClickListener(onClickListener);
        iv_weibo.setOnClickListener(onClickListener);
    }
}
