// Stand-in for XPopup (com.lxj.xpopup): a popup shown as a full-window overlay on the activity's
// content; a tap on the overlay outside the content dismisses it. Subclasses give the content
// layout (getImplLayoutId) and where it sits (placeContent). Own code written from the callers.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private View mContent;
    private boolean mCreated;
    private boolean mShowing;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setOnClickListener(v -> dismiss());
    }

    /** The layout of the popup's content; 0 when the subclass builds it in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the content is in place. */
    protected void onCreate() {
    }

    /** Wraps or builds the content view; by default the inflated getImplLayoutId(). */
    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Lays the content out in this full-window frame. */
    protected FrameLayout.LayoutParams placeContent(View content) {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public BasePopupView show() {
        if (mShowing) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        Activity activity = activityOf(getContext());
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (!mCreated) {
            mContent = createContent();
            mContent.setClickable(true);
            addView(mContent, placeContent(mContent));
            mCreated = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated();
        } else {
            mContent.setLayoutParams(placeContent(mContent));
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        root.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mShowing = true;
        return this;
    }

    public void dismiss() {
        if (!mShowing) return;
        mShowing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss();
    }

    public boolean isShow() {
        return mShowing;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) throw new IllegalStateException("A popup needs an Activity context");
        return (Activity) context;
    }
}
