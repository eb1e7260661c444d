/*
 * Binds the xpop_feed_back layout into one object of typed fields. Its FrameLayout root holds text
 * and edit fields, a GifImageView, two LinearLayouts, a RecyclerView and an included navigation
 * header. inflate creates the tree and passes it to bind, which resolves the children one by one
 * in a fixed order. The header is found as a plain View and then wrapped in its own
 * CommonNavigationBackViewBinding, so callers reach its views through headView. Any missing child
 * stops bind with a NullPointerException that names that id.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

import pl.droidsonroids.gif.GifImageView;

public final class XpopFeedBackBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView add;

    @NonNull
    public final EditText edittext;

    @NonNull
    public final GifImageView givFirLoading;

    /**
     * Holds the nested binding for the included header, not the header view itself.
     */
    @NonNull
    public final CommonNavigationBackViewBinding headView;

    @NonNull
    public final LinearLayout llShoot;

    @NonNull
    public final LinearLayout llStorage;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView tvDeleteText;

    @NonNull
    public final TextView tvTip;

    private XpopFeedBackBinding(@NonNull FrameLayout rootView, @NonNull TextView add,
            @NonNull EditText edittext, @NonNull GifImageView givFirLoading,
            @NonNull CommonNavigationBackViewBinding headView, @NonNull LinearLayout llShoot,
            @NonNull LinearLayout llStorage, @NonNull RecyclerView recycler,
            @NonNull TextView tvDeleteText, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.add = add;
        this.edittext = edittext;
        this.givFirLoading = givFirLoading;
        this.headView = headView;
        this.llShoot = llShoot;
        this.llStorage = llStorage;
        this.recycler = recycler;
        this.tvDeleteText = tvDeleteText;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopFeedBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. A true attachToParent
        // then adds the view exactly once, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.xpop_feed_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopFeedBackBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each lookup lets the throw below report exactly which child broke the
        // chain. If several are missing, only the first in this order is named.
        missingId: {
            id = R.id.add;
            TextView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.edittext;
            EditText edittext = ViewBindings.findChildViewById(rootView, id);
            if (edittext == null) {
                break missingId;
            }

            id = R.id.giv_fir_loading;
            GifImageView givFirLoading = ViewBindings.findChildViewById(rootView, id);
            if (givFirLoading == null) {
                break missingId;
            }

            id = R.id.head_view;
            // Looked up as a plain View because the field stores a binding rather than a
            // particular widget type.
            View headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups. If a later child is
            // missing, it is dropped when the exception leaves this method.
            CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

            id = R.id.ll_shoot;
            LinearLayout llShoot = ViewBindings.findChildViewById(rootView, id);
            if (llShoot == null) {
                break missingId;
            }

            id = R.id.ll_storage;
            LinearLayout llStorage = ViewBindings.findChildViewById(rootView, id);
            if (llStorage == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tv_delete_text;
            TextView tvDeleteText = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteText == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Only the root is cast here. A root that is not a FrameLayout throws
            // ClassCastException even when every child was found.
            return new XpopFeedBackBinding((FrameLayout) rootView, add, edittext, givFirLoading,
                    binding_headView, llShoot, llStorage, recycler, tvDeleteText, tvTip);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
