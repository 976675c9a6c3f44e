/*
 * Extends WebView with a thin horizontal progress bar over its top edge that follows page load
 * progress and stays in view while scrolling. The constructor builds the bar, installs the inner
 * chrome and view clients, turns JavaScript on and zoom off, and allows mixed content from API 21
 * on. The chrome client shows and hides the bar. The view client keeps links in this view and
 * sends main-frame load errors to an optional OnListener. onScrollChanged moves the bar.
 */
package com.lorderel.contactsapp.module.h5.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

public class ProgressWebView extends WebView {
	/**
	 * Child view added in the constructor; it uses AbsoluteLayout params so that onScrollChanged
	 * can move it.
	 */
	private ProgressBar progressbar;
	/**
	 * Null until setOnListener is called, and while it is null, load errors are not reported.
	 */
	private OnListener mOnListener;

	@SuppressWarnings("deprecation")
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		progressbar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);

		// Full width, 6 raw pixels high (not dp), placed at 0,0 of the content.
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 6, 0, 0));
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.progress_bar);

		progressbar.setProgressDrawable(drawable);

		addView(progressbar);
		WebChromeClient mWebChromeClient = new WebChromeClient();
		setWebChromeClient(mWebChromeClient);
		VdsAgent.setWebChromeClient((WebView)this, (WebChromeClient) mWebChromeClient);
		setWebViewClient(new MyWebViewClient());
		WebSettings mWebSettings = getSettings();
		mWebSettings.setSupportZoom(false);
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		/*
		 * 带内容的URL打开时,android4.4之后https与http混合模式不被支持,
		 * https访问http时，WebView可能会对造成ERR_INVALID_RESPONSE
		 */
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

	}

	/**
	 * Callback for a failed load of the main page; failures of subresources do not reach it.
	 */
	public interface OnListener{
		void onReceivedError();
	}
	private class MyWebViewClient extends WebViewClient {
		/**
		 * Returning true tells the WebView the navigation is handled here, and the URL is loaded
		 * in this same view instead of being handed to another app.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			VdsAgent.loadUrl((View) view, url);
			return true;
		}

		/**
		 * This overload is only delivered from API 23 on, so older devices never notify the
		 * listener. The isForMainFrame check drops failures of images, scripts and other
		 * subresources.
		 */
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			if (mOnListener != null && request.isForMainFrame()) {
				mOnListener.onReceivedError();
			}
		}
	}

	/**
	 * This inner class has the same simple name as android.webkit.WebChromeClient, so the
	 * constructor's WebChromeClient refers to this class.
	 */
	private class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			VdsAgent.onProgressChangedStart(view, newProgress);

			// Shows the bar again when a new load starts after a finished one hid it. For example,
			// progress 100 hides it, and a following link load that reports 10 makes it visible
			// again at 10.
			if (progressbar.getVisibility() == View.GONE){

				progressbar.setVisibility(View.VISIBLE);
				VdsAgent.onSetViewVisibility((View) progressbar, (int) View.VISIBLE);
			}

			progressbar.setProgress(newProgress);
			if (newProgress >= 100) {
				progressbar.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility((View) progressbar, (int) View.GONE);
			}

			super.onProgressChanged(view, newProgress);
			VdsAgent.onProgressChangedEnd(view, newProgress);
		}
	}

	/**
	 * WebView is an AbsoluteLayout, so the bar's params are in content coordinates. Copying the
	 * scroll offset into x and y keeps the bar at the visible top-left; after scrolling down 400
	 * px, for example, the bar is placed at y=400.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressbar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	
	public void setOnListener(OnListener onListener) {
		this.mOnListener = onListener;
	}
}
