/*
 * Binds a buyer-info form: client-name, pickup-address and contact-name rows, a phone field, a
 * city selector, an address text, a detail-address field and a commit button. initModule binds
 * every view and hides the title-bar action. The owner then reads the public EditTexts and writes
 * the public TextViews directly. Taps on back, the rows, the city selector and commit all go to
 * one listener passed to setListeners, which needs initModule to have run first.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

public class BuysBusinessmanInfoView extends LinearLayout {

    private RelativeLayout rl_clients_name;
    private LinearLayout ll_get_product_address;
    private ImageView mBack;
    private Button bt_commit;

    /**
     * Public fields let the owning screen show chosen values and read typed input without getters.
     */
    public TextView tv_clients_name;
    public TextView tv_get_product_address;

    private RelativeLayout rl_contacts_name;
    public EditText et_contacts_phone;
    public RelativeLayout select_city;
    public TextView products_address;
    public EditText et_detail_address;

    public TextView tv_contacts_name;

    public BuysBusinessmanInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule() {

        initTitlebar();
        rl_clients_name = (RelativeLayout) findViewById(R.id.rl_clients_name);
        tv_clients_name = (TextView) findViewById(R.id.tv_clients_name);

        ll_get_product_address = (LinearLayout) findViewById(R.id.ll_get_product_address);
        tv_get_product_address = (TextView) findViewById(R.id.tv_get_product_address);

        bt_commit = (Button) findViewById(R.id.bt_commit);

        rl_contacts_name = (RelativeLayout) findViewById(R.id.rl_contacts_name);
        tv_contacts_name = (TextView) findViewById(R.id.tv_contacts_name);
        et_contacts_phone = (EditText) findViewById(R.id.et_contacts_phone);
        select_city = (RelativeLayout) findViewById(R.id.select_city);
        products_address = (TextView) findViewById(R.id.products_address);
        et_detail_address = (EditText) findViewById(R.id.et_detail_address);
    }

    /**
     * Here register_title is looked up as a TextView and kept only as a local, so it is hidden and
     * never gets a listener.
     */
    private void initTitlebar() {
        TextView messageTitle = (TextView) findViewById(R.id.message_title);
        TextView registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        messageTitle.setText(R.string.buy_bussiness_info);
        // Right after the view is set to GONE, the same change is reported to the VdsAgent
        // tracking SDK.
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
    }

    /**
     * Six targets share one listener, which must switch on the view id; calling this before
     * initModule throws NullPointerException.
     */
    public void setListeners(View.OnClickListener listener) {
        mBack.setOnClickListener(listener);
        rl_clients_name.setOnClickListener(listener);
        ll_get_product_address.setOnClickListener(listener);
        bt_commit.setOnClickListener(listener);
        rl_contacts_name.setOnClickListener(listener);
        select_city.setOnClickListener(listener);
    }
}
