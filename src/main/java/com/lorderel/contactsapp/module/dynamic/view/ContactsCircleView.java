package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorderel.contactsapp.R;

/**
 * Root of the circle screen: a pager of the circle's pages. Call initModule once the children are
 * inflated.
 */
public class ContactsCircleView extends LinearLayout {
    private ViewPager mViewPager;

    public ContactsCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    public void setViewPagerAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }

    /**
     * Shows the selected page.
     */
    public void setButtonColor(int position) {
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
    }
}
