/*
 * Glide bitmap transformation that shrinks the image by an integer sampling factor and box-blurs
 * it. transform scales the bitmap, runs blurPass across rows into a temporary array and then down
 * columns back into the pixel array, and copies the result into a pooled bitmap. The output has
 * the sampled size, not outWidth and outHeight. radius and sampling feed the disk cache key,
 * equals and hashCode, so Glide caches each setting on its own.
 */
package com.elvaren.community.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that shrinks the image by sampling and blurs it with a box blur of the
 * given radius (one horizontal and one vertical pass).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.elvaren.community.utils.BlurTransformation";

    private final int radius;
    private final int sampling;

    /**
     * sampling must be at least 1, since transform divides by it; radius sets the blur window of 2
     * * radius + 1 pixels.
     */
    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A 1080 x 720 source with sampling 4 gives 270 x 180; the max keeps at least one pixel on
        // a side.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // Rows are blurred from pixels into temp, then columns from temp back into pixels, so
        // pixels holds the final result.
        blurPass(pixels, temp, width, height, true);
        blurPass(temp, pixels, width, height, false);
        // The pooled bitmap is fully overwritten by setPixels, so whatever it held before does not
        // show.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with the radius pixels on both sides along rows (horizontal) or
     * columns, repeating the edge pixels past the border.
     */
    private void blurPass(int[] src, int[] dst, int width, int height, boolean horizontal) {
        int length = horizontal ? width : height;
        int lines = horizontal ? height : width;
        // With radius 2 the window is 5 pixels.
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the sums with the window around position 0; clamping repeats the edge, so
            // with radius 2 it sums pixels 0, 0, 0, 1, 2.
            for (int k = -radius; k <= radius; k++) {
                int p = src[index(clamp(k, length), line, width, horizontal)];
                // Unsigned shift keeps alpha in 0 to 255 instead of sign-extending.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[index(i, line, width, horizontal)] =
                        (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
                // Slides the window one step: the pixel at i - radius leaves and the one at i +
                // radius + 1 enters, so each output costs constant work whatever the radius.
                int out = src[index(clamp(i - radius, length), line, width, horizontal)];
                int in = src[index(clamp(i + radius + 1, length), line, width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        // Maps positions past either end onto the first or last pixel of the line.
        return i < 0 ? 0 : Math.min(i, length - 1);
    }

    private static int index(int i, int line, int width, boolean horizontal) {
        // Row-major index: in a horizontal pass line is the row and i the column, in a vertical
        // pass the other way round.
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Encodes both parameters, so a different radius or sampling gives a different cache
        // entry.
        messageDigest.update((ID + radius + "," + sampling).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal transformations hash alike.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }
}
