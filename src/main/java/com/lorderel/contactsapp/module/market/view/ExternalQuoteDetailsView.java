/*
 * Shows one quote record in the child views of this layout, following the same steps as the
 * inquiry view: initModule, then setListener, then initView. initModule saves the type flag, sets
 * the offerer title, hides the add icon and caches the child views. initView splits on whether the
 * quote belongs to the logged-in user. The owner sees neither the company block nor the bottom
 * menu. Any other user sees the quoter's profile and a bottom menu that changes with the quote
 * status. The status icon, price, quantity, purity, spec, period and description are filled in
 * either case.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.ExternalPriceDetailsInfo;
import com.lorderel.contactsapp.tools.IndustryTimeUtils;
import com.squareup.picasso.Picasso;

public class ExternalQuoteDetailsView extends LinearLayout {

    private TextView mPersonIntroduce;
    private TextView mTvDescription;
    private TextView mPersonTvGetGoodsAdsText;
    private TextView mUserJob;
    private TextView mUserName;
    private TextView mUpdatedAt;
    private ImageView mUserHeadAvatar;
    private ImageView mBack;
    public ImageView ivAddDynamic;
    private ImageView ivSearch;
    private TextView messageTitle;
    private TextView registerTitle;
    private Context mContext;
    private TextView mBuyName;
    private TextView mMyQuote;
    private ImageView mIvStatus;

    private TextView mPersonSupplyNumber;
    private TextView mTvSupplyNumber;
    private TextView mTvSupplyPurity;
    private TextView mTvStockGoodsPeriod;
    private TextView mTvSupplyGoodsSpecification;
    private LinearLayout mCompanyInformation;
    private RelativeLayout mProductInfo;
    private LinearLayout mLlBottomMenuMyself;
    private TextView mRefused;
    private TextView mContactHim;
    private TextView mReceiveQuote;
    private TextView mLeftTvSupplyPurity;
    private TextView mLeftTvSupplyGoodsSpecification;
    private TextView mLeftTvStockGoodsPeriod;
    private RelativeLayout mBuyNameBack;
    /**
     * An empty default keeps mType.equals in initView working when initModule got null; both "1"
     * and the default then fall into the non-clickable branch.
     */
    private String mType ="";
    private ImageView ivEnterInto;

    public ExternalQuoteDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * The add icon starts hidden here; initView shows it again only for the owner's own quote with
     * status "0".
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

        messageTitle.setText(mContext.getString(R.string.offerer_details));
        registerTitle.setVisibility(View.GONE);
        ivAddDynamic.setVisibility(View.GONE);
        ivAddDynamic.setImageResource(R.drawable.mbgroup_alert_icon);
        assignViews();
    }

    private void assignViews() {

        mBuyNameBack = (RelativeLayout) findViewById(R.id.buy_name_back);

        mBuyName = (TextView) findViewById(R.id.buy_name);
        mCompanyInformation = (LinearLayout) findViewById(R.id.company_information);
        ivEnterInto = (ImageView) findViewById(R.id.iv_enter_into);
        mUserHeadAvatar = (ImageView) findViewById(R.id.user_head_avatar);
        mUserName = (TextView) findViewById(R.id.user_name);
        mUpdatedAt = (TextView) findViewById(R.id.updated_at);
        mUserJob = (TextView) findViewById(R.id.user_job);
        mPersonTvGetGoodsAdsText = (TextView) findViewById(R.id.person_tv_get_goods_ads_text);
        mMyQuote = (TextView) findViewById(R.id.my_quote);

        mIvStatus = (ImageView) findViewById(R.id.iv_status);

        mPersonSupplyNumber = (TextView) findViewById(R.id.person_supply_number);
        mTvSupplyNumber = (TextView) findViewById(R.id.tv_supply_number);
        mLeftTvSupplyPurity = (TextView) findViewById(R.id.left_tv_supply_purity);
        mTvSupplyPurity = (TextView) findViewById(R.id.tv_supply_purity);
        mLeftTvSupplyGoodsSpecification = (TextView) findViewById(R.id.left_tv_supply_goods_specification);
        mTvSupplyGoodsSpecification = (TextView) findViewById(R.id.tv_supply_goods_specification);
        mLeftTvStockGoodsPeriod = (TextView) findViewById(R.id.left_tv_stock_goods_period);
        mTvStockGoodsPeriod = (TextView) findViewById(R.id.tv_stock_goods_period);
        mPersonIntroduce = (TextView) findViewById(R.id.person_introduce);
        mTvDescription = (TextView) findViewById(R.id.tv_description);

        mProductInfo = (RelativeLayout) findViewById(R.id.product_info);
        mLlBottomMenuMyself = (LinearLayout) findViewById(R.id.ll_bottom_menu_myself);
        mRefused = (TextView) findViewById(R.id.refused);
        mContactHim = (TextView) findViewById(R.id.contact_him);
        mReceiveQuote = (TextView) findViewById(R.id.receive_quote);


    }
    /**
     * Nine views share one listener. Call this before initView, because setOnClickListener makes a
     * view clickable again and would undo initView's setClickable(false) on the receive button and
     * the buy-name row.
     */
    public void setListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
        registerTitle.setOnClickListener(listener);
        ivAddDynamic.setOnClickListener(listener);
        mProductInfo.setOnClickListener(listener);
        mRefused.setOnClickListener(listener);
        mContactHim.setOnClickListener(listener);
        mReceiveQuote.setOnClickListener(listener);
        mUserHeadAvatar.setOnClickListener(listener);
        mBuyNameBack.setOnClickListener(listener);
    }


    public void initView(ExternalPriceDetailsInfo data) {
        // Owner branch: the company block and the bottom menu are hidden, so refuse, contact and
        // receive cannot be reached for one's own quote.
        if (data.getUid().equals(PreferenceManager.getCurrentUID())) {
            mCompanyInformation.setVisibility(GONE);
            mLlBottomMenuMyself.setVisibility(GONE);
            // getStatus is dereferenced directly, so the record's status must be non-null here and
            // in the other branch.
            if (data.getStatus().equals("0"))
                ivAddDynamic.setVisibility(VISIBLE);
            else {
                ivAddDynamic.setVisibility(GONE);
            }
            // Only a goods id of "0" hides the product block for the owner; the other branch
            // always hides it.
            if ("0".equals(data.getGoods_id())) {
                mProductInfo.setVisibility(GONE);
            }
            mPersonTvGetGoodsAdsText.setText("我的报价");
        } else {
            mCompanyInformation.setVisibility(View.VISIBLE);
            mProductInfo.setVisibility(GONE);
            mLlBottomMenuMyself.setVisibility(VISIBLE);

            // Non-owner branch: fills the quoter's avatar (only for a non-empty URL), name,
            // "position/company" line and relative update time.
            if (!"".equals(data.getUser().getAvatar())) {
                Picasso.with(mContext).load(data.getUser().getAvatar()).into(mUserHeadAvatar);
            }
            mUserName.setText(data.getUser().getRealname());
            mUserJob.setText(data.getUser().getPosition() + "/" + data.getUser().getCompany());
            mUpdatedAt.setText(new IndustryTimeUtils().getTime(data.getUpdated_at()));
            mPersonTvGetGoodsAdsText.setText("TA的报价");
            // Statuses "1" and "2" hide refuse and receive, leaving contact as the only action in
            // red with white text. Status "3" hides the whole bottom menu, and status "0" leaves
            // all three buttons.
            if (data.getStatus().equals("2") || data.getStatus().equals("1")) {
                mRefused.setVisibility(GONE);
                mReceiveQuote.setVisibility(GONE);
                mContactHim.setBackgroundResource(R.color.lorderel_font_customsred);
                mContactHim.setTextColor(getResources().getColor(R.color.white));
            } else if (data.getStatus().equals("3")) {
                mLlBottomMenuMyself.setVisibility(GONE);
            }
        }

        // Unknown status values leave the status icon unchanged.
        if ("0".equals(data.getStatus())) {
            mIvStatus.setImageResource(R.drawable.icon_no_accept0);
        } else if ("1".equals(data.getStatus())) {
            mIvStatus.setImageResource(R.drawable.icon_no_accept1);
        } else if ("2".equals(data.getStatus())) {
            mIvStatus.setImageResource(R.drawable.icon_no_accept2);
        } else if ("3".equals(data.getStatus())) {
            mIvStatus.setImageResource(R.drawable.icon_no_accept3);
        }
        mBuyName.setText(data.getGoods_name());
        // The price string gets a yen sign in front, so "120" shows "￥120".
        mMyQuote.setText("￥" + data.getPrice());
        // A sell package that is neither empty nor "--" follows the count, as in "5bottle";
        // otherwise the unit is used.
        if (!"".equals(data.getSell_package())&&!"--".equals(data.getSell_package())) {
            mTvSupplyNumber.setText(data.getSell_count()+data.getSell_package());
        }else {
            mTvSupplyNumber.setText(data.getSell_count()+data.getSell_unit());
        }
        // An inquiry_status of "1" disables and greys the receive button; for any other value it
        // keeps its current state.
        if ("1".equals(data.getInquiry_status())) {
            mReceiveQuote.setClickable(false);
            mReceiveQuote.setBackgroundColor(getResources().getColor(R.color.lorderel_font_cccccc));
        }
        mTvSupplyPurity.setText(data.getPurity());
        mTvSupplyGoodsSpecification.setText(data.getSpec_count()+data.getSpec_unit()+"/"+data.getSpec_package());
        // The concatenated spec, such as "25kg/drum", is replaced by "--" when the count is empty
        // or "--".
        if ("".equals(data.getSpec_count())||"--".equals(data.getSpec_count())){
            mTvSupplyGoodsSpecification.setText("--");
        }
        mTvStockGoodsPeriod.setText(data.getPeriod());
        mTvDescription.setText(data.getInfo());
        // Only type "0" shows the enter arrow and lets the buy-name row be clicked. Every other
        // type, including the empty default, makes the row non-clickable.
        if (mType.equals("0")){
            ivEnterInto.setVisibility(VISIBLE);
            mBuyNameBack.setClickable(true);
        }else if (mType.equals("1")){
            mBuyNameBack.setClickable(false);
        }else {
            mBuyNameBack.setClickable(false);
        }
    }
}
