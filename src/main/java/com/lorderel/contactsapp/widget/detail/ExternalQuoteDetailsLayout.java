/*
 * Builds an action area from external_detail_layout that holds querenfabu_tv and a mePerson row
 * with two buttons. setOnClick gives all three buttons one caller-supplied listener, which has to
 * tell them apart by view id. setGone shows one of querenfabu_tv and mePerson for the codes 1 and
 * 2 and leaves both unchanged for any other code.
 */
package com.lorderel.contactsapp.widget.detail;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class ExternalQuoteDetailsLayout extends FrameLayout {
    public LinearLayout mePerson;
    public TextView lianxi_tv_me, querenfabu_tv, baojia_tv_me;

    public ExternalQuoteDetailsLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ExternalQuoteDetailsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExternalQuoteDetailsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ExternalQuoteDetailsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true adds the views as children of this layout and returns
        // this layout itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.external_detail_layout, this, true);
        mePerson = view.findViewById(R.id.me_person);
        lianxi_tv_me = view.findViewById(R.id.lianxi_tv_me);
        baojia_tv_me = view.findViewById(R.id.baojia_tv_me);
        // Because the inflated view is this layout, findViewById on this searches the same tree as
        // view.findViewById.
        querenfabu_tv = findViewById(R.id.querenfabu_tv);
    }

    /**
     * None of the three buttons has a listener until this is called after construction.
     */
    public void setOnClick(OnClickListener onClick) {
        querenfabu_tv.setOnClickListener(onClick);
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
     * Code 1 hides querenfabu_tv and shows mePerson, code 2 does the reverse, and any other code
     * leaves both as they were.
     */
    public void setGone(int number) {
        if (number == 1) {
            querenfabu_tv.setVisibility(GONE);
            mePerson.setVisibility(VISIBLE);
        } else if (number == 2) {
            querenfabu_tv.setVisibility(VISIBLE);
            mePerson.setVisibility(GONE);
        }
    }

}
