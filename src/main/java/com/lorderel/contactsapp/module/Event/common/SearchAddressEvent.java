/*
 * Carries one Baidu map suggestion entry, a SuggestionResult.SuggestionInfo, which is set by the
 * constructor and can be replaced through the setter. The entry is held by reference.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.lorderel.contactsapp.module.Event.Event;

public class SearchAddressEvent extends Event {
    private SuggestionResult.SuggestionInfo suggestionInfo;

    public SearchAddressEvent(SuggestionResult.SuggestionInfo suggestionInfo) {
        this.suggestionInfo = suggestionInfo;
    }

    public SuggestionResult.SuggestionInfo getSuggestionInfo() {
        return suggestionInfo;
    }

    public void setSuggestionInfo(SuggestionResult.SuggestionInfo suggestionInfo) {
        this.suggestionInfo = suggestionInfo;
    }
}
