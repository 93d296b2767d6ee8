/*
 * Has the same grid shape as GridImageAdapter and reuses its ViewHolder and item layout, but holds
 * MyLocalMedia items, so one grid can mix uploaded pictures with local picks. Deleting an item
 * redraws the whole grid.
 */
package com.galnera.mylibrary.widget.pictureselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnera.mylibrary.R;

import java.util.ArrayList;

/** Album grid mixing uploaded pictures and local picks ({@link MyLocalMedia}), with an "add" cell. */
public class GridImageAdapter2 extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<MyLocalMedia> data;
    private int selectMax = 9;
    private OnItemClickListener listener;

    public GridImageAdapter2(Context context, ArrayList<MyLocalMedia> data) {
        this.context = context;
        // The caller's list is kept, not copied: deletes here change it, and changes made outside
        // need a notify call.
        this.data = data;
    }

    public ArrayList<MyLocalMedia> getData() {
        return data;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The same count rule as GridImageAdapter: the items, plus one add cell while below
        // selectMax.
        return data.size() < selectMax ? data.size() + 1 : data.size();
    }

    @NonNull
    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridImageAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridImageAdapter.ViewHolder holder, int position) {
        // A position equal to the list size can only be the add cell, which exists only below
        // selectMax.
        if (position == data.size()) {
            holder.image.setImageResource(R.mipmap.fa_di_pic1);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.openPicture();
            });
            return;
        }
        MyLocalMedia item = data.get(position);
        // Type 1 loads the local pick's path; any other type, such as 2, loads imageUrl.
        Glide.with(holder.itemView).load(item.getType() == 1 ? item.getLocalMedia().getAvailablePath() : item.getImageUrl())
                .centerCrop().into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            int index = holder.getAbsoluteAdapterPosition();
            if (index < 0 || index >= data.size()) return;
            data.remove(index);
            // A full refresh rebinds every cell, which also brings the add cell back when a full
            // grid drops below selectMax.
            notifyDataSetChanged();
        });
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so it matches the item after earlier deletes.
            if (listener != null) listener.onItemClick(v, holder.getAbsoluteAdapterPosition());
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }
}
