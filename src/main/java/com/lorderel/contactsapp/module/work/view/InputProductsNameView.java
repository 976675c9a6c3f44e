/*
 * Backs the supply-product search screen, with a text field that has a clear icon above a paging
 * LoadMoreListView. initModule binds the views, sizes the clear icon, hides it and installs the
 * touch handler that clears the field. The activity then attaches its watcher, adapter and
 * listeners through the setters, and may call setTagTitle to switch the header into add-product
 * mode. Every method after initModule depends on fields it assigns.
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
import com.lorderel.contactsapp.module.work.activity.InputProductsNameActivity;

/**
 * 供应产品信息 搜索框（添加产品）类
 */
public class InputProductsNameView extends LinearLayout {
    private ImageView iv_save;
    private ImageView mBack;
    private TextView messageTitle;
    public EditText etOutkeybord;
    public LoadMoreListView productsCaseListView;
    private Drawable mClearDrawable;
    private Context mContext;

    public InputProductsNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule(InputProductsNameActivity inputProductsNameActivity) {
        mContext = inputProductsNameActivity;
        initTitlebar();
        productsCaseListView = (LoadMoreListView) findViewById(R.id.products_case_list_view);
        etOutkeybord = (EditText) findViewById(R.id.et_input_products_name);

        // Right compound drawable (index 2) from the layout if present, else icon_cancle.
        mClearDrawable = etOutkeybord.getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.icon_cancle);
        }
        // setCompoundDrawables uses these bounds as given, so an unbounded icon would draw at zero
        // size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        drawRigthClick();

    }

    private void initTitlebar() {
        messageTitle = (TextView) findViewById(R.id.message_title);

        iv_save = (ImageView) findViewById(R.id.iv_save);
        mBack = (ImageView) findViewById(R.id.black);

        messageTitle.setText(R.string.input_productname);
    }
    /**
     * Only valid after initModule, since messageTitle and iv_save are assigned in initTitlebar. It
     * replaces the resource title with a fixed string and hides the save button; a listener
     * already attached to it can then no longer be triggered by a tap.
     */
    public void setTagTitle(){
        messageTitle.setText("添加产品");
        iv_save.setVisibility(View.GONE);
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
     * Forwards to the list, which calls this listener when it asks for more rows;
     * onLoadMoreComplete is forwarded the same way.
     */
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
                // Only a finger lift while the icon is shown is checked; with the icon hidden the
                // right slot is null and nothing clears.
                if (right != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: a 720-wide field with 24 right padding and a 60-wide icon clears on
                    // release at x above 636.
                    if (event.getX() > etOutkeybord.getWidth() - etOutkeybord.getPaddingRight() - right.getIntrinsicWidth()) {
                        etOutkeybord.setText("");

                    }
                }
                // The event is not consumed, so the EditText still places the cursor and takes
                // focus.
                return false;
            }
        });
    }

    /**
     * @description 设置清除图标的显示与隐藏
     */
    public void setClearIconVisible(boolean visible) {
        // Keeps the left, top and bottom drawables and changes only the right slot.
        Drawable right = visible ? mClearDrawable : null;
        etOutkeybord.setCompoundDrawables(etOutkeybord.getCompoundDrawables()[0], etOutkeybord.getCompoundDrawables()[1],
                right, etOutkeybord.getCompoundDrawables()[3]);
    }

}
