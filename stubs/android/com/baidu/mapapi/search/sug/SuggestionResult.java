// Stand-in of the Baidu map SDK (map service): place suggestions for a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SuggestionResult extends SearchResult {
    /** The stand-in search finds nothing. */
    public List<SuggestionInfo> getAllSuggestions() { return Collections.emptyList(); }

    public static class SuggestionInfo implements Serializable {
        private String key, city, address;
        private LatLng pt;

        public String getKey() { return key; }
        public void setKey(String key) { this.key = key; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getAddress() { return address; }
        public LatLng getPt() { return pt; }
        public void setPt(LatLng pt) { this.pt = pt; }
    }
}
