package com.lorderel.contactsapp.module.dynamic.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text of a post, folded to a few lines until showAllText unfolds it; a second call folds it
 * again. The author's name and company are kept with it.
 */
public class ExpandableTextView extends TextView {

    private static final int COLLAPSED_LINES = 6;
    private boolean expanded;
    private String name;
    private String companyName;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
    }

    public void setSpannableStringText(SpannableStringBuilder text) {
        setText(text);
    }

    public void showAllText() {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
