/*
 * Text view for a dynamic's praise names; setAdapter only hands the view to a FavortListAdapter,
 * whose notifyDataSetChanged writes the text.
 */
package com.lorderel.contactsapp.comview.CommentAndFavort;

import android.content.Context;
import android.util.AttributeSet;

import com.lorderel.contactsapp.widget.comment_favort.CircleFavortListView;

/**
 * 动态的赞列表
 */
public class FavortListView extends CircleFavortListView {

    public FavortListView(Context context) {
        super(context);
    }

    public FavortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null adapter throws here, because the call is made on it.
     */
    public void setAdapter(FavortListAdapter favortListAdapter) {
        // Only binds. The adapter's notifyDataSetChanged sets the text.
        favortListAdapter.bindListView(this);
    }
}
