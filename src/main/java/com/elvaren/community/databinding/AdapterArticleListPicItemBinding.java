/*
 * Binds the adapter_article_list_pic_item layout, whose root is a single ImageView, so there are
 * no child lookups and the image field is the root view itself. inflate inflates the layout,
 * optionally adds it to a parent and passes the root to bind, which only checks it for null and
 * casts it.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvaren.community.R;

public final class AdapterArticleListPicItemBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView image;

    /**
     * bind passes the same object for both parameters.
     */
    private AdapterArticleListPicItemBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterArticleListPicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterArticleListPicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_article_list_pic_item, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterArticleListPicItemBinding bind(@NonNull View rootView) {
        // With no lookups here that could fail, this is the only guard: a null root throws a
        // NullPointerException with the message rootView before the casts are reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an ImageView fails here with ClassCastException.
        ImageView image = (ImageView) rootView;

        return new AdapterArticleListPicItemBinding((ImageView) rootView, image);
    }
}
