/*
 * Feeds a list of image URLs to a banner, one full-size ImageView per page. onCreateHolder builds
 * the ImageView in code, and onBindView loads the URL with Glide, rounding the corners only when a
 * positive radius was given.
 */
package com.galnera.mylibrary.demo.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/** Banner pages of image urls, centre-cropped with corners rounded by radius (px). */
public class ImageAdapter extends BannerAdapter<String, ImageAdapter.ImageHolder> {
    private final int radius;

    public ImageAdapter(List<String> urls, Float radius) {
        super(urls);
        // Null means no rounding; otherwise the radius rounds to whole pixels, so 7.5f becomes 8
        // and 0.4f becomes 0, which also turns rounding off.
        this.radius = radius == null ? 0 : Math.round(radius);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String url, int position, int size) {
        // CenterCrop runs before RoundedCorners so that the corners are cut on the cropped image
        // that is actually shown.
        if (radius > 0) Glide.with(holder.imageView).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(holder.imageView);
        else Glide.with(holder.imageView).load(url).centerCrop().into(holder.imageView);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageHolder(@NonNull ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
