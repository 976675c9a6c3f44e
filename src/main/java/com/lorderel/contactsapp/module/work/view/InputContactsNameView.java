/*
 * Backs the contact search screen: an input field with a clear icon over a plain ListView of
 * matches. initModule binds the views, sizes the clear icon and installs its touch handler. After
 * that the activity attaches its TextWatcher, adapter and listeners, and every setter assumes
 * initModule has already run. The icon sits in the field's right compound drawable slot, and
 * clearing works only while it is there.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.InputContactsNameActivity;

/**
 * 查询联系人
 */
public class InputContactsNameView extends LinearLayout {
    private ImageView iv_save;
    private ImageView mBack;
    public EditText etOutkeybord;
    public ListView productsCaseListView;
    private Drawable mClearDrawable;
    private Context mContext;

    public InputContactsNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule(InputContactsNameActivity inputClientsNameActivity) {
        mContext = inputClientsNameActivity;
        initTitlebar();
        productsCaseListView = (ListView) findViewById(R.id.products_case_list_view);
        etOutkeybord = (EditText) findViewById(R.id.et_input_products_name);

        // Takes the right drawable, index 2, from the layout if one is set, and falls back to
        // icon_cancle otherwise.
        mClearDrawable = etOutkeybord.getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.icon_cancle);
        }
        // Bounds are needed because setCompoundDrawables, unlike its intrinsic-bounds variant,
        // draws the drawable at the bounds it already has.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Hidden at start; callers pass true to setClearIconVisible to show it.
        setClearIconVisible(false);
        drawRigthClick();

    }

    private void initTitlebar() {
        TextView messageTitle = (TextView) findViewById(R.id.message_title);

        iv_save = (ImageView) findViewById(R.id.iv_save);
        mBack = (ImageView) findViewById(R.id.black);

        messageTitle.setText(R.string.inquiry_input_contacts);
    }

    public void setListener(OnClickListener listener) {
        iv_save.setOnClickListener(listener);
        mBack.setOnClickListener(listener);
    }


    public void setTextWatcher(TextWatcher textWatcher) {
        etOutkeybord.addTextChangedListener(textWatcher);
    }

    public void setItemListeners(AdapterView.OnItemClickListener itemListeners) {
        productsCaseListView.setOnItemClickListener(itemListeners);
    }

    public void setListAdapter(ListAdapter listAdapter) {
        productsCaseListView.setAdapter(listAdapter);
    }

    public void setListTouchListeners(View.OnTouchListener listener) {
        productsCaseListView.setOnTouchListener(listener);
    }

    /**
     * @description 当手指抬起位置在显示中的清除按钮上时，清除EditText中的内容
     */
    public void drawRigthClick() {
        etOutkeybord.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Drawable right = etOutkeybord.getCompoundDrawables()[2];
                // A null right drawable means the icon is hidden, so only a finger lift while the
                // icon shows can clear.
                if (right != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // With a 480-wide field, 16 of right padding and a 40-wide icon, a release at
                    // x greater than 424 empties the field.
                    if (event.getX() > etOutkeybord.getWidth() - etOutkeybord.getPaddingRight() - right.getIntrinsicWidth()) {
                        etOutkeybord.setText("");

                    }
                }
                // false lets the EditText handle the same touch as usual.
                return false;
            }
        });
    }

    /**
     * @description 设置清除图标的显示与隐藏
     */
    public void setClearIconVisible(boolean visible) {
        // Rebuilds all four compound drawables from the current ones, swapping only the right slot
        // between the icon and null.
        Drawable right = visible ? mClearDrawable : null;
        etOutkeybord.setCompoundDrawables(etOutkeybord.getCompoundDrawables()[0], etOutkeybord.getCompoundDrawables()[1],
                right, etOutkeybord.getCompoundDrawables()[3]);
    }

}
