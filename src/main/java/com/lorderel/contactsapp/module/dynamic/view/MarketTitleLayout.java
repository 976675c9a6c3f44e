/*
 * A title bar that inflates its own layout into itself and exposes its image views through a
 * single click listener. Every constructor calls init, which inflates market_title_layout, finds
 * four image views and a title text, and gives the left icon a long press that opens the release
 * screen. setOnClickListener is overridden to hand the listener to the four image views instead of
 * the frame, so the caller tells taps apart by view id.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dynamic.activity.ReleaseDyActivity;

public class MarketTitleLayout extends FrameLayout {

    ImageView mImageView;
    ImageView iv_add_dynamic;
    ImageView leftImageView;
    ImageView piusImageView;
    TextView message_title;

    public MarketTitleLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public MarketTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarketTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MarketTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // With attachToRoot true this frame becomes the parent and inflate returns it, so view is
        // this layout and each lookup searches the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.market_title_layout, this, true);
        mImageView = (ImageView) view.findViewById(R.id.iv_search);
        iv_add_dynamic = (ImageView) view.findViewById(R.id.iv_add_dynamic);
        leftImageView = (ImageView) view.findViewById(R.id.left_back);
        piusImageView = (ImageView) view.findViewById(R.id.iv_plus);
        message_title = (TextView) view.findViewById(R.id.message_title);

        // A long press on the left icon opens ReleaseDyActivity with the extra long_click set to
        // "1". It returns true so the press is consumed and no click follows.
        leftImageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                Intent intent = new Intent(getContext(), ReleaseDyActivity.class);
                intent.putExtra("long_click", "1");
                v.getContext().startActivity(intent);
                return true;
            }
        });
    }

    /**
     * Does not call super, so the frame itself never gets this listener, and a null l clears the
     * listeners of all four image views.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mImageView.setOnClickListener(l);
        iv_add_dynamic.setOnClickListener(l);
        leftImageView.setOnClickListener(l);
        piusImageView.setOnClickListener(l);
    }

    public void setData(){
    }
}
