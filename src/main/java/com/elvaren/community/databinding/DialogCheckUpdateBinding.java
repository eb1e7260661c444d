/*
 * Holds typed references to the three TextViews of the dialog_check_update layout, whose root is a
 * FrameLayout. inflate creates the views and passes the root to bind. bind finds each child by id
 * and builds the binding only when all three exist, so a caller can use the fields right away
 * without null checks.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

/**
 * 更新 布局
 */
public final class DialogCheckUpdateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvCancelUpdate;

    @NonNull
    public final TextView tvConfirmUpdate;

    @NonNull
    public final TextView tvUpdateString;

    /**
     * Fields are set once here and never change; each refers to a view in the inflated tree held
     * in rootView.
     */
    private DialogCheckUpdateBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvCancelUpdate, @NonNull TextView tvConfirmUpdate,
            @NonNull TextView tvUpdateString) {
        this.rootView = rootView;
        this.tvCancelUpdate = tvCancelUpdate;
        this.tvConfirmUpdate = tvConfirmUpdate;
        this.tvUpdateString = tvUpdateString;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root afterwards when asked. The one-argument
     * overload passes a null parent and false, so its root gets no layout parameters from a
     * parent.
     */
    @NonNull
    public static DialogCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_check_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckUpdateBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        // Ids are checked in the order cancel, confirm, update string. When several are missing,
        // the message names only the first of them, for example tv_cancel_update.
        missingId: {
            id = R.id.tv_cancel_update;
            TextView tvCancelUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelUpdate == null) {
                break missingId;
            }

            id = R.id.tv_confirm_update;
            TextView tvConfirmUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmUpdate == null) {
                break missingId;
            }

            id = R.id.tv_update_string;
            TextView tvUpdateString = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateString == null) {
                break missingId;
            }

            return new DialogCheckUpdateBinding((FrameLayout) rootView, tvCancelUpdate,
                    tvConfirmUpdate, tvUpdateString);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
