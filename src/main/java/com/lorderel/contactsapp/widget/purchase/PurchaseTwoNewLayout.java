/*
 * Builds the same quantity input row as PurchaseTwoLayout from the custom_purchase_two_new_layout
 * resource: titles with optional tag icons, an edit field, a unit label with a dropdown picker, a
 * separator and a right-hand label. A TextWatcher validates each non-empty edit with the
 * CommonUtils number tests. Here the error row is set GONE on both outcomes, so an invalid entry
 * only changes the field background and the public isError flag. Options for the unit picker come
 * from setData, and the picked string becomes the unit text. Call onDestroy on teardown.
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

//采购页面通用的组合布局
public class PurchaseTwoNewLayout extends FrameLayout implements View.OnClickListener, PickerViewUtils.OnSelectedDataListener {
    LinearLayout purchase_num_error_ll;
    TextView tv_purchase_num_error;
    TextView money_right; //输入框右边的显示
    TextView purchase_num_title; //单位
    TextView purchase_num_title_tag; //单位图标
    TextView unit_num_title; //输入框标题
    TextView unit_num_title_tag; //输入框标题图标
    EditText imput_num_edit; //输入框
    TextView imput_g_text; //输入框单位
    RelativeLayout down_num_image; //输入框单位文字下面的下拉图标
    TextView center_text; //中间许哟啊显示的字体
    /**
     * True after the last invalid non-empty entry, false after a valid one; an empty field leaves
     * it as it was.
     */
    public boolean isError;
    PickerViewUtils mPickerViewUtils;
    /**
     * Value given to isError(int); 8 keeps invalid entries from changing the background or
     * isError.
     */
    int tagError;

    public PurchaseTwoNewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PurchaseTwoNewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PurchaseTwoNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PurchaseTwoNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Sets the edit field's input type to plain text.
     */
    public void setInputNumber() {
        imput_num_edit.setInputType(InputType.TYPE_CLASS_TEXT);
    }


    /**
     * Binds every view before the watcher and picker listener are attached, since both callbacks
     * touch these fields.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_purchase_two_new_layout, this, true);
        money_right = view.findViewById(R.id.money_right);
        purchase_num_title = view.findViewById(R.id.purchase_num_title);
        purchase_num_title_tag = view.findViewById(R.id.purchase_num_title_tag);
        unit_num_title = view.findViewById(R.id.unit_num_title);
        unit_num_title_tag = view.findViewById(R.id.unit_num_title_tag);
        imput_num_edit = view.findViewById(R.id.imput_num_edit);
        imput_g_text = view.findViewById(R.id.imput_g_text);
        center_text = view.findViewById(R.id.center_text);
        down_num_image = view.findViewById(R.id.down_num_image);
        down_num_image.setOnClickListener(this);
        purchase_num_error_ll = view.findViewById(R.id.purchase_num_error_ll);
        tv_purchase_num_error = view.findViewById(R.id.tv_purchase_num_error);
        imput_num_edit.addTextChangedListener(mTextWatcher);
        mPickerViewUtils = new PickerViewUtils();
        mPickerViewUtils.setOnSelectedDataListener(this);
        mPickerViewUtils.onCreate(getContext());
    }

    /**
     * Sets the list the unit picker shows when down_num_image is tapped.
     */
    public void setData(ArrayList<String> list) {
        mPickerViewUtils.setData(list);
    }

    public void onDestroy() {
        if (mPickerViewUtils != null) {
            mPickerViewUtils.onDestroy();
        }
    }

    /**
     * Stores the tag only; the current text is not re-validated until the next edit.
     */
    public void isError(int tag) {
        tagError = tag;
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
            // Empty text is not checked, so clearing the field keeps the previous background and
            // isError value.
            if (!TextUtils.isEmpty(str)) {
                //格式相符
                if (CommonUtils.isNumber(str) || CommonUtils.isInteger(str) || CommonUtils.isDouble(str)) {
                    //采购数量错误布局
                    purchase_num_error_ll.setVisibility(GONE);
                    VdsAgent.onSetViewVisibility(purchase_num_error_ll, GONE);
                    imput_num_edit.setBackgroundResource(R.drawable.round_background_empty);
                    isError = false;
                } else {
                    //格式不相符,不允许输入中文
                    if (tagError != 8) {
                        //采购数量错误布局
                        purchase_num_error_ll.setVisibility(GONE);
                        // With tagError other than 8, invalid text gets the highlighted background
                        // and sets isError to true. The error row is hidden here just as in the
                        // valid branch, so this watcher never reveals the setErrorValue text.
                        VdsAgent.onSetViewVisibility(purchase_num_error_ll, GONE);
                        imput_num_edit.setBackgroundResource(R.mipmap.marter_et_se);
                        isError = true;
                    }

                }
            }
        }
    };


    /**
     * Returns trimmed field text, so '  5.5 ' yields '5.5'.
     */
    public String getEditTextValue() {
        return imput_num_edit.getText().toString().trim();
    }


    public String getImput_g_text() {
        return imput_g_text.getText().toString().trim();
    }

    public void purchase_num_title(String title) {
        CollectionsUtil.setTextView(purchase_num_title, title);
    }

    //错误值信息
    public void setErrorValue(String title) {
        CollectionsUtil.setTextView(tv_purchase_num_error, title);
    }

    /**
     * Limits the field to 26 - 10 = 16 lines.
     */
    public void setStr() {
        imput_num_edit.setMaxLines(26 - 10);
    }

    //单位左边的图标是否显示
    public void setGoneTag(boolean gone) {
        // A value of true hides the icon next to unit_num_title, and false shows it.
        if (gone) {
            unit_num_title_tag.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(unit_num_title_tag, GONE);
        } else {
            unit_num_title_tag.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(unit_num_title_tag, VISIBLE);
        }
    }

    public void setGone(boolean gone) {
        if (gone) {
            purchase_num_title_tag.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(purchase_num_title_tag, GONE);
        } else {
            purchase_num_title_tag.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(purchase_num_title_tag, VISIBLE);
        }
    }


    public void imput_num_edit(String title) {
        CollectionsUtil.setTextView(imput_num_edit, title);
    }

    /**
     * Changes only the hint; the boolean just picks this overload instead of the one that sets
     * text.
     */
    public void imput_num_edit(String title, boolean b) {
        imput_num_edit.setHint(title);
    }

    public void imput_g_text(String title) {
        CollectionsUtil.setTextView(imput_g_text, title);
    }

    //竞价的单位
    public void imput_g_hint(String title) {
        // The hint shows while the unit label has no text, that is, before any option is picked.
        imput_g_text.setHint(title);
    }

    public void unit_num_title(String title) {
        CollectionsUtil.setTextView(unit_num_title, title);
    }

    /**
     * A value of true puts '/' in the middle text, and false sets it to an empty string.
     */
    public void center_text(boolean show) {
        if (show) { //竞价是显示/
            CollectionsUtil.setTextView(center_text, "/");
        } else {
            CollectionsUtil.setTextView(center_text, "");
        }
    }

    public void money_right(boolean show) {
        if (show) {
            money_right.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(money_right, VISIBLE);
        } else {
            money_right.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(money_right, GONE);
        }
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Opens the unit picker with the options from the last setData call.
            case R.id.down_num_image:
                mPickerViewUtils.pvSexOptions.show();
                break;
        }

    }

    @Override
    public void onSelectedArea(String province, String city, String area) {

    }

    /**
     * The picked option replaces the unit label text returned by getImput_g_text.
     */
    @Override
    public void onSelectedData(String data) {
        CollectionsUtil.setTextView(imput_g_text, data);
    }

    @Override
    public void onSelectedTime(String data) {

    }
}
