/*
 * A LinearLayout whose back button and four option rows all report to one click listener from the
 * host. The rows are add from card, add from QR code, my QR code, and enter name or phone.
 * initModule fills the fields from the children by id and must run before setListeners, which
 * dereferences them.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorderel.contactsapp.R;

public class AddContactsSearchView extends LinearLayout {
    private ImageView iv_back;
    private RelativeLayout rl_add_from_card;
    private RelativeLayout rl_add_from_qRcode;
    private RelativeLayout rl_my_qr_code;
    private RelativeLayout rl_input_name_phone;

    public AddContactsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void initModule() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_add_from_card = (RelativeLayout) findViewById(R.id.rl_add_from_card);
        rl_add_from_qRcode = (RelativeLayout) findViewById(R.id.rl_add_from_QRcode);
        rl_my_qr_code = (RelativeLayout) findViewById(R.id.rl_my_qr_code);
        rl_input_name_phone = (RelativeLayout) findViewById(R.id.rl_input_name_phone);
    }

    /**
     * One listener gets every click, so it has to tell the rows apart by view id.
     */
    public void setListeners(OnClickListener onClickListener) {
        iv_back.setOnClickListener(onClickListener);
        rl_add_from_card.setOnClickListener(onClickListener);
        rl_add_from_qRcode.setOnClickListener(onClickListener);
        rl_my_qr_code.setOnClickListener(onClickListener);
        rl_input_name_phone.setOnClickListener(onClickListener);
    }

}
