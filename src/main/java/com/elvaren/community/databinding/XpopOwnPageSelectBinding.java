/*
 * Binds the xpop_own_page_select layout to typed fields: a FrameLayout root holding a coordinator
 * layout, a bottom-sheet frame and eight text views. inflate creates the tree and passes it to
 * bind, which casts the root and then resolves the ten children by id one after another. If any
 * child is missing, the chain breaks out and a NullPointerException names the first id not found.
 * Otherwise every field is set once through the private constructor. The root is stored twice, as
 * rootView for getRoot and as the public container.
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

public final class XpopOwnPageSelectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as the private rootView, exposed publicly as the layout's outer frame.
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

    @NonNull
    public final TextView tvBottomdialogFiv;

    @NonNull
    public final TextView tvBottomdialogFou;

    @NonNull
    public final TextView tvBottomdialogSec;

    @NonNull
    public final TextView tvBottomdialogSev;

    @NonNull
    public final TextView tvBottomdialogSix;

    @NonNull
    public final TextView tvBottomdialogThi;

    private XpopOwnPageSelectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout designBottomSheet,
            @NonNull TextView tvBottomdialogClose, @NonNull TextView tvBottomdialogFir,
            @NonNull TextView tvBottomdialogFiv, @NonNull TextView tvBottomdialogFou,
            @NonNull TextView tvBottomdialogSec, @NonNull TextView tvBottomdialogSev,
            @NonNull TextView tvBottomdialogSix, @NonNull TextView tvBottomdialogThi) {
        this.rootView = rootView;
        this.container = container;
        this.coordinator = coordinator;
        this.designBottomSheet = designBottomSheet;
        this.tvBottomdialogClose = tvBottomdialogClose;
        this.tvBottomdialogFir = tvBottomdialogFir;
        this.tvBottomdialogFiv = tvBottomdialogFiv;
        this.tvBottomdialogFou = tvBottomdialogFou;
        this.tvBottomdialogSec = tvBottomdialogSec;
        this.tvBottomdialogSev = tvBottomdialogSev;
        this.tvBottomdialogSix = tvBottomdialogSix;
        this.tvBottomdialogThi = tvBottomdialogThi;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopOwnPageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params from a container; the caller must attach the root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopOwnPageSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent only provides layout params and the view is
        // added at most once below. A true attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.xpop_own_page_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopOwnPageSelectBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a wrong root type fails with ClassCastException
        // instead of the missing-view message.
        FrameLayout container = (FrameLayout) rootView;

        int id;
        // Each step writes id first, so a break leaves it pointing at the missing view.
        missingId: {
            id = R.id.coordinator;
            // Found among rootView's descendants, so the root frame itself is never matched by
            // this search.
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

            // Lookups follow the alphabetical order of the names, not fir, sec, thi. If
            // tv_bottomdialog_fiv and tv_bottomdialog_sec are both absent, fiv is the one
            // reported.
            id = R.id.tv_bottomdialog_fiv;
            TextView tvBottomdialogFiv = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomdialogFiv == null) {
                break missingId;
            }

            id = R.id.tv_bottomdialog_fou;
            TextView tvBottomdialogFou = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomdialogFou == null) {
                break missingId;
            }

            id = R.id.tv_bottomdialog_sec;
            TextView tvBottomdialogSec = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomdialogSec == null) {
                break missingId;
            }

            id = R.id.tv_bottomdialog_sev;
            TextView tvBottomdialogSev = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomdialogSev == null) {
                break missingId;
            }

            id = R.id.tv_bottomdialog_six;
            TextView tvBottomdialogSix = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomdialogSix == null) {
                break missingId;
            }

            id = R.id.tv_bottomdialog_thi;
            TextView tvBottomdialogThi = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomdialogThi == null) {
                break missingId;
            }

            // Constructor arguments follow the same alphabetical order as the fields. Adding a
            // view means keeping the field, parameter and argument lists aligned.
            return new XpopOwnPageSelectBinding((FrameLayout) rootView, container, coordinator,
                    designBottomSheet, tvBottomdialogClose, tvBottomdialogFir, tvBottomdialogFiv,
                    tvBottomdialogFou, tvBottomdialogSec, tvBottomdialogSev, tvBottomdialogSix,
                    tvBottomdialogThi);
        }
        // getResourceName turns the stored int id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
