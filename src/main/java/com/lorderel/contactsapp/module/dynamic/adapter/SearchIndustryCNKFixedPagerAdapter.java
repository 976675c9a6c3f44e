/*
 * Supplies a fixed list of fragments to a ViewPager and builds custom tab views labelled from a
 * separate title array. Both are injected through setters after construction. setFragments must
 * run before the pager asks for getCount or getItem, since those read the list directly, and
 * setTitles must run before getTabView. instantiateItem defers to FragmentStatePagerAdapter, which
 * calls getItem for a position it holds no fragment for.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;

import java.util.List;

/**
 * Search industry ViewPagerAdapter
 */
public class SearchIndustryCNKFixedPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

    public void setTitles(String[] titles) {
        this.titles = titles;
    }
    public SearchIndustryCNKFixedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Pages in display order: pager position n shows fragments.get(n).
     */
    private List<Fragment> fragments;
    private LayoutInflater mInflater;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept alive, nothing is destroyed
    }

    /**
     * If the superclass throws, the exception is propagated to the pager.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return fragment;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }
    /**
     * The view is inflated from the application context with no parent, so it has no layout params
     * until the tab layout adds it; titles must hold an entry for every position requested.
     */
    public View getTabView(int position) {
        mInflater = LayoutInflater.from(ContactsApplication.getInstance());
        // 根据布局文件生成视图对象
        View view = mInflater.inflate(R.layout.search_industry_tab_item_layout, null);
        // 获取布局中的组件并且进行赋值
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(titles[position]);
        TextView imageView = (TextView) view.findViewById(R.id.imageView);
        return view;
    }
}
