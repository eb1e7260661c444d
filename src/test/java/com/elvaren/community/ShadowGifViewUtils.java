package com.elvaren.community;

import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;

/**
 * Host configuration: android-gif-drawable decodes GIFs with a native library this host can't load,
 * so under Robolectric a GifImageView stays a plain ImageView (robolectric.properties names this).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils")
public class ShadowGifViewUtils {

    @Implementation
    protected static Object initImageView(ImageView view, AttributeSet attrs, int defStyleAttr, int defStyleRes) throws Exception {
        Constructor<?> plain = Class.forName("pl.droidsonroids.gif.GifViewUtils$GifImageViewAttributes", true,
                view.getClass().getClassLoader()).getDeclaredConstructor();
        plain.setAccessible(true);
        return plain.newInstance();
    }

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }

    @Implementation
    protected static boolean setGifImageUri(ImageView imageView, Uri uri) {
        return false;
    }
}
