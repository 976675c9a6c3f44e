package com.lorderel.contactsapp.module.mine.view.searchView;

/**
 * Hears the text of a search the user started in a SearchView.
 */
public interface ICallBack {
    void SearchAciton(String string);
}
