// Stand-in for XPopup (com.lxj.xpopup): a list of text rows at the bottom of the window, with an
// optional title; the checked row is marked, and a tap on a row calls back and dismisses.
// Own code written from the callers.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BasePopupView {
    private final String title;
    private final String[] data;
    private final int checkedPosition;
    private final OnSelectListener selectListener;

    public BottomListPopupView(Context context, String title, String[] data, int checkedPosition, OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.checkedPosition = checkedPosition;
        this.selectListener = selectListener;
    }

    @Override
    protected View createContent() {
        Context context = getContext();
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        // Only a null title is left out, so an empty title still gives a blank bold row; XPopup's
        // list hides its title when the title is empty.
        if (title != null) {
            TextView titleView = row(context, title, pad);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            list.addView(titleView);
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView rowView = row(context, position == checkedPosition ? data[i] + "  \u2713" : data[i], pad);
            rowView.setTextColor(position == checkedPosition ? 0xFF3D79FE : 0xFF333333);
            rowView.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position, data[position]);
                dismiss();
            });
            list.addView(rowView);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        return scroll;
    }

    private static TextView row(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(16);
        return view;
    }

    @Override
    protected FrameLayout.LayoutParams placeContent(View content) {
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (popupInfo.maxHeight > 0) {
            content.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (content.getMeasuredHeight() > popupInfo.maxHeight) height = popupInfo.maxHeight;
        }
        // The list sits fixed at the bottom, and it cannot be dragged down to dismiss as XPopup's
        // bottom popups can.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
    }
}
