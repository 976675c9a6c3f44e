// Stand-in for Baidu search's com.baidu.mapapi.search.core.SearchResult: what every search answers.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, NETWORK_ERROR}

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
