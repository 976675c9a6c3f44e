/*
 * Links page scripts to Java through an object exposed to JavaScript as imagelistner. parseHTML
 * runs a script that reports every img source into imageUrls, and setImageClickListner runs one
 * that makes each image report its own source when tapped. openImage then starts the picture pager
 * with the collected list and the tapped index, so parseHTML must have run on the current page for
 * the list to hold its images.
 */
package com.lorderel.contactsapp.module.find.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lorderel.contactsapp.module.dynamic.activity.ImagePagerActivity;

import java.util.ArrayList;

/**
 * Article web view whose pictures open in the picture pager: once a page is loaded, parseHTML
 * collects the page's image addresses and setImageClickListner makes a tap on one open the pager
 * at that picture.
 */
public class ShowImageWebView extends WebView {

    private final ArrayList<String> imageUrls = new ArrayList<>();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public ShowImageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new ImageListener(), "imagelistner");
    }

    public void parseHTML(WebView view) {
        // The list is cleared before collecting, so loading a page again does not pile up
        // addresses.
        imageUrls.clear();
        view.loadUrl("javascript:(function(){var objs=document.getElementsByTagName('img');"
                + "for(var i=0;i<objs.length;i++){window.imagelistner.readImageUrl(objs[i].src);}})()");
    }

    public void setImageClickListner() {
        loadUrl("javascript:(function(){var objs=document.getElementsByTagName('img');"
                + "for(var i=0;i<objs.length;i++){objs[i].onclick=function(){window.imagelistner.openImage(this.src);}}})()");
    }

    private class ImageListener {

        @JavascriptInterface
        public void readImageUrl(String url) {
            // Bridge calls arrive on a WebView background thread, not on the main thread.
            imageUrls.add(url);
        }

        @JavascriptInterface
        public void openImage(String url) {
            Intent intent = new Intent(getContext(), ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", imageUrls);
            // indexOf gives -1 when the tapped source was not collected, for example an image
            // added after parseHTML. The pager then opens at the first picture.
            intent.putExtra("image_index", Math.max(0, imageUrls.indexOf(url)));
            // NEW_TASK lets the start succeed even when the view's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }
}
