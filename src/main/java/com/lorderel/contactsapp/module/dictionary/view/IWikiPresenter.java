/*
 * Declares one void entry point per lookup or collect action, each taking the search key. The set
 * mirrors IDictBiz except for searchDict, searchDictDetail and searchHotDict, which have no
 * counterpart here.
 */
package com.lorderel.contactsapp.module.dictionary.view;

import com.lorderel.contactsapp.comview.LoadingInducator.AVLoadingIndicatorView;

public interface IWikiPresenter {

    void searchWikiBase(String searchText);

    void searchMolDataDetailPc(String search_show);

    void searchMolDataDetailSecurity(String search_show);

    void searchMolDataDetailToxic(String search_show);

    void searchMolDataDetailMSDS(String search_show);

    void searchMolDataDetailMap(String search_show);

    void searchMolDataDetailCustoms(String search_show);

    void isCollected(String search_show);

    void unCollect(String search_show);

    void collect(String search_show);

    void searchMolDataDetailRoute(int type, String search_show);

    void searchMolDataDetailStream(String search_show);

    void searchMolDataDetailPhy(String search_show);

    void setAVLoadingIndicatorView(AVLoadingIndicatorView avi);
}
