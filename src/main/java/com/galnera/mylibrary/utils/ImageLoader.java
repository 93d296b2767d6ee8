/*
 * Static helpers that start Glide loads into an ImageView from a URL or a file path, with or
 * without cropping. The blur helpers add Blur, which shrinks the decoded bitmap, box-averages it
 * and returns the small result. Blur's equals, hashCode and disk cache key all include the radius,
 * so Glide keeps differently blurred copies of one image apart.
 */
package com.galnera.mylibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Glide loads for urls and local files; the blur variants soften the picture by a radius. */
public class ImageLoader {

    public static void loadHead(Context context, ImageView iv, String url) {
        Glide.with(context).load(url).centerCrop().into(iv);
    }

    public static void loadImage(Context context, ImageView iv, String url) {
        Glide.with(context).load(url).into(iv);
    }

    /** Avatar frames: drawn whole, no cropping. */
    public static void loadImageDress(Context context, ImageView iv, String url) {
        Glide.with(context).load(url).fitCenter().into(iv);
    }

    public static void loadImageFile(Context context, ImageView iv, String path) {
        Glide.with(context).load(new File(path)).into(iv);
    }

    public static void loadImageCover(Context context, ImageView iv, String url) {
        Glide.with(context).load(url).centerCrop().into(iv);
    }

    public static void loadImageBlur(Context context, ImageView iv, String url, int radius) {
        Glide.with(context).load(url).transform(new Blur(radius)).into(iv);
    }

    public static void loadImageBlurFile(Context context, ImageView iv, String path, int radius) {
        Glide.with(context).load(new File(path)).transform(new Blur(radius)).into(iv);
    }

    /** Shrinks the bitmap by about radius/8, then box-blurs it twice each way. */
    static class Blur extends BitmapTransformation {
        private final int radius;

        Blur(int radius) {
            // A radius of 0 or below becomes 1, which keeps both the scale and the averaging
            // window valid.
            this.radius = Math.max(1, radius);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap in, int outWidth, int outHeight) {
            // Shrinking does part of the blurring cheaply: radius 25 gives scale 3, so a 300x300
            // bitmap is blurred at 100x100, and any radius below 16 keeps the full size.
            int scale = Math.max(1, radius / 8);
            int w = Math.max(1, in.getWidth() / scale), h = Math.max(1, in.getHeight() / scale);
            // The copy makes the bitmap mutable and ARGB_8888, which setPixels and the packed-int
            // layout below rely on.
            Bitmap out = Bitmap.createScaledBitmap(in, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
            int[] px = new int[w * h];
            out.getPixels(px, 0, w, 0, 0, w, h);
            // The window is capped at 8 pixels each side (17 wide), so larger radii blur more only
            // through the shrink.
            int r = Math.min(8, radius);
            for (int pass = 0; pass < 2; pass++) {
                // Rows: each line holds w pixels that are one apart, and line starts are w apart.
                box(px, w, h, r, 1, w);
                // Columns: each line holds h pixels that are w apart in the array, and each column
                // starts one pixel after the previous.
                box(px, h, w, r, w, 1);
            }
            out.setPixels(px, 0, w, 0, 0, w, h);
            return out;
        }

        /** Averages each run of n pixels (step apart) over a window of 2r+1; lines are stride apart. */
        private static void box(int[] px, int n, int lines, int r, int step, int stride) {
            int[] line = new int[n];
            for (int l = 0; l < lines; l++) {
                int base = l * stride;
                // Copying the line first means every average reads the original values, not ones
                // already overwritten in px.
                for (int i = 0; i < n; i++) line[i] = px[base + i * step];
                for (int i = 0; i < n; i++) {
                    int a = 0, red = 0, g = 0, b = 0, c = 0;
                    // The window is clipped at the ends and c counts the pixels actually summed,
                    // so with r = 8 the first pixel averages 9 values.
                    for (int k = Math.max(0, i - r); k <= Math.min(n - 1, i + r); k++, c++) {
                        int p = line[k];
                        a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    }
                    px[base + i * step] = (a / c) << 24 | (red / c) << 16 | (g / c) << 8 | (b / c);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Blur && ((Blur) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return 31 * Blur.class.hashCode() + radius;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest digest) {
            // Uses the same radius-based identity as equals, so cached blurred results are never
            // mixed up across radii.
            digest.update(("ImageLoader.Blur" + radius).getBytes());
            digest.update(ByteBuffer.allocate(4).putInt(radius).array());
        }
    }
}
