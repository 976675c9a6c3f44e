/*
 * Inflates the page layout, sets up its IndexView from the screen density and width, and wires an
 * IndexController to the view as its click listener. The fragment keeps both objects but does
 * nothing else with them.
 */
package com.lorderel.contactsapp.module.index.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.index.controller.IndexController;
import com.lorderel.contactsapp.module.index.view.IndexView;

/**
 * The legacy "find" page: a list of entries (wiki, news, e-books, prices, recommendations,
 * nearby people, circles, work) that IndexController opens.
 */
public class IndexFragment extends Fragment {
    private IndexView mIndexView;
    private IndexController mIndexController;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        mIndexView = (IndexView) view.findViewById(R.id.index_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The view is set up before the controller is made from it. Listeners are set last,
        // because the listener is the controller itself.
        mIndexView.initModule(dm.density, dm.widthPixels);
        mIndexController = new IndexController(mIndexView, this);
        mIndexView.setListeners(mIndexController);
        return view;
    }
}
