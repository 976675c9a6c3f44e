/*
 * A form view for adding a contact, with public input fields so the host can read and fill them.
 * Once the children exist, initModule looks each one up by id. setListeners, setTextWatcher and
 * setOnTouchListener all use those fields, so initModule must come first. One click listener
 * serves the back button, the city and mark rows, the card and QR-code rows and the save button.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class AddContactsView extends LinearLayout {
    private ImageView iv_back;
    /**
     * Public so the host can read and set the entered values directly.
     */
    public EditText et_name;
    public EditText et_company;
    public EditText et_position;
    public RelativeLayout tv_select_city;
    public TextView tv_city;
    public EditText et_address;
    public EditText et_telephone;
    private RelativeLayout rl_mark;
    public TextView tv_mark;

    private RelativeLayout rl_add_from_card;
    private RelativeLayout rl_add_from_qRcode;
    public Button bt_save;
    private ScrollView sv_add_contacts;

    public AddContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void initModule() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_name = (EditText) findViewById(R.id.et_name);
        et_company = (EditText) findViewById(R.id.et_company);
        et_position = (EditText) findViewById(R.id.et_position);
        tv_select_city = (RelativeLayout) findViewById(R.id.tv_select_city);
        tv_city = (TextView) findViewById(R.id.tv_city);
        et_address = (EditText) findViewById(R.id.et_address);
        et_telephone = (EditText) findViewById(R.id.et_telephone);
        rl_mark = (RelativeLayout) findViewById(R.id.rl_mark);
        tv_mark = (TextView) findViewById(R.id.tv_mark);
        rl_add_from_card = (RelativeLayout) findViewById(R.id.rl_add_from_card);
        rl_add_from_qRcode = (RelativeLayout) findViewById(R.id.rl_add_from_QRcode);
        bt_save = (Button) findViewById(R.id.bt_save);
        sv_add_contacts = (ScrollView) findViewById(R.id.sv_add_contacts);

    }

    public void setListeners(OnClickListener onClickListener) {
        iv_back.setOnClickListener(onClickListener);
        tv_select_city.setOnClickListener(onClickListener);
        rl_mark.setOnClickListener(onClickListener);
        rl_add_from_card.setOnClickListener(onClickListener);
        rl_add_from_qRcode.setOnClickListener(onClickListener);
        bt_save.setOnClickListener(onClickListener);
    }

    /**
     * One watcher is shared by the five edit texts, and TextWatcher callbacks do not say which one
     * changed. The city and mark text views get no watcher.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        et_name.addTextChangedListener(textWatcher);
        et_company.addTextChangedListener(textWatcher);
        et_position.addTextChangedListener(textWatcher);
        et_address.addTextChangedListener(textWatcher);
        et_telephone.addTextChangedListener(textWatcher);
    }

    /**
     * Passes the listener to the scroll view instead of this layout, so touches on the form reach
     * the host through the scroll view.
     */
    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        sv_add_contacts.setOnTouchListener(touchListener);
    }

}
