/*
 * Wraps the inflated xpop_comment_user layout and keeps typed references to its root frame, a
 * coordinator layout, a bottom-sheet frame and two text views, so callers can reach them without
 * repeated lookups. Both inflate overloads pass their result to bind. bind resolves every child by
 * id in a fixed order. It either returns a fully populated binding or throws, naming the first id
 * it could not find. The root is held twice: as the private rootView that getRoot returns, and as
 * the public container field.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class XpopCommentUserBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView: bind casts the root once and passes it for both constructor
     * parameters.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final FrameLayout designBottomSheet;

    @NonNull
    public final TextView tvBottomdialogClose;

    @NonNull
    public final TextView tvBottomdialogFir;

    private XpopCommentUserBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout designBottomSheet,
            @NonNull TextView tvBottomdialogClose, @NonNull TextView tvBottomdialogFir) {
        this.rootView = rootView;
        this.container = container;
        this.coordinator = coordinator;
        this.designBottomSheet = designBottomSheet;
        this.tvBottomdialogClose = tvBottomdialogClose;
        this.tvBottomdialogFir = tvBottomdialogFir;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopCommentUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopCommentUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and the
        // view is added by hand below. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.xpop_comment_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopCommentUserBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout fails here with ClassCastException before any child
        // lookup runs.
        FrameLayout container = (FrameLayout) rootView;

        int id;
        // Each step stores the id before it searches, so after a break the id still names the
        // missing view. If several views are absent, only the first in this order is reported.
        missingId: {
            id = R.id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.design_bottom_sheet;
            FrameLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (designBottomSheet == null) {
                break missingId;
            }

            id = R.id.tv_bottomdialog_close;
            TextView tvBottomdialogClose = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomdialogClose == null) {
                break missingId;
            }

            id = R.id.tv_bottomdialog_fir;
            TextView tvBottomdialogFir = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomdialogFir == null) {
                break missingId;
            }

            return new XpopCommentUserBinding((FrameLayout) rootView, container, coordinator,
                    designBottomSheet, tvBottomdialogClose, tvBottomdialogFir);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
