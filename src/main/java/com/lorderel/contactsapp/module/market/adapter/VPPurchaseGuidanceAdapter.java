/*
 * Pages a ViewPager through a list of views built beforehand. Each page is added to the pager when
 * it is created and removed when it is destroyed. The view itself serves as the page's key, so
 * matching a page to its view is a plain identity check.
 */
package com.lorderel.contactsapp.module.market.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 采购指导的页卡
 *
 */
public class VPPurchaseGuidanceAdapter extends PagerAdapter {
    private Context mContext;
    private  ArrayList<View> mViewContainter = new ArrayList<View>();

    public VPPurchaseGuidanceAdapter(Context pContext, ArrayList<View> pViewContainter){
        this.mContext = pContext;
        this.mViewContainter = pViewContainter;
    }

    @Override
    public int getCount() {
        // The page count follows the list's size; a null list would throw here, since there is no
        // guard.
        return mViewContainter.size();//页卡数
    }

    /**
     * Removes the same view that instantiateItem added for this position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(mViewContainter.get(position));
    }


    /**
     * Adds the prebuilt view and returns it as the key object that isViewFromObject later
     * compares.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager)container).addView(mViewContainter.get(position));
        return mViewContainter.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited behaviour treats every page as unchanged, so editing the list does not
        // make the pager rebuild pages already shown.
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

}
