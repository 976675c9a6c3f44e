package com.lorderel.contactsapp.module.account.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The news page's banner: the same pager as AppBanner.
 */
public class FindBanner extends AppBanner {

    public FindBanner(Context context) {
        super(context);
    }

    public FindBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
