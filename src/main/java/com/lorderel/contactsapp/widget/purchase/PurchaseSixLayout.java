/*
 * A quantity row with a number field and two dropdown-style selectors, one for a unit and one for
 * a pack. One PickerViewUtils instance serves both: tapping a selector records which one in type,
 * loads that selector's list into the picker and shows it, and onSelectedData later writes the
 * picked string into the matching label. The lists come from setUnitData and setPackData; if they
 * are never called the picker gets an empty list. onDestroy passes on to the picker's own
 * onDestroy and is not called by the view itself.
 */
package com.lorderel.contactsapp.widget.purchase;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.CollectionsUtil;
import com.lorderel.contactsapp.tools.CommonUtils;
import com.lorderel.contactsapp.widget.PickerViewUtils;

import java.util.ArrayList;

public class PurchaseSixLayout extends FrameLayout implements View.OnClickListener, PickerViewUtils.OnSelectedDataListener {

    TextView imput_g_text, imput_g_text_two;
    RelativeLayout down_num_image_two;
    RelativeLayout down_num_image;
    TextView unit_num_title, unit_num_title_tag, purchase_num_title, purchase_num_title_tag, unit_num_title_two, unit_num_title_tag_two;
    EditText imput_num_edit;
    LinearLayout purchase_num_error_ll;

    /**
     * Shared by both selectors; which label receives a pick depends on type at the moment the pick
     * arrives.
     */
    PickerViewUtils mPickerViewUtils;
    private ArrayList<String> datas = new ArrayList<>();
    /**
     * 0 until a selector is tapped, then 1 for the unit selector and 2 for the pack selector;
     * onSelectedData reads it to choose the label.
     */
    private int type;

    public PurchaseSixLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PurchaseSixLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PurchaseSixLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PurchaseSixLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 只能输入整数
     */
    public void setInputNumber() {
        // Replaces the field's whole input type with plain digits, with no decimal point or minus
        // sign.
        imput_num_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void init() {
        // With this as root and attachToRoot true, the children join this FrameLayout and every
        // lookup below searches them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_purchase_six_layout, this, true);
        purchase_num_title = (TextView) view.findViewById(R.id.purchase_num_title);
        purchase_num_title_tag = (TextView) view.findViewById(R.id.purchase_num_title_tag);

        unit_num_title = (TextView) view.findViewById(R.id.unit_num_title);
        unit_num_title_tag = (TextView) view.findViewById(R.id.unit_num_title_tag);

        unit_num_title_two = (TextView) view.findViewById(R.id.unit_num_title_two);
        unit_num_title_tag_two = (TextView) view.findViewById(R.id.unit_num_title_tag_two);

        imput_num_edit = (EditText) view.findViewById(R.id.imput_num_edit);
        imput_g_text = (TextView) view.findViewById(R.id.imput_g_text);
        down_num_image = (RelativeLayout) view.findViewById(R.id.down_num_image);
        // The view itself handles both selector clicks and tells them apart by id in onClick.
        down_num_image.setOnClickListener(this);

        imput_g_text_two = (TextView) view.findViewById(R.id.imput_g_text_two);
        down_num_image_two = (RelativeLayout) view.findViewById(R.id.down_num_image_two);
        down_num_image_two.setOnClickListener(this);
        purchase_num_error_ll = (LinearLayout) view.findViewById(R.id.purchase_num_error_ll);

        // mTextWatcher, units and packs are field initializers, which Java runs after super
        // returns and before the constructor body calls init(), so none of them is null here even
        // though they are declared further down.
        imput_num_edit.addTextChangedListener(mTextWatcher);
        mPickerViewUtils = new PickerViewUtils();
        // Registering this as the listener routes picks back to onSelectedData.
        mPickerViewUtils.setOnSelectedDataListener(this);
        mPickerViewUtils.onCreate(getContext());
    }

    /**
     * The null check only matters if this runs before init(); after construction mPickerViewUtils
     * is set.
     */
    public void onDestroy() {
        if (mPickerViewUtils != null) {
            mPickerViewUtils.onDestroy();
        }
    }

    public void purchase_num_title(String pro_weight_unit_name) {
        CollectionsUtil.setTextView(purchase_num_title, pro_weight_unit_name);
    }

    public void unit_num_title(String pro_weight_unit_name) {
        CollectionsUtil.setTextView(unit_num_title, pro_weight_unit_name);
    }

    public void imput_num_edit(String pro_weight_unit_name) {
        CollectionsUtil.setTextView(imput_num_edit, pro_weight_unit_name);
    }

    public void imput_num_edit(String hint, boolean isHint) {
        imput_num_edit.setHint(hint);
    }

    public void imput_g_text(String pro_weight_unit_name) {
        CollectionsUtil.setTextView(imput_g_text, pro_weight_unit_name);
    }

    public void imput_g_textTwo(String pro_weight_unit_name) {
        CollectionsUtil.setTextView(imput_g_text_two, pro_weight_unit_name);
    }

    public String getEditTextValue() {
        return imput_num_edit.getText().toString().trim();
    }

    public String getImput_g_text() {
        // Returns the current unit label, whether it was set by imput_g_text or chosen in the
        // picker.
        return imput_g_text.getText().toString().trim();
    }

    public String getImput_g_textTwo() {
        return imput_g_text_two.getText().toString().trim();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent.onClick reports the click before the switch handles it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.down_num_image:
                // type is set before the picker opens so the later callback knows which label to
                // fill. Example: tapping down_num_image sets type 1 and loads units, so a picked
                // entry lands in imput_g_text.
                type = 1;
                mPickerViewUtils.setData(units);
                mPickerViewUtils.pvSexOptions.show();
                break;
            case R.id.down_num_image_two:
                // Same flow for the pack selector: type 2, the packs list, and a pick written into
                // imput_g_text_two.
                type = 2;
                mPickerViewUtils.setData(packs);
                mPickerViewUtils.pvSexOptions.show();
                break;
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String str = s.toString();
            if (!TextUtils.isEmpty(str) && !CommonUtils.isNumber(str) && !CommonUtils.isInteger(str)) {
                CommonUtils.isDouble(str);
            }
        }
    };

    /**
     * Lists owned by this view; the setters below copy into them and the picker is loaded from
     * them on each tap.
     */
    ArrayList<String> units = new ArrayList<>();
    ArrayList<String> packs = new ArrayList<>();

    public void setUnitData(ArrayList<String> units) {
        // Clearing and then copying keeps the view's own list, so later changes to the caller's
        // list do not reach the picker. A null argument makes addAll throw NullPointerException
        // after the clear, leaving the list empty.
        this.units.clear();
        this.units.addAll(units);
    }

    public void setPackData(ArrayList<String> packs) {
        // Same copy rule as setUnitData, for the pack selector's list.
        this.packs.clear();
        this.packs.addAll(packs);
    }

    @Override
    public void onSelectedData(String data) {
        // With type still 0, meaning no selector has been tapped yet, the picked value goes to
        // neither label.
        if (1 == type) {
            CollectionsUtil.setTextView(imput_g_text, data);
        } else if (2 == type) {
            CollectionsUtil.setTextView(imput_g_text_two, data);
        }
    }

    @Override
    public void onSelectedArea(String provinceCode, String cityCode, String districtCode) {

    }

    @Override
    public void onSelectedTime(String time) {

    }
}
