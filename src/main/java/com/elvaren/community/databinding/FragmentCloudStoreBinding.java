/*
 * Binds the fragment_cloud_store layout, a LinearLayout holding a GIF image view, a MyGridView, a
 * second LinearLayout and a SmartRefreshLayout. inflate builds the views and delegates to bind,
 * which resolves all four children by id before constructing the binding, so its fields are set
 * once and never null. A missing child, or a root that is not a LinearLayout, makes bind throw
 * instead of returning.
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
import com.elvaren.community.widget.MyGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * 云仓库
 */
public final class FragmentCloudStoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GifImageView givFirLoading;

    @NonNull
    public final MyGridView grCommodity;

    @NonNull
    public final LinearLayout llNothing;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentCloudStoreBinding(@NonNull LinearLayout rootView,
            @NonNull GifImageView givFirLoading, @NonNull MyGridView grCommodity,
            @NonNull LinearLayout llNothing, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.givFirLoading = givFirLoading;
        this.grCommodity = grCommodity;
        this.llNothing = llNothing;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCloudStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation passes false so the inflater does not attach the root itself. addView below does
     * that only when requested, and parent must then be non-null.
     */
    @NonNull
    public static FragmentCloudStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cloud_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCloudStoreBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        // The order is giv_fir_loading, gr_commodity, ll_nothing, refreshLayout; the first id
        // found missing is the one reported.
        missingId: {
            id = R.id.giv_fir_loading;
            GifImageView givFirLoading = ViewBindings.findChildViewById(rootView, id);
            if (givFirLoading == null) {
                break missingId;
            }

            id = R.id.gr_commodity;
            // The lookup is typed to MyGridView, so a view of another class under gr_commodity
            // fails with a ClassCastException at this assignment.
            MyGridView grCommodity = ViewBindings.findChildViewById(rootView, id);
            if (grCommodity == null) {
                break missingId;
            }

            id = R.id.ll_nothing;
            LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
            if (llNothing == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new FragmentCloudStoreBinding((LinearLayout) rootView, givFirLoading, grCommodity,
                    llNothing, refreshLayout);
        }
        // Reached only through a break, with id still holding the value of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
