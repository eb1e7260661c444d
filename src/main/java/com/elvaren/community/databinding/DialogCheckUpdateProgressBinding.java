/*
 * Wraps the dialog_check_update_progress layout, a LinearLayout root with a ProgressBar and a
 * TextView. The static inflate methods create the view tree and delegate to bind. bind resolves
 * both children and returns a binding, or throws when either is absent.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

/**
 * 检测更新 布局
 */
public final class DialogCheckUpdateProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar pbUpdate;

    @NonNull
    public final TextView tvProgress;

    private DialogCheckUpdateProgressBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar pbUpdate, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.pbUpdate = pbUpdate;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, since addView is called on it
     * directly. With false, the root is returned detached and the caller adds it.
     */
    @NonNull
    public static DialogCheckUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_check_update_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckUpdateProgressBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        // pb_update is checked before tv_progress; if both are absent, the exception names
        // pb_update.
        missingId: {
            id = R.id.pb_update;
            ProgressBar pbUpdate = ViewBindings.findChildViewById(rootView, id);
            if (pbUpdate == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout, matching the type
            // getRoot returns.
            return new DialogCheckUpdateProgressBinding((LinearLayout) rootView, pbUpdate,
                    tvProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
