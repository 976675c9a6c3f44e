package com.lorderel.contactsapp.module.mine.adapter;

import android.content.Context;

import com.lorderel.contactsapp.module.market.adapter.ImageAdapterNew;

import java.util.List;

/**
 * Thumbnail strip of one of my products' pictures: the market's image strip.
 */
public class MyProductNewImagesAdapter extends ImageAdapterNew {

    public MyProductNewImagesAdapter(Context context, List<String> images) {
        super(images);
    }
}
