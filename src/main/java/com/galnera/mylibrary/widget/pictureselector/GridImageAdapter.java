/*
 * Shows the caller's media list, adding an add cell after the last item while fewer than selectMax
 * are picked. Adapter and caller share one ArrayList, so a delete here removes the item from the
 * caller's list too, and changes made elsewhere need a notify call. Clicks go out through
 * OnItemClickListener: a media cell reports its position, and the add cell asks for the picker.
 */
package com.galnera.mylibrary.widget.pictureselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galnera.mylibrary.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures/videos with a delete corner on each and a trailing "add" cell while
 * fewer than selectMax are picked. The holders show an upload overlay on request.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<LocalMedia> data;
    private int selectMax = 9;
    private OnItemClickListener listener;

    public GridImageAdapter(Context context, List<LocalMedia> data) {
        this.context = context;
        // An ArrayList argument is kept and shared; any other List is copied, so later changes to
        // that list are not seen here.
        this.data = data instanceof ArrayList ? (ArrayList<LocalMedia>) data : new ArrayList<>(data);
    }

    public ArrayList<LocalMedia> getData() {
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
        // With selectMax 9, 3 items give 4 cells (the last is the add cell), while 9 items give 9
        // cells and no add cell.
        return data.size() < selectMax ? data.size() + 1 : data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reset first because holders are recycled and may still show another item's upload
        // overlay.
        holder.hideUploadProgress();
        // A position equal to the list size can only be the add cell, since that cell exists only
        // while the list is short.
        if (position == data.size()) {
            holder.image.setImageResource(R.mipmap.fa_di_pic1);
            holder.delete.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.openPicture();
            });
            return;
        }
        LocalMedia media = data.get(position);
        boolean video = PictureMimeType.isHasVideo(media.getMimeType());
        holder.duration.setVisibility(video ? View.VISIBLE : View.GONE);
        holder.duration.setText(DateUtils.formatDurationTime(media.getDuration()));
        Glide.with(holder.itemView).load(media.getAvailablePath()).centerCrop().into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at click time, not taken from the bind, because earlier deletes
            // shift items; a negative value means the holder is already leaving the list.
            int index = holder.getAbsoluteAdapterPosition();
            if (index < 0 || index >= data.size()) return;
            // Checked before removing: a full list had no add cell, so after the delete one must
            // appear at the end.
            boolean wasFull = data.size() >= selectMax;
            data.remove(index);
            notifyItemRemoved(index);
            // E.g. selectMax 9 with 9 items: removing one leaves 8 and inserts the add cell at
            // position 8.
            if (wasFull) notifyItemInserted(data.size());
            // Rebinds the cells from the deleted index to the end so that each one shows its
            // shifted item.
            notifyItemRangeChanged(index, getItemCount() - index);
        });
        holder.itemView.setOnClickListener(v -> {
            // The position is read when clicked, so it matches the item even after earlier
            // deletes.
            if (listener != null) listener.onItemClick(v, holder.getAbsoluteAdapterPosition());
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;
        final TextView duration;
        final TextView progress;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fiv);
            delete = itemView.findViewById(R.id.iv_del);
            duration = itemView.findViewById(R.id.tv_duration);
            progress = itemView.findViewById(R.id.tv_progress);
        }

        /**
         * The overlay lasts only until the holder is bound again, because onBindViewHolder hides
         * it first.
         */
        public void showUploading(int percent) {
            progress.setVisibility(View.VISIBLE);
            progress.setText(percent + "%");
        }

        public void showUploadDone() {
            progress.setVisibility(View.VISIBLE);
            progress.setText("✓");
        }

        public void hideUploadProgress() {
            progress.setVisibility(View.GONE);
        }
    }
}
