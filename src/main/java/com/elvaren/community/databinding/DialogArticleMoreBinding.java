/*
 * Binds the dialog_article_more layout to typed references. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up the two required LinearLayout children by id
 * and stores them in a new instance. A binding is created only once every child is found, so its
 * public fields are never null afterwards.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

/**
 * 更多弹框 布局
 */
public final class DialogArticleMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llRepot;

    @NonNull
    public final LinearLayout llShield;

    /**
     * Private so that bind, which has already checked every child, is the only way to get an
     * instance.
     */
    private DialogArticleMoreBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llRepot, @NonNull LinearLayout llShield) {
        this.rootView = rootView;
        this.llRepot = llRepot;
        this.llShield = llShield;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogArticleMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so the parent only supplies layout parameters,
     * and attaching is done by addView. A true attachToParent with a null parent throws a
     * NullPointerException at addView.
     */
    @NonNull
    public static DialogArticleMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_article_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogArticleMoreBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.ll_repot;
            LinearLayout llRepot = ViewBindings.findChildViewById(rootView, id);
            if (llRepot == null) {
                break missingId;
            }

            id = R.id.ll_shield;
            LinearLayout llShield = ViewBindings.findChildViewById(rootView, id);
            if (llShield == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout; any other root type fails this cast with a
            // ClassCastException.
            return new DialogArticleMoreBinding((LinearLayout) rootView, llRepot, llShield);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
