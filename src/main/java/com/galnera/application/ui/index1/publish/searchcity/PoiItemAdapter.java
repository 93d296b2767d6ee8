/*
 * Shows map search suggestions in a RecyclerView, one row per SuggestionInfo, with its key and,
 * when present, its address. The list comes from the constructor or updateData and is read by
 * getItemCount and onBindViewHolder. Each bound row forwards taps to the listener from
 * setOnItemClickListener, which can map the reported position back to its suggestion with
 * getItemSuggestInfo.
 */
package com.galnera.application.ui.index1.publish.searchcity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.galnera.tken.R;

import java.util.List;

public class PoiItemAdapter extends RecyclerView.Adapter {
    /**
     * Null until a list is given, which makes getItemCount report 0 rows; the adapter keeps the
     * caller's list reference rather than a copy.
     */
    private List<SuggestionResult.SuggestionInfo> mSuggestInfos = null;
    private AdapterView.OnItemClickListener mOnItemClickListener = null;


    public PoiItemAdapter() {
    }
    public PoiItemAdapter(List<SuggestionResult.SuggestionInfo> suggestInfoList) {
        mSuggestInfos = suggestInfoList;
    }

    /**
     * Returns null instead of throwing for any position outside the list, e.g. -1
     * (RecyclerView.NO_POSITION) from a tap on a row being removed, or 5 when the list holds 5
     * items.
     */
    public SuggestionResult.SuggestionInfo getItemSuggestInfo(int position) {
        if (position < 0) {
            return null;
        }
        if (mSuggestInfos != null && position < mSuggestInfos.size()) {
            return mSuggestInfos.get(position);
        }
        return null;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * A null argument is ignored and keeps the current list; otherwise the list is replaced and
     * every row is rebound.
     */
    public void updateData(List<SuggestionResult.SuggestionInfo> suggestInfos) {
        if (suggestInfos == null) {
            return;
        }
        this.mSuggestInfos = suggestInfos;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.layout_city_rgc_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (mSuggestInfos == null) {
            return;
        }
        if (position < 0 || position >= mSuggestInfos.size()) {
            return;
        }
        final MyViewHolder myHolder = (MyViewHolder) holder;
        if (myHolder == null) {
            return;
        }

        if (position < 0 || position >= mSuggestInfos.size()) {
            return;
        }
        SuggestionResult.SuggestionInfo info = mSuggestInfos.get(position);
        if (null == info) {
            return;
        }
        // The listener field is read when the tap happens, not when the row is bound, so a
        // listener set later still works for rows already on screen.
        myHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == mOnItemClickListener) {
                    return;
                }
                // Position and id are read from the holder at tap time because the row may have
                // moved since binding; without stable ids the id is RecyclerView.NO_ID.
                int index = holder.getAdapterPosition();
                long id = holder.getItemId();

                // The AdapterView argument is always null, so listeners can rely only on the view,
                // index and id.
                mOnItemClickListener.onItemClick(
                        null, ((MyViewHolder) holder).mItemView , index, id);
            }
        });


        myHolder.setSuggestInfo(info);
        myHolder.mPoiName.setText(info.getKey());
        String address = info.getAddress();
        // A null or empty address hides the address line; the else branch restores visibility
        // because recycled rows keep an earlier GONE state.
        if (TextUtils.isEmpty(address)) {
            myHolder.mPoiAddress.setVisibility(View.GONE);
        } else {
            myHolder.mPoiAddress.setText(address);
            myHolder.mPoiAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if (mSuggestInfos == null) {
            return 0;
        }
        return mSuggestInfos.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        public View mItemView = null;
        public TextView mPoiName = null;
        public TextView mPoiAddress = null;
        public TextView mPoiNamePreFix = null;
        public View mLocateImg = null;

        public SuggestionResult.SuggestionInfo mSuggestInfo = null;     // POI原始数据

        public MyViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mLocateImg = itemView.findViewById(R.id.imgLocate);
            mPoiNamePreFix = (TextView)(itemView.findViewById(R.id.namePrefix));
            mPoiName = (TextView)(itemView.findViewById(R.id.poiResultName));
            mPoiAddress = (TextView)itemView.findViewById(R.id.poiAddress);
        }

        public void setSuggestInfo(SuggestionResult.SuggestionInfo suggestInfo) {
            this.mSuggestInfo = suggestInfo;
        }

    }

}
