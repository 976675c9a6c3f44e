/*
 * Adds SectionIndexer to an AdapterWrapper by forwarding each section call to the same wrapped
 * adapter.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.content.Context;
import android.widget.SectionIndexer;

class SectionIndexerAdapterWrapper extends AdapterWrapper implements SectionIndexer {

  SectionIndexer mSectionIndexerDelegate;

  SectionIndexerAdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
    super(context, delegate);
    // The delegate must also implement SectionIndexer, or this cast throws ClassCastException when
    // the wrapper is built.
    mSectionIndexerDelegate = (SectionIndexer) delegate;
  }

  @Override
  public int getPositionForSection(int section) {
    return mSectionIndexerDelegate.getPositionForSection(section);
  }

  @Override
  public int getSectionForPosition(int position) {
    return mSectionIndexerDelegate.getSectionForPosition(position);
  }

  @Override
  public Object[] getSections() {
    return mSectionIndexerDelegate.getSections();
  }

}
