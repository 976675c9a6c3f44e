/*
 * Callbacks for a base-info lookup: either the loaded info or a server error message.
 */
package com.lorderel.contactsapp.module.dictionary.view;

import com.lorderel.contactsapp.protocol.model.WikiBaseInfo;

/**
 * 百科检索监听器
 */

public interface OnWikiBaseFinishedListener {
    void onSuccessWiki(WikiBaseInfo wikiBaseInfo);

    void onServerError(String error);
}
