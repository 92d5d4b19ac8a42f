package com.gardadex.milv.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Loads a picture URL into an ImageView with Glide.
 */
public class GlideLoadUtil {

    public static void loadIMG(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * A head picture, cropped to a circle.
     */
    public static void loadIMGCropCircleHead(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(imageView);
    }
}
