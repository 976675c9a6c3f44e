/*
 * Serves ViewPager pages from a fragment list and builds tab views from a titles array.
 * setFragments must be called before the pager asks for pages, since getCount and getItem read the
 * list directly. setTitles must supply at least as many titles as tabs requested through
 * getTabView.
 */
package com.lorderel.contactsapp.module.work.adapter;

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

public class ClientsPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    /**
     * Indexed by getTabView; it must cover every tab position asked for.
     */
    private String[] titles;

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public ClientsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        // Reads the list without a null check, so setFragments has to come first.
        return fragments.size();
    }

    /**
     * Left empty, so the base class does not remove or save the state of pages that leave the
     * pager; their fragments stay in the FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Any exception from the base class is passed on to the pager.
        Fragment fragment = null;
        try {
            // The cast relies on the base class returning the Fragment it attached for this
            // position.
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

    private LayoutInflater mInflater;

    /**
     * Inflates tab_item_layout with the application context rather than an Activity, and puts
     * titles[position] in its text view.
     */
    public View getTabView(int position) {
        mInflater = LayoutInflater.from(ContactsApplication.getInstance());
        View v = mInflater.inflate(R.layout.tab_item_layout, null);
        TextView tv = (TextView) v.findViewById(R.id.textView);
        tv.setText(titles[position]);
        TextView iv = (TextView) v.findViewById(R.id.imageView);
        return v;
    }
}
