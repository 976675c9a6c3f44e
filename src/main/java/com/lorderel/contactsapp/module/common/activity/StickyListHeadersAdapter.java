package com.lorderel.contactsapp.module.common.activity;

/**
 * Adapter for a sticky-header list (the same contract as the circle module's): rows with equal
 * getHeaderId values share one header.
 */
public interface StickyListHeadersAdapter extends com.lorderel.contactsapp.circle.mvp.adapter.StickyListHeadersAdapter {
}
