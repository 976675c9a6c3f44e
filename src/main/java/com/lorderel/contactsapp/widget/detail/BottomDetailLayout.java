/*
 * Builds a bottom action bar with a follow area, a mePerson row and an otherPerson row. init
 * inflates bottom_detail_layout, and setOnClick sends all five tappable views to one listener.
 * setGone and setTextData use an int code to choose which row is shown. Only the codes 1 and 2
 * change anything; any other value leaves the views as they were.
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

public class BottomDetailLayout extends FrameLayout {
    //关注
    public TextView text_follow;
    public TextView lianxi_tv, baojia_tv, baojia_tv_me;
    TextView lianxi_tv_me;
    public LottieAnimationView image_follow;
    public LinearLayout mePerson;
    public LinearLayout otherPerson;
    LinearLayout follow_ll;

    public BottomDetailLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public BottomDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BottomDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Because the layout is inflated with attachToRoot true, the returned view is this layout
        // and the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_detail_layout, this, true);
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
     * One listener serves all five views, so it has to tell them apart by view id; text_follow and
     * image_follow are not given the listener directly, but follow_ll is.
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
     * Code 1 shows the mePerson row and puts the count from msg on lianxi_tv_me; code 2 shows the
     * otherPerson row and leaves all labels alone.
     */
    public void setGone(int number, String msg) {
        if (number == 1) {
            otherPerson.setVisibility(GONE);
            mePerson.setVisibility(VISIBLE);
            // A null or empty msg, or any msg containing "-", drops the suffix: "-1" gives "收到报价"
            // and "3" gives "收到报价:3".
            if (TextUtils.isEmpty(msg) || msg.contains("-")) {
                lianxi_tv_me.setText("收到报价");
            } else {
                lianxi_tv_me.setText("收到报价:" + msg);
            }
        } else if (number == 2) {
            otherPerson.setVisibility(VISIBLE);
            mePerson.setVisibility(GONE);
        }
    }
    /**
     * Switches rows the same way as setGone, but code 1 also puts fixed texts on both mePerson
     * buttons, overwriting any text setGone put on lianxi_tv_me.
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
     * Changes only the label of baojia_tv and leaves its visibility as it is, so the button stays
     * hidden after goneQuoteImmediately.
     */
    public void setPrice(int number){
        if (number == 1) {
            baojia_tv.setText("我的报价");
        } else if (number == 2) {
            baojia_tv.setText("立即报价");
        }
    }

    public void goneQuoteImmediately() {
        baojia_tv.setVisibility(GONE);
    }

    /**
     * Returns the trimmed label of baojia_tv, which lets a caller tell which text setPrice set
     * last.
     */
    public String getData() {
        return baojia_tv.getText().toString().trim();
    }
}
