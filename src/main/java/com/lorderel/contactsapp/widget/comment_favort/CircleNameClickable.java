/*
 * Styles a span of text as a gray link with no underline and no shadow. When tapped, it passes the
 * position fixed at construction to an ISpanClick listener such as CircleNameClickListener.
 */
package com.lorderel.contactsapp.widget.comment_favort;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.circle.R;

/**
 * 点名名字，姓名回调事件
 */
public class CircleNameClickable extends ClickableSpan implements View.OnClickListener {

    private final ISpanClick mListener;
    private int mPosition;
    private Context mContext;

    public CircleNameClickable(Context context, ISpanClick l, int position) {
        mContext = context;
        mListener = l;
        mPosition = position;
    }

    /**
     * A null listener makes the click a no-op after the analytics hook has recorded it.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (mListener == null) return;
        mListener.onClick(mPosition);
    }

    /**
     * Runs after super so the gray resource color and removed underline override the default link
     * styling; mContext must be non-null because it is read on every draw.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mContext.getResources().getColor(R.color.color_circle_gray_normal));
        ds.setUnderlineText(false); //去除超链接的下划线
        ds.clearShadowLayer();
    }

}
