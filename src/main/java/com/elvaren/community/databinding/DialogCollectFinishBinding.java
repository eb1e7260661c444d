/*
 * Gives typed access to the dialog_collect_finish layout, whose LinearLayout root contains one
 * required LinearLayout child. inflate builds the tree, and bind checks that the child exists
 * before creating the binding. A missing child ends in a NullPointerException naming its id
 * instead of a binding with a null field.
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

public final class DialogCollectFinishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llChangePackage;

    private DialogCollectFinishBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llChangePackage) {
        this.rootView = rootView;
        this.llChangePackage = llChangePackage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCollectFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps it from attaching, so the root is attached at most once,
     * by the addView call below.
     */
    @NonNull
    public static DialogCollectFinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_collect_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCollectFinishBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.ll_change_package;
            LinearLayout llChangePackage = ViewBindings.findChildViewById(rootView, id);
            if (llChangePackage == null) {
                break missingId;
            }

            // Reached only when ll_change_package was found. The root is cast, so a root that is
            // not a LinearLayout throws a ClassCastException.
            return new DialogCollectFinishBinding((LinearLayout) rootView, llChangePackage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
