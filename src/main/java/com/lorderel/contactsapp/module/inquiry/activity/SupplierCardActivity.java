/*
 * Shows one supplier's card. onCreate reads store_id from the launching intent and starts an
 * asynchronous request keyed by that id and the current SNAPI value from preferences. The callback
 * shows a progress dialog when the request starts and closes it on both success and failure. Only
 * a response with code "20000" fills the text rows. Any row whose value is empty has its whole
 * parent row hidden.
 */
package com.lorderel.contactsapp.module.inquiry.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.SupplierInfo;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.protocol.ApiService;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.GetSupplierInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StringUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import retrofit2.Call;

public class SupplierCardActivity extends BaseActivity {
    private Context mContext;
    private String store_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // If the caller did not add the "store_id" extra, this is null and is still passed on to
        // the request unchanged.
        store_id = getIntent().getStringExtra("store_id");
        loadData(store_id);
    }

    @Override
    public void back(View v) {
        finish();
    }

    public void loadData(String store_id) {
        Log.i("loadDatas SNAPI", PreferenceManager.getInstance().getCurrentSNAPI());
        ApiService apiService = MBRetrofitClient.getInstance();
        // enqueue runs the call asynchronously. The results arrive through the callback methods
        // below, not as a return value.
        apiService.getSupplierCard(
                PreferenceManager.getInstance().getCurrentSNAPI(),
                store_id).enqueue(new MBJsonCallback<GetSupplierInfo>() {
            @Override
            public void onStart() {
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetSupplierInfo response) {
                // The dialog is closed before branching, so it goes away whether the code signals
                // success or an error.
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String message = response.getMsg();
                // Only "20000" counts as success; any other code shows the server's message as an
                // error. A success with a null retval leaves every view as the layout defined it.
                if ("20000".equals(code)) {
                    SupplierInfo info = response.getRetval();
                    if (info != null)
                        setViewData(info);
                } else {
                    ToastUtils.showError(mContext, message);
                }
            }

            @Override
            public void onFailure(Call<GetSupplierInfo> call, Throwable t) {
                // A network or parsing failure still has to close the dialog; the throwable is
                // then turned into a user message by ToastUtils.
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(mContext, t);
            }
        });
    }

    public void setViewData(SupplierInfo info) {
        if (info != null) {
            setTextAndVisible(R.id.tv_name, info.getStore_name());
            setTextAndVisible(R.id.tv_type, info.getSupply_type());
            setTextAndVisible(R.id.tv_annual_sales, info.getAnnual_sales());
            setTextAndVisible(R.id.tv_employees, info.getEmployees());
            setTextAndVisible(R.id.tv_industry, info.getIndustry());
            setTextAndVisible(R.id.tv_location, info.getRegion_name());
            setTextAndVisible(R.id.tv_name, info.getStore_name());
        }
    }

    /**
     * When StringUtils.isNull reports the content as empty, this hides the TextView's parent, so
     * the whole row and its label disappear, not just the value. Nothing here makes a hidden row
     * visible again, so later non-empty data will not bring it back. The cast assumes that id
     * belongs to a TextView.
     */
    public void setTextAndVisible(int id, String content) {
        TextView textView = (TextView) getView(id);
        if (StringUtils.isNull(content)) {
            ViewGroup parent = (ViewGroup) textView.getParent();
            if (parent != null) {
                parent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(parent, View.GONE);
            }
        } else {
            textView.setText(content);
        }
    }

}
