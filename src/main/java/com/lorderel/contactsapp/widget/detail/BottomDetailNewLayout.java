/*
 * Builds a bottom action bar from bottom_detail_new_layout with a follow area, a mePerson row and
 * an otherPerson row. setGone and setTextData switch rows by an int code, and setPrice also shows
 * or hides lianxi_tv. setGone with a code other than 1 or 2 hides lianxi_tv, and so does
 * setPrice(1); only setPrice(2) shows it again, so the order of these calls decides its final
 * state.
 */
package com.lorderel.contactsapp.widget.detail;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorderel.contactsapp.R;

public class BottomDetailNewLayout extends FrameLayout {
    //关注
    public TextView text_follow;
    public TextView lianxi_tv, baojia_tv, baojia_tv_me;
    TextView lianxi_tv_me;
    public LottieAnimationView image_follow;
    public LinearLayout mePerson;
    public LinearLayout otherPerson;
    LinearLayout follow_ll;

    public BottomDetailNewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public BottomDetailNewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomDetailNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BottomDetailNewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Because the layout is inflated with attachToRoot true, the returned view is this layout
        // and the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_detail_new_layout, this, true);
        text_follow = view.findViewById(R.id.text_follow);
        lianxi_tv = view.findViewById(R.id.lianxi_tv);
        baojia_tv = view.findViewById(R.id.baojia_tv);
        image_follow = view.findViewById(R.id.image_follow);
        follow_ll = view.findViewById(R.id.follow_ll);
        otherPerson = view.findViewById(R.id.other_person);
        mePerson = view.findViewById(R.id.me_person);
        lianxi_tv_me = view.findViewById(R.id.lianxi_tv_me);
        baojia_tv_me = view.findViewById(R.id.baojia_tv_me);
    }

    /**
     * A single listener receives taps from all five views and has to tell them apart by view id.
     */
    public void setOnClick(OnClickListener onClick) {
        follow_ll.setOnClickListener(onClick);
        lianxi_tv.setOnClickListener(onClick);
        baojia_tv.setOnClickListener(onClick);
        lianxi_tv_me.setOnClickListener(onClick);
        baojia_tv_me.setOnClickListener(onClick);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Code 1 shows the mePerson row with a count, code 2 shows the otherPerson row, and any other
     * code shows the otherPerson row with lianxi_tv hidden.
     */
    public void setGone(int number, String msg) {
        if (number == 1) {
            otherPerson.setVisibility(GONE);
            mePerson.setVisibility(VISIBLE);
            // A null or empty msg, anything containing "-", or exactly "0" drops the count; "5"
            // gives "收到报价 (5)", while "00" still shows "(00)".
            if (TextUtils.isEmpty(msg) || msg.contains("-") || msg.equals("0")) {
                lianxi_tv_me.setText("收到报价");
            } else {
                lianxi_tv_me.setText("收到报价 ("  +msg+ ")");
            }
        } else if (number == 2) {
            otherPerson.setVisibility(VISIBLE);
            mePerson.setVisibility(GONE);
        }else {
            // Code 2 does not restore the lianxi_tv hidden here; only setPrice(2) makes it visible
            // again.
            otherPerson.setVisibility(VISIBLE);
            lianxi_tv.setVisibility(GONE);
            mePerson.setVisibility(GONE);
        }
    }
    /**
     * Code 1 overwrites any text that setGone put on lianxi_tv_me.
     */
    public void setTextData(int number){
        if (number == 1) {

            otherPerson.setVisibility(GONE);
            mePerson.setVisibility(VISIBLE);
            lianxi_tv_me.setText("删除");
            baojia_tv_me.setText("编辑");
        } else if (number == 2) {
            otherPerson.setVisibility(VISIBLE);
            mePerson.setVisibility(GONE);
        }
    }

    /**
     * Code 1 relabels baojia_tv and hides lianxi_tv, code 2 shows lianxi_tv again and relabels
     * baojia_tv, and any other code changes nothing.
     */
    public void setPrice(int number){
        if (number == 1) {
            baojia_tv.setText("提醒采购商");
            lianxi_tv.setVisibility(GONE);
        } else if (number == 2) {
            lianxi_tv.setVisibility(VISIBLE);
            baojia_tv.setText("立即报价");
        }
    }

    public void goneQuoteImmediately() {
        baojia_tv.setVisibility(GONE);
    }

    public String getData() {
        return baojia_tv.getText().toString().trim();
    }
}
