/*
 * Shows a thin horizontal progress bar inside the web view and keeps it at the top-left of the
 * visible area. The constructor adds the bar as a child. onScrollChanged moves the bar with the
 * scroll offset. The inner chrome client shows, fills and hides the bar as page loads report
 * progress.
 */
package com.lorderel.contactsapp.module.mine.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

public class ProgressWebView extends WebView {
    private ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attr) {
        super(context, attr);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView places children with absolute params: full width, 10 pixels high, at x 0 and y 0
        // of the content.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, 10, 0, 0));
        Drawable drawable = getResources().getDrawable(R.drawable.progressbar_style);
        progressbar.setProgressDrawable(drawable);
        addView(progressbar);
        WebChromeClient wvcc = new WebChromeClient();
        // This client drives the bar, so installing another chrome client later replaces it and
        // the bar stops updating.
        setWebChromeClient(wvcc);
        VdsAgent.setWebChromeClient((WebView) this, wvcc);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Children sit in content coordinates, so copying the scroll offset keeps the bar on
        // screen; scrolled to 0,300, the bar is placed at 0,300.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            VdsAgent.onProgressChangedStart(view, newProgress);
            // At 100 the bar hides. Any lower value shows it again if it was hidden and sets its
            // fill, so a new load after a finished one brings the bar back.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(progressbar, GONE);
            } else {
                if (progressbar.getVisibility() == GONE) {
                    progressbar.setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility(progressbar, VISIBLE);
                }
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
            VdsAgent.onProgressChangedEnd(view, newProgress);
        }
    }
}
