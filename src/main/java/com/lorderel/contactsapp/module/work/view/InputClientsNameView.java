/*
 * Drives the add-client search screen, which shows a text field with a tap-to-clear icon above a
 * paging list. initModule binds the views, prepares the clear icon and installs the touch handler.
 * The activity then supplies a TextWatcher, adapter and listeners, and shows or hides the icon
 * through setClearIconVisible. The icon lives in the field's right compound drawable slot, which
 * both the touch handler and setClearIconVisible read and write.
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
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.work.activity.InputClientsNameActivity;

/**
 * 各个模块 搜索框（添加客户）类
 */
public class InputClientsNameView extends LinearLayout {
    private ImageView iv_save;
    private ImageView mBack;
    public EditText etOutkeybord;
    public LoadMoreListView productsCaseListView;
    private Drawable mClearDrawable;
    private Context mContext;

    public InputClientsNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule(InputClientsNameActivity inputClientsNameActivity) {
        mContext = inputClientsNameActivity;
        initTitlebar();
        productsCaseListView = (LoadMoreListView) findViewById(R.id.products_case_list_view);
        etOutkeybord = (EditText) findViewById(R.id.et_input_products_name);

        // Index 2 is the right drawable, in the order left, top, right, bottom. An icon set in the
        // layout wins; otherwise icon_cancle is used.
        mClearDrawable = etOutkeybord.getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.icon_cancle);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without this step the icon
        // would have zero size and not appear.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Starts hidden, so the field shows no clear icon until a caller turns it on.
        setClearIconVisible(false);
        drawRigthClick();

    }

    private void initTitlebar() {
        TextView messageTitle = (TextView) findViewById(R.id.message_title);

        iv_save = (ImageView) findViewById(R.id.iv_save);
        mBack = (ImageView) findViewById(R.id.black);

        messageTitle.setText(R.string.input_clientname);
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

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener listener) {
        productsCaseListView.setOnLoadMoreListener(listener);
    }

    public void onLoadMoreComplete() {
        productsCaseListView.onLoadMoreComplete();
    }

    /**
     * @description 当手指抬起位置在显示中的清除按钮上时，清除EditText中的内容
     */
    public void drawRigthClick() {
        etOutkeybord.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Drawable right = etOutkeybord.getCompoundDrawables()[2];
                // Acts only on a finger lift and only while the icon is showing. When the right
                // slot is null the icon is hidden, so touches never clear.
                if (right != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // Hit test on the icon's strip at the right edge. With a width of 600, right
                    // padding of 20 and a 48-wide icon, a release at x above 532 clears the text.
                    if (event.getX() > etOutkeybord.getWidth() - etOutkeybord.getPaddingRight() - right.getIntrinsicWidth()) {
                        etOutkeybord.setText("");

                    }
                }
                // Returning false leaves the event to the EditText, so focus, cursor placement and
                // the keyboard still work after a clear.
                return false;
            }
        });
    }

    /**
     * @description 设置清除图标的显示与隐藏
     */
    public void setClearIconVisible(boolean visible) {
        // The other three compound drawables are read back and kept, so only the right slot
        // changes.
        Drawable right = visible ? mClearDrawable : null;
        etOutkeybord.setCompoundDrawables(etOutkeybord.getCompoundDrawables()[0], etOutkeybord.getCompoundDrawables()[1],
                right, etOutkeybord.getCompoundDrawables()[3]);
    }

}
