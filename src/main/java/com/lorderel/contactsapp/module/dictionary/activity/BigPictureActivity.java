/*
 * Shows one image full screen, loaded from the URL in the launching intent's "imageurl" extra, and
 * closes on a tap. The PhotoView gets a plain click listener and a PhotoViewAttacher view-tap
 * listener, and both call finish(). Analytics page start and page end are recorded in onResume and
 * onPause under one fixed page name.
 */
package com.lorderel.contactsapp.module.dictionary.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.photoview.PhotoView;
import com.lorderel.contactsapp.comview.photoview.PhotoViewAttacher;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class BigPictureActivity extends Activity {
    private Context mContext;
    private String pic_url;
    private LayoutInflater inflater;
    private PhotoViewAttacher attacher;
    /**
     * Passed to both onPageStart and onPageEnd, so the two calls report the same page.
     */
    private final String mPageName = "BigPictureActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_bigpicture);
        mContext = this;
        // Null when the intent has no such extra; the branch below handles that case.
        pic_url = getIntent().getStringExtra("imageurl");
        inflater = this.getLayoutInflater();
        PhotoView iv_product = (PhotoView) findViewById(R.id.iv_product);
        iv_product.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
        // The attacher wraps the same view that has the click listener. Its own tap callback also
        // finishes the activity, so a tap closes the screen through either path.
        attacher = new PhotoViewAttacher(iv_product);
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });

        // fit() scales the bitmap to the view's measured size. A missing or empty URL, or a failed
        // load, shows icon_empty instead.
        if (pic_url == null || pic_url.isEmpty()) {
            iv_product.setImageResource(R.drawable.icon_empty);
        } else {
            Picasso.with(mContext)
                    .load(pic_url)
                    .error(R.drawable.icon_empty)
                    .fit()
                    .into(iv_product);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
}
