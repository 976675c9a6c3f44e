/*
 * Shows a toolbar with a back icon and a fixed title, and defines a pager adapter that turns each
 * entry of images into an ImagePreviewFragment.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.lorderel.contactsapp.R;
import com.lorderel.imagelib.view.ImagePreviewFragment;
import com.lorderel.imagelib.widget.PreviewViewPager;

import java.util.ArrayList;
import java.util.List;

public class ReleaseImageDeleteActivity extends AppCompatActivity {
    private List<String> images = new ArrayList<>();
    private int position = 0;
    private Toolbar toolbar;
    private PreviewViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_image_delete);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("2/10");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_back);
    }

    public class SimpleFragmentAdapter extends FragmentPagerAdapter {
        public SimpleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are built on demand from images by position. getCount ties the page count to
            // the list size, so an empty list gives no pages.
            return ImagePreviewFragment.getInstance(images.get(position));
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }
}
