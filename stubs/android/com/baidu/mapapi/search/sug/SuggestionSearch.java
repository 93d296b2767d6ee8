// Stand-in of the Baidu map SDK (map service, not reachable here): every query finds nothing, so the
// listener gets RESULT_NOT_FOUND with no suggestions, on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() { return new SuggestionSearch(); }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener l) { listener = l; }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (listener == null || option == null || option.keyword == null || option.keyword.isEmpty()) return false;
        SuggestionResult result = new SuggestionResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        handler.post(() -> { if (listener != null) listener.onGetSuggestionResult(result); });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
