/*
 * Wraps an inflated contacts search screen: initModule looks up the child views, prepares a clear
 * icon for the search EditText and installs a touch handler that empties the field when that icon
 * is tapped. The owning screen then wires the back click, text watcher, list adapter, item clicks
 * and load-more callbacks through setters that forward to the looked-up children. initModule must
 * run before any setter, because the view fields stay null until it does. The caller shows or
 * hides the clear icon through setClearIconVisible, usually from its own text watcher.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;

public class SingleSearchContactsView extends LinearLayout {

    private LoadMoreListView existContactsListView;
    public LinearLayout llExistContacts;
    public RecyclerView recyclerView;
    public RelativeLayout rlExistContactsNoDatas;
    private Context mContext;
    private Drawable mClearDrawable;
    private TextView ivBack;
    public EditText etOutkeybord;
    public LinearLayout ll_search_single_tab;
    public LinearLayout ll_search_single_tab_renmai;
    public View lin_dig;

    /**
     * Only passes through to LinearLayout; children are not resolved here, so initModule must be
     * called once the layout holds its inflated children.
     */
    public SingleSearchContactsView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }

    public void initModule(Context mContext) {
        this.mContext = mContext;
        existContactsListView = (LoadMoreListView) findViewById(R.id.exist_contacts_list_view);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rlExistContactsNoDatas = (RelativeLayout) findViewById(R.id.rl_exist_contacts_no_datas);
        llExistContacts = (LinearLayout) findViewById(R.id.ll_exist_contacts);
        ivBack = (TextView) findViewById(R.id.iv_back);
        etOutkeybord = (EditText) findViewById(R.id.et_outkeybord);
        ll_search_single_tab=findViewById(R.id.ll_search_single_tab);
        ll_search_single_tab_renmai=findViewById(R.id.ll_search_single_tab_renmai);
        lin_dig=findViewById(R.id.lin_dig);
        // Index 2 of getCompoundDrawables is the right-hand slot (order is left, top, right,
        // bottom), so a right drawable set in the layout is reused as the clear icon.
        mClearDrawable = etOutkeybord.getCompoundDrawables()[2];
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        if (mClearDrawable == null) {
            // setCompoundDrawables draws each drawable with its current bounds, which is why the
            // bounds are set below; with empty bounds the icon would take no space.
            mClearDrawable = getResources().getDrawable(R.drawable.icon_cancle);
        }
        //设置图像大小
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        // The touch handler reads the right drawable at touch time, so while the icon is hidden by
        // the call above, taps on the right edge do nothing.
        drawRigthClick();
    }

    public void setListener(OnClickListener onClickListener) {
        ivBack.setOnClickListener(onClickListener);
    }

    /**
     * Adds rather than replaces, so each call stacks another watcher on the search field.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        etOutkeybord.addTextChangedListener(textWatcher);
    }

    public void setListAdapter(ListAdapter adapter) {
        existContactsListView.setAdapter(adapter);
    }

    public void setItemListeners(AdapterView.OnItemClickListener onItemClickListener) {
        existContactsListView.setOnItemClickListener(onItemClickListener);
    }

    public void setListTouchListeners(OnTouchListener onTouchListener) {
        existContactsListView.setOnTouchListener(onTouchListener);
    }

    public void setOnLoadMoreListener(LoadMoreListView.OnLoadMoreListener onLoadMoreListener) {
        existContactsListView.setOnLoadMoreListener(onLoadMoreListener);
    }

    public void onLoadMoreComplete() {
        existContactsListView.onLoadMoreComplete();
    }
    /**
     * Clears the search field when a finger lifts inside the right-hand icon area; it works only
     * while setClearIconVisible(true) has put the icon in place.
     */
    public void drawRigthClick() {

        //设置EditText的触摸监听
        etOutkeybord.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取EditText的DrawableRight
                Drawable drawable = etOutkeybord.getCompoundDrawables()[2];
                if (drawable == null)
                    return false;

                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                //抬起才处理 不然可能点击的地方有字符串需要两次点击才有效

                //获取被点击部分的x坐标
                float x = event.getX();
                // Hit zone is the icon width inside the right padding: with width 600,
                // paddingRight 20 and icon width 48 the threshold is 532, so x = 550 clears the
                // text and x = 500 does not.
                if (x > etOutkeybord.getWidth() - etOutkeybord.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    etOutkeybord.setText("");
                }
                // Returning false lets the EditText still handle the event, so focus and cursor
                // placement keep working after the text is cleared.
                return false;
            }
        });

    }

    //设置清除图标的显示与隐藏
    public void setClearIconVisible(boolean show) {
        // Only the right slot changes; the other three drawables are read back and passed through
        // unchanged, and null removes the icon.
        Drawable rightDrawable = show ? mClearDrawable : null;
        etOutkeybord.setCompoundDrawables(etOutkeybord.getCompoundDrawables()[0], etOutkeybord.getCompoundDrawables()[1],
                rightDrawable, etOutkeybord.getCompoundDrawables()[3]);
    }


}
