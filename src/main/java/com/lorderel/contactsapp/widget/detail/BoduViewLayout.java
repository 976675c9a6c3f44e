/*
 * Shows a detail card with a title, an optional right-hand label, two value fields, a description
 * and a list of AllDetailBean rows, plus a bar that collapses or expands the list. init inflates
 * quote_immediately_layout into this FrameLayout and connects the list to a single
 * AllDetailAdapterNew, so every setter works right after construction. The caller fills the card
 * through the set methods and decides which parts are visible. onClick toggles the list and the
 * bar's label according to the label text currently shown.
 */
package com.lorderel.contactsapp.widget.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.bean.AllDetailBean;
import com.lorderel.contactsapp.tools.CollectionsUtil;

import java.util.List;

public class BoduViewLayout extends FrameLayout implements View.OnClickListener {
    TextView tv_purity;
    TextView tv_number;
    TextView titleTextView;
    TextView desc_text_report;
    TextView text_title_right;
    RelativeLayout title_rl, rl_desc,bottom_retract;
    RecyclerView mRecyclerView;
    AllDetailAdapterNew mAllDetailAdapter;
    TextView text_retract;

    /**
     * Every constructor calls init, so the child views and the adapter exist whether the layout is
     * created in code or inflated from XML.
     */
    public BoduViewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public BoduViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoduViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BoduViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this with attachToRoot true adds the inflated views as children of this layout
        // and returns this same layout, so the lookups below search its own tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.quote_immediately_layout, this, true);
        title_rl = view.findViewById(R.id.title_rl);
        rl_desc = view.findViewById(R.id.rl_desc);
        bottom_retract = view.findViewById(R.id.bottom_retract);
        text_retract = view.findViewById(R.id.text_retract);
        // This layout is the bar's click listener, so taps on the bar reach onClick below.
        bottom_retract.setOnClickListener(this);
        tv_purity = view.findViewById(R.id.tv_purity);
        tv_number = view.findViewById(R.id.tv_number);
        titleTextView = view.findViewById(R.id.text_title);
        text_title_right = view.findViewById(R.id.text_title_right);
        desc_text_report = view.findViewById(R.id.desc_text_report);
        mRecyclerView = view.findViewById(R.id.recycler_view_details);
        // With nested scrolling off, the list does not take nested scroll events itself, which
        // matters when the card sits inside a scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager( new LinearLayoutManager(getContext()) );
        // The adapter is kept in a field so that setAdapterData can replace its rows later without
        // creating a new adapter.
        mAllDetailAdapter = new AllDetailAdapterNew();
        mRecyclerView.setAdapter( mAllDetailAdapter );
    }

    /**
     * Passes the list straight to the adapter; the handling of null or empty input is left to
     * AllDetailAdapterNew.setData.
     */
    public void setAdapterData(List<AllDetailBean> data) {
        mAllDetailAdapter.setData( data );
    }

    /**
     * Null or empty strings show as "--", so setData("", "12") shows "--" and "12".
     */
    public void setData(String purity, String number){
        CollectionsUtil.setTextView( tv_purity, TextUtils.isEmpty( purity ) ? "--" : purity );
        CollectionsUtil.setTextView( tv_number, TextUtils.isEmpty( number ) ? "--" : number );
    }

    public void setTieltData(String title){
        CollectionsUtil.setTextView( titleTextView,  title);
    }

    /**
     * The text is set even when the label ends up hidden, so showing it later reveals the last
     * text given here.
     */
    public void setStateData(String title,boolean visibiy){
        CollectionsUtil.setTextView( text_title_right,  title);
        if (visibiy){
            text_title_right.setVisibility( VISIBLE );
        }else {
            text_title_right.setVisibility( GONE );

        }
    }

    /**
     * Only shows or hides the collapse bar; the list and the bar's label are left unchanged.
     */
    public void setGoneLayout(boolean visibiy){
        if (visibiy){
            bottom_retract.setVisibility( VISIBLE );
        }else {
            bottom_retract.setVisibility( GONE );

        }
    }
    /**
     * Shows or hides the list without touching the bar's label, so afterwards the label may no
     * longer match the state of the list.
     */
    public void setListLayout(boolean visibiy){
        if (visibiy){
            mRecyclerView.setVisibility( VISIBLE );
        }else {
            mRecyclerView.setVisibility( GONE );

        }
    }

    public void setDescData(String title){
        CollectionsUtil.setTextView( desc_text_report,  title);
    }

    @Override
    public void onClick(View v) {
        // The branch is chosen by the label text, so the label has to hold one of the two literals
        // used below for the toggle to stay in step with the list.
        if (v.getId() == R.id.bottom_retract) {
            // When the trimmed label equals "收起", the list is hidden and the label changes to
            // "展开更多".
            if (text_retract.getText().toString().trim().equals("收起")) {
                text_retract.setText( "展开更多" );
                mRecyclerView.setVisibility( View.GONE );
                Drawable rightImage = getResources().getDrawable(R.drawable.arrow_up_blue);
                // setCompoundDrawables needs explicit bounds, so the drawable is sized to its own
                // minimum width and height; both branches use the same arrow image.
                rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
                text_retract.setCompoundDrawables(null, null, rightImage, null);
            } else {
                // For any other label the list is shown, the label is set to "收起" and the bar
                // itself is hidden, so the list cannot be collapsed again from here until
                // setGoneLayout(true) brings the bar back.
                text_retract.setText( "收起" );
                mRecyclerView.setVisibility( View.VISIBLE );
                bottom_retract.setVisibility( GONE );
                Drawable rightImage = getResources().getDrawable(R.drawable.arrow_up_blue);
                rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
                text_retract.setCompoundDrawables(null, null, rightImage, null);
            }
        }
    }
}
