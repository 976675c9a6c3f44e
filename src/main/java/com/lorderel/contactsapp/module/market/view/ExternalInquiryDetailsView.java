/*
 * Shows one inquiry record in the child views of this layout. initModule saves the caller's type
 * flag, sets up the title bar and caches the child views. After that, setListener attaches one
 * shared click handler, and initView fills text, icons and bottom menus from an
 * ExternalInquiryDetailsDataInfo. initModule must run first, because setListener, initView and
 * hintView dereference the fields it assigns. The current user id and the type flag choose which
 * bottom menu stays visible, while the record's status and price status set the quote button's
 * label and whether it can be clicked.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.ExternalInquiryDetailsDataInfo;
import com.lorderel.contactsapp.tools.IndustryTimeUtils;
import com.squareup.picasso.Picasso;

public class ExternalInquiryDetailsView extends LinearLayout {

    private TextView mContactHim;
    private TextView mQuote;
    private ImageView mRedMessage;
    private FrameLayout llCollectCount;
    private LinearLayout mLlBottomMenuOther;
    private LinearLayout mLlBottomMenuMyself;
    private TextView mDeleteInquiry;
    private TextView mEditInquiry;
    private TextView mTvDescription;
    private TextView mTvWorkDetailAddress;
    private RelativeLayout mProductInfo;
    private TextView mPersonProduct2Name;
    private TextView mUserName;
    private TextView mUpdatedAt;
    private TextView mOfferCount;
    private TextView mCollectCount;
    private TextView mIsExpired;
    private TextView mTvProduct2Name;
    private TextView mTvSpecPackage;
    private TextView mTvBuyCount;
    private TextView mTvCasMark;
    private TextView mPersonIntroduce;
    private TextView mTvGetGoodsAdsText;
    private TextView mPersonCustomerName;
    private TextView mUserJob;
    private ImageView mUserHeadAvatar;
    private TextView mTvPurity;
    private TextView mTvValidDate;
    private ImageView mBack;
    public ImageView ivAddDynamic;
    private ImageView ivSearch;
    private TextView messageTitle;
    private TextView registerTitle;
    private Context mContext;
    private ImageView ivStatus;
    /**
     * Starts as an empty string so that mType.equals("0") in initView works even when initModule
     * received null, since initModule overwrites this only for a non-null type.
     */
    private String mType="";
    private LinearLayout llCardInto;

    public ExternalInquiryDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Views are looked up with findViewById on this layout, so call this once its child views
     * exist. The title set here is replaced by initView when the record carries a goods id.
     */
    public void initModule(String type) {
        if (type!=null) {
            mType=type;
        }
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText(mContext.getString(R.string.procurement_details));
        registerTitle.setVisibility(View.GONE);
        // Shown with the alert icon; the field is public, so the host can reach this view
        // directly.
        ivAddDynamic.setVisibility(View.VISIBLE);
        ivAddDynamic.setImageResource(R.drawable.mbgroup_alert_icon);
        assignViews();
    }

    private void assignViews() {
        mUserHeadAvatar = (ImageView) findViewById(R.id.user_head_avatar);
        llCardInto = (LinearLayout) findViewById(R.id.ll_card_into);

        ivStatus = (ImageView) findViewById(R.id.iv_status);
        mUserName = (TextView) findViewById(R.id.user_name);
        mUpdatedAt = (TextView) findViewById(R.id.updated_at);
        mUserJob = (TextView) findViewById(R.id.user_job);
        mIsExpired = (TextView) findViewById(R.id.is_expired);

        mPersonProduct2Name = (TextView) findViewById(R.id.person_product2_name);
        mTvProduct2Name = (TextView) findViewById(R.id.tv_product2_name);
        mTvCasMark = (TextView) findViewById(R.id.tv_cas_mark);
        mTvSpecPackage = (TextView) findViewById(R.id.tv_spec_package);
        mTvBuyCount = (TextView) findViewById(R.id.tv_buy_count);
        mTvPurity = (TextView) findViewById(R.id.tv_purity);
        mTvValidDate = (TextView) findViewById(R.id.tv_valid_date);



        mPersonIntroduce = (TextView) findViewById(R.id.person_introduce);
        mTvDescription = (TextView) findViewById(R.id.tv_description);

        mTvGetGoodsAdsText = (TextView) findViewById(R.id.tv_get_goods_ads_text);
        mPersonCustomerName = (TextView) findViewById(R.id.person_customer_name);
        mTvWorkDetailAddress = (TextView) findViewById(R.id.tv_work_detail_address);

        mProductInfo = (RelativeLayout) findViewById(R.id.product_info);
        mLlBottomMenuMyself = (LinearLayout) findViewById(R.id.ll_bottom_menu_myself);
        mOfferCount = (TextView) findViewById(R.id.offer_count);
        mRedMessage = (ImageView) findViewById(R.id.red_message);
        mDeleteInquiry = (TextView) findViewById(R.id.delete_inquiry);
        mEditInquiry = (TextView) findViewById(R.id.edit_inquiry);

        mLlBottomMenuOther = (LinearLayout) findViewById(R.id.ll_bottom_menu_other);
        mCollectCount = (TextView) findViewById(R.id.collect_count);
        llCollectCount = (FrameLayout) findViewById(R.id.ll_collect_count);
        mContactHim = (TextView) findViewById(R.id.contact_him);
        mQuote = (TextView) findViewById(R.id.quote);
    }

    /**
     * Returns the quote button; initView sets its label and, for statuses "1" and "2" without a
     * price status, makes it non-clickable.
     */
    public TextView getQuote() {
        return mQuote;
    }

    /**
     * One listener serves twelve views, so it must tell them apart by the clicked view. Call this
     * before initView: View.setOnClickListener makes a view clickable again, which would undo
     * initView's setClickable(false) on the quote button.
     */
    public void setListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
        registerTitle.setOnClickListener(listener);
        ivAddDynamic.setOnClickListener(listener);
        mOfferCount.setOnClickListener(listener);
        mDeleteInquiry.setOnClickListener(listener);
        mEditInquiry.setOnClickListener(listener);
        mCollectCount.setOnClickListener(listener);
        mContactHim.setOnClickListener(listener);
        mQuote.setOnClickListener(listener);
        mUserHeadAvatar.setOnClickListener(listener);
        mUserName.setOnClickListener(listener);
        llCardInto.setOnClickListener(listener);
    }

    public void initView(ExternalInquiryDetailsDataInfo data) {
        // An empty price status selects the first quote label in each status branch below; any
        // other value selects the second label.
        String priceStatus = data.getPrice_status();
        // The avatar is loaded only for a non-empty URL; otherwise the image view keeps whatever
        // it already shows.
        if (!"".equals(data.getUser().getAvatar())) {
            Picasso.with(mContext).load(data.getUser().getAvatar()).into(mUserHeadAvatar);
        }
        mUserName.setText(data.getUser().getRealname());
        // Joins position and company with a slash, for example position "Buyer" and company "X"
        // give "Buyer/X".
        mUserJob.setText(data.getUser().getPosition() + "/" + data.getUser().getCompany());
        mUpdatedAt.setText(new IndustryTimeUtils().getTime(data.getUpdated_at()));
        mTvProduct2Name.setText(data.getName());
        mTvCasMark.setText(data.getCas());
        // Count, unit, slash and package, for example "25", "kg" and "drum" give "25kg/drum". The
        // check further down replaces this with "--" when the count is empty or "--".
        mTvSpecPackage.setText(data.getSpec_count()+data.getSpec_unit()+"/"+data.getSpec_package());
        // An empty or "--" buy package falls back to the unit, so count "10" with unit "kg" shows
        // "10kg"; otherwise the package name follows the count.
        if ("".equals(data.getBuy_package()) || "--".equals(data.getBuy_package())) {
            mTvBuyCount.setText(data.getBuy_count() + data.getBuy_unit());
        } else {
            mTvBuyCount.setText(data.getBuy_count() + data.getBuy_package());
        }
        if ("--".equals(data.getSpec_count()) ||"".equals(data.getSpec_count())){
            mTvSpecPackage.setText("--");
        }
        mTvPurity.setText(data.getPurity());
        // A negative day count such as "-3" selects the expired label. A count of zero or more, or
        // a value that parseInt rejects (the catch), shows the remaining-days text with the raw
        // string.
        try {
            if (Integer.parseInt(data.getExpire_day()) < 0) {
                mTvValidDate.setText(data.getExpire_date() + " | 已过期");

            } else {
                mTvValidDate.setText(data.getExpire_date() + " | 还有" + data.getExpire_day() + "到期");
            }
        } catch (Exception e) {
            mTvValidDate.setText(data.getExpire_date() + " | 还有" + data.getExpire_day() + "到期");
        }

        mTvDescription.setText(data.getInfo());
        mTvGetGoodsAdsText.setText(data.getProvince() + " " +data.getCity());
        mTvWorkDetailAddress.setText(data.getAddress());

        // When the record belongs to the logged-in user, the own-record menu (delete and edit) is
        // shown and the other-user menu is hidden; otherwise it is the reverse.
        if (data.getUid().equals(PreferenceManager.getCurrentUID())) {
            mLlBottomMenuMyself.setVisibility(VISIBLE);
            mLlBottomMenuOther.setVisibility(GONE);
        } else {
            mLlBottomMenuOther.setVisibility(VISIBLE);
            mLlBottomMenuMyself.setVisibility(GONE);
        }
        // Status "0" shows the edit label. Statuses "1" and "2" show the copy label and, when
        // nobody has quoted yet, disable and grey the quote button, each with its own colour. Any
        // other status leaves the status icon, edit label and quote button as they were.
        if ("0".equals(data.getStatus())) {
            ivStatus.setImageResource(R.drawable.status_inquiry_0);
            mEditInquiry.setText(getResources().getString(R.string.edit));
            if ("".equals(priceStatus)) {
                mQuote.setText("我要报价");
            } else {
                mQuote.setText("我的报价");
            }
        } else if ("1".equals(data.getStatus())) {
            ivStatus.setImageResource(R.drawable.status_inquiry_1);
            mEditInquiry.setText(getResources().getString(R.string.copy));
            if ("".equals(priceStatus)) {
                mQuote.setClickable(false);
                mQuote.setBackgroundColor(getResources().getColor(R.color.lorderel_font_cccccc));
                mQuote.setText("我要报价");
            } else {
                mQuote.setText("我的报价");
            }
        } else if ("2".equals(data.getStatus())) {
            ivStatus.setImageResource(R.drawable.status_inquiry_2);
            mEditInquiry.setText(getResources().getString(R.string.copy));
            if ("".equals(priceStatus)) {
                mQuote.setClickable(false);
                mQuote.setBackgroundColor(getResources().getColor(R.color.gray));
                mQuote.setText("我要报价");
            } else {
                mQuote.setText("我的报价");
            }
        }

        //隐藏商品信息
        if ("0".equals(data.getGoods_id()) || "--".equals(data.getGoods_id())) {
            mProductInfo.setVisibility(GONE);
        } else {
            messageTitle.setText(mContext.getString(R.string.inquiry_details));
        }
        mOfferCount.setText("收到报价 "+data.getOffer_count());
        // is_collect "1" selects the followed style (red text and collected icon); any other value
        // selects the plain style. In both styles a collect count of "--" is shown as 0.
        if ("1".equals(data.getIs_collect())) {
            if ("--".equals(data.getCollect_count())) {
                mCollectCount.setText("已关注 " + "0");
            } else {
                mCollectCount.setText("已关注 " + data.getCollect_count());
            }
            mCollectCount.setTextColor(getResources().getColor(R.color.lorderel_font_customsred));
            mCollectCount.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_mycollect), null, null, null);
        } else {
            if ("--".equals(data.getCollect_count())) {
                mCollectCount.setText("关注" + " 0");
            } else {
                mCollectCount.setText("关注" + " " + data.getCollect_count());
            }
            mCollectCount.setTextColor(getResources().getColor(R.color.lorderel_font_black_2));
            mCollectCount.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.zan1), null, null, null);
        }
        // A positive unread count shows the red dot; hintView can hide it later without rebinding
        // the record.
        if ((Integer.parseInt(data.getUnread_count())) > 0) {
            mRedMessage.setVisibility(VISIBLE);
        } else {
            mRedMessage.setVisibility(GONE);
        } if (mType.equals("0")) {
            mLlBottomMenuOther.setVisibility(GONE);
        }
    }

    /**
     * Hides only the unread marker and leaves every other view as initView set it.
     */
    public void hintView() {
        mRedMessage.setVisibility(GONE);
    }
}
