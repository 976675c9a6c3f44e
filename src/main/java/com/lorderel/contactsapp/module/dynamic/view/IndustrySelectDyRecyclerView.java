/*
 * RecyclerView subclass that adds only a context constructor, so it can be created in code with
 * the default behaviour.
 */
package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class IndustrySelectDyRecyclerView extends RecyclerView {

    public IndustrySelectDyRecyclerView(Context context) {
        super(context);
    }
}
