/*
 * Declares the data calls behind the dictionary screens: substance lookups keyed by a search
 * string, plus collect-state checks and changes. Every method returns void, so results can only
 * come back through the listener argument that all methods but setAVLoadingIndicatorView take.
 */
package com.lorderel.contactsapp.module.dictionary.view;

import com.lorderel.contactsapp.comview.LoadingInducator.AVLoadingIndicatorView;

public interface IDictBiz {

    /**
     * Wiki base info answers through its own listener type; the other lookups share
     * OnMolDataFinishedListener, with one success method per kind.
     */
    void searchWikiBaseInfo(final String searchText, final OnWikiBaseFinishedListener listener);

    void searchDict(String curStr, String pre, OnSearchFinishedListener listener);

    void searchDictDetail(String content, OnSearchFinishedListener listener);

    void searchHotDict(String content, OnSearchFinishedListener listener);

    void searchMolDataPc(String curStr, OnMolDataFinishedListener listener);

    void searchMolDataSecurity(String curStr, OnMolDataFinishedListener listener);

    void searchMolDataToxic(String curStr, OnMolDataFinishedListener listener);

    void searchMolDataMSDS(String curStr, OnMolDataFinishedListener listener);

    void searchMolDataMap(String curStr, OnMolDataFinishedListener listener);

    void searchMolDataCustoms(String curStr, OnMolDataFinishedListener listener);

    /**
     * Unlike the other lookups, takes an int before the search key.
     */
    void searchMolDataRoute(int type,String curStr, OnMolDataFinishedListener listener);

    void searchMolDataStream(String curStr, OnMolDataFinishedListener listener);

    void searchMolDataPhy(String curStr, OnMolDataFinishedListener listener);

    /**
     * isCollected, unCollect and collect answer through OnGetDataListListener<String>; DictBiz
     * delivers "1" or "0" as the result.
     */
    void isCollected(String curStr, OnGetDataListListener<String> listener);

    void unCollect(String curStr, OnGetDataListListener<String> listener);

    void collect(String curStr, OnGetDataListListener<String> listener);

    void setAVLoadingIndicatorView(AVLoadingIndicatorView avi);
}
