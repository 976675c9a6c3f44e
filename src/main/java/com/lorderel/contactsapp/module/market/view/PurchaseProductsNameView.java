/*
 * A product-name entry screen made up of a title bar with save and back buttons, a text field with
 * a right-edge clear icon, and a load-more list of suggestions. initModule must be called after
 * inflation with the hosting activity; it binds the views, prepares the clear icon, hides it, and
 * installs the touch handler that empties the field when the icon is tapped. Callers decide when
 * the icon appears by calling setClearIconVisible, for example from the TextWatcher they pass to
 * setTextWatcher.
 */
package com.lorderel.contactsapp.module.market.view;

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
import com.lorderel.contactsapp.module.market.activity.PurchaseProductsNameActivity;

public class PurchaseProductsNameView extends LinearLayout{

    private Context mContext;
    public LoadMoreListView productsCaseListView;
    public EditText etOutkeybord;
    private Drawable mClearDrawable;
    private ImageView iv_save;
    private ImageView mBack;

    public PurchaseProductsNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule(PurchaseProductsNameActivity purchaseProductsNameActivity) {
        mContext = purchaseProductsNameActivity;
        initTitlebar();
        productsCaseListView = (LoadMoreListView) findViewById(R.id.products_case_list_view);
        etOutkeybord = (EditText) findViewById(R.id.et_input_products_name);
        // Index 2 of the compound drawables is the right-hand one; if the layout set none, the
        // bundled icon_cancle drawable is used.
        mClearDrawable = etOutkeybord.getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.icon_cancle);
        }
        // Bounds are required because setCompoundDrawables uses the drawable's existing bounds;
        // without them the icon would have zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        drawRigthClick();
    }

    private void initTitlebar() {
        TextView textviewTitle = (TextView) findViewById(R.id.message_title);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        mBack = (ImageView) findViewById(R.id.black);
        textviewTitle.setText(R.string.input_productname);
    }

    /**
     * The save and back buttons share one listener, which has to tell them apart by the clicked
     * view.
     */
    public void setListener(OnClickListener listener) {
        iv_save.setOnClickListener(listener);
        mBack.setOnClickListener(listener);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        etOutkeybord.addTextChangedListener(textWatcher);
    }

    public void setItemListeners(AdapterView.OnItemClickListener listener) {
        productsCaseListView.setOnItemClickListener(listener);
    }

    public void setListAdapter(ListAdapter adapter) {
        productsCaseListView.setAdapter(adapter);
    }

    public void setListTouchListeners(OnTouchListener listener) {
        productsCaseListView.setOnTouchListener(listener);
    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener onLoadMoreListener) {
        productsCaseListView.setOnLoadMoreListener(onLoadMoreListener);
    }

    public void onLoadMoreComplete() {
        productsCaseListView.onLoadMoreComplete();
    }

    /**
     * The handler always returns false, so the EditText still handles the touch normally for focus
     * and cursor placement.
     */
    public void drawRigthClick() {
        etOutkeybord.setOnTouchListener(new View.OnTouchListener()

        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = etOutkeybord.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // A release counts as a tap on the icon when it lands within the icon's width from
                // the inner right edge; with width 600, right padding 20 and a 48 px icon, any x
                // above 532 clears the text.
                if (event.getX() > etOutkeybord.getWidth()
                        - etOutkeybord.getPaddingRight()
                        - drawable.getIntrinsicWidth())

                    etOutkeybord.setText("");

                return false;
            }
        });
    }

    /**
     * Only the right drawable changes, and the left, top and bottom drawables are preserved; when
     * hidden it is null, so the touch handler ignores taps on that area.
     */
    public void setClearIconVisible(boolean visible)

    {
        Drawable right = visible ? mClearDrawable : null;
        etOutkeybord.setCompoundDrawables(etOutkeybord.getCompoundDrawables()[0],
                etOutkeybord.getCompoundDrawables()[1], right, etOutkeybord.getCompoundDrawables()[3]);
    }
}
