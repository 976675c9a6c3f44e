/*
 * Supplies a ViewPager with fragments from an injected list and inflates one tab view per title.
 * setFragments must come first, since getCount and getItem read the list without a guard.
 * setTitles must come before getTabView. Errors from the base instantiateItem are rethrown as
 * RuntimeException with the cause kept.
 */
package com.lorderel.contactsapp.module.common.adapter;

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

public class ContactsCirclePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private LayoutInflater mInflater;
    private String[] titles;


    public void setTitles(String[] titles) {
        this.titles = titles;
    }


    public ContactsCirclePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = null;

        // Any exception from the base class is passed on to the caller.
        try {
            fragment = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return fragment;
    }

    /**
     * With no call to super the base class does not remove the fragment, so pages scrolled away
     * stay attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }


    public View getTabView(int position) {
        mInflater = LayoutInflater.from(ContactsApplication.getInstance());
        // Each call builds a new tab view from the application context, detached from any parent;
        // position indexes titles directly.
        View v = mInflater.inflate(R.layout.tab_item_layout, null);
        TextView textView = (TextView) v.findViewById(R.id.textView);
        textView.setText(titles[position]);
        TextView imageView = (TextView) v.findViewById(R.id.imageView);
        return v;
    }

}
