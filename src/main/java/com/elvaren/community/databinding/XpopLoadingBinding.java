/*
 * Wraps the xpop_loading layout, whose whole tree is a single GifImageView. The binding therefore
 * exposes only getRoot and has no child fields to resolve.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvaren.community.R;

import pl.droidsonroids.gif.GifImageView;

public final class XpopLoadingBinding implements ViewBinding {
    @NonNull
    private final GifImageView rootView;

    private XpopLoadingBinding(@NonNull GifImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public GifImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.xpop_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopLoadingBinding bind(@NonNull View rootView) {
        // With no child lookups, a null root is the only missing-view case, so it is checked
        // directly and reported by the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Assumes the layout root is a GifImageView; any other view type throws
        // ClassCastException.
        return new XpopLoadingBinding((GifImageView) rootView);
    }
}
