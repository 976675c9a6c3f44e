/*
 * Callbacks for a search: a page of results with its page count, suggested search strings, base
 * info for a CAS lookup, or a server error.
 */
package com.lorderel.contactsapp.module.dictionary.view;

import com.lorderel.contactsapp.protocol.model.SearchResultInfo;
import com.lorderel.contactsapp.protocol.model.WikiBaseInfo;

import java.util.List;

/**
 * 百科检索监听器
 */

public interface OnSearchFinishedListener {
    void onSuccess(List<SearchResultInfo> searchResultInfos, int pageCount);

    void onHotList(List<String> recommenSearch);

    void onSuccessCAS(WikiBaseInfo wikiBaseInfo);

    void onServerError(String error);
}
