// Stand-in of the Baidu map SDK (map service): a suggestion query.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String city, keyword;
    boolean cityLimit;

    public SuggestionSearchOption city(String city) { this.city = city; return this; }
    public SuggestionSearchOption keyword(String keyword) { this.keyword = keyword; return this; }
    public SuggestionSearchOption citylimit(Boolean limit) { cityLimit = limit != null && limit; return this; }
}
