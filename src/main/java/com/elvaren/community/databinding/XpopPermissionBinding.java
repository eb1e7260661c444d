/*
 * Binds the xpop_permission layout, a LinearLayout with three text views, to typed fields. Either
 * inflate overload ends in bind, which resolves the three views by id. It returns a binding only
 * when all are present; otherwise it throws, naming the missing id.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class XpopPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvOut;

    @NonNull
    public final TextView tvTohtml;

    private XpopPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClose,
            @NonNull TextView tvOut, @NonNull TextView tvTohtml) {
        this.rootView = rootView;
        this.tvClose = tvClose;
        this.tvOut = tvOut;
        this.tvTohtml = tvTohtml;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the view with no parent, so the root stays unattached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is present, it only supplies layout params. A true attachToParent then
        // adds the view once and requires a non-null parent.
        View root = inflater.inflate(R.layout.xpop_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopPermissionBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order tv_close, tv_out, tv_tohtml. id is set first each time, so the
        // error names the first absent view.
        missingId: {
            id = R.id.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_out;
            TextView tvOut = ViewBindings.findChildViewById(rootView, id);
            if (tvOut == null) {
                break missingId;
            }

            id = R.id.tv_tohtml;
            TextView tvTohtml = ViewBindings.findChildViewById(rootView, id);
            if (tvTohtml == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other type throws ClassCastException.
            return new XpopPermissionBinding((LinearLayout) rootView, tvClose, tvOut, tvTohtml);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
