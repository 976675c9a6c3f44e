/*
 * Shows the current user's store profile without editing. onCreate looks up the title bar and info
 * views, renames the title and hides the register title. initDate then requests the store info
 * with the current SN API value and UID, with a progress dialog shown until the call returns. A
 * response with code "20000" and a non-null retval is copied into the views by viewData. Other
 * codes show the server message as an error toast, and network failures go through
 * ToastUtils.handleError.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.StoreInfo;
import com.lorderel.contactsapp.protocol.response.GetShopInfoResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;

import retrofit2.Call;

/**
 * 商家铺设展示界面
 */

public class ShopAuditInfoActivity extends BaseActivity {
    private static final int QUESTIONBACK = 4;
    /**
     * Holds this activity so the anonymous callbacks can pass it as a Context.
     */
    private ShopAuditInfoActivity mContext;

    private RelativeLayout mRlMyCardTitiebar;
    private ImageView mBlack;
    private TextView mMessageTitle;
    private TextView mRegisterTitle;
    private ImageView mIvAddDynamic;
    private ImageView mIvSearch;
    private ImageView mImgSrc;
    private TextView centerVertical;
    private TextView tvIndustry;
    private TextView mCompanyName;
    private TextView mUserName;
    private TextView mUserJob;
    private TextView mPhoneNumber;
    private TextView mProductCount;



    @Override
    protected int getLayoutId() {
        return R.layout.me_shop_audit_info_authentication;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // initView must run first, because the callback from initDate writes into the views that
        // initView looks up.
        initView();
        initDate();
    }

    private void initView() {
        mRlMyCardTitiebar = (RelativeLayout) findViewById(R.id.rl_my_card_titiebar);
        mBlack = (ImageView) findViewById(R.id.black);
        mMessageTitle = (TextView) findViewById(R.id.message_title);
        mRegisterTitle = (TextView) findViewById(R.id.register_title);
        mIvAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        mIvSearch = (ImageView) findViewById(R.id.iv_search);
        mImgSrc = (ImageView) findViewById(R.id.img_src);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        mCompanyName = (TextView) findViewById(R.id.company_name);
        mUserName = (TextView) findViewById(R.id.user_name);
        mUserJob = (TextView) findViewById(R.id.user_job);
        mPhoneNumber = (TextView) findViewById(R.id.phone_number);
        mProductCount = (TextView) findViewById(R.id.product_count);

        mMessageTitle.setText(R.string.shop_info);
        mRegisterTitle.setVisibility(View.GONE);

        // Tapping the back image closes the screen.
        mBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopAuditInfoActivity.this.finish();

            }
        });

    }


    private void initDate() {
        ProgressDialogUtils.create(mContext);
        // The call is enqueued, so its callbacks arrive after onCreate has returned.
        final Call<GetShopInfoResponse> storeInfo = MBRetrofitClient.getInstance().getStoreInfo(PreferenceManager.getCurrentSNAPI(), PreferenceManager.getCurrentUID());
        storeInfo.enqueue(new MBJsonCallback<GetShopInfoResponse>() {
            @Override
            public void onSuccess(GetShopInfoResponse response) {
                // The dialog is dismissed before the code is checked, so it closes on success and
                // on server-side error alike.
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    StoreInfo storeInfo = response.getRetval();
                    // A success response without a retval leaves the layout defaults in place and
                    // shows no message.
                    if (storeInfo != null) {
                        viewData(storeInfo);
                    }
                } else {
                    ToastUtils.showError(mContext, msg);
                }

            }

            @Override
            public void onFailure(Call<GetShopInfoResponse> call, Throwable t) {
                ToastUtils.handleError(mContext, t);
                ProgressDialogUtils.dismiss();
                // The superclass handler runs only after the dialog is dismissed and the error is
                // shown.
                super.onFailure(call, t);
            }
        });


    }

    private void viewData(StoreInfo storeInfo) {
        // The image load is skipped only for an exactly empty background string. Otherwise Picasso
        // loads it asynchronously into the header image.
        if (!"".equals(storeInfo.getBackground())) {
            Picasso.with(mContext).load(storeInfo.getBackground()).into(mImgSrc);
        }
        mCompanyName.setText(storeInfo.getCompany());
        tvIndustry.setText(storeInfo.getIndustry());
        mUserName.setText(storeInfo.getRealname());
        mUserJob.setText(storeInfo.getPosition());
        mPhoneNumber.setText(storeInfo.getMobile());
        mProductCount.setText(storeInfo.getGoods_count());
    }


}
