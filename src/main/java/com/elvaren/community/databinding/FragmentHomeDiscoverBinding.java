/*
 * Connects the fragment_home_discover layout to code: a LinearLayout root with a GIF image view, a
 * LinearLayout, a RecyclerView, a SmartRefreshLayout and a toolbar held as a plain View. inflate
 * creates the tree, and bind resolves the five children in a fixed order. bind returns a binding
 * only when all five are present; otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

/**
 * 发现
 */
public final class FragmentHomeDiscoverBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GifImageView givFirLoading;

    @NonNull
    public final LinearLayout llNothing;

    @NonNull
    public final RecyclerView rcyList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Only a View reference, so the element under the toolbar id may be of any view class.
     */
    @NonNull
    public final View toolbar;

    /**
     * Assigns each field exactly once; every argument comes from a successful lookup in bind.
     */
    private FragmentHomeDiscoverBinding(@NonNull LinearLayout rootView,
            @NonNull GifImageView givFirLoading, @NonNull LinearLayout llNothing,
            @NonNull RecyclerView rcyList, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull View toolbar) {
        this.rootView = rootView;
        this.givFirLoading = givFirLoading;
        this.llNothing = llNothing;
        this.rcyList = rcyList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then optionally calls addView. An attachToParent of true needs a non-null
     * parent, and the one-argument overload never attaches.
     */
    @NonNull
    public static FragmentHomeDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeDiscoverBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        // If, say, ll_nothing and toolbar are both missing, ll_nothing is checked second and
        // toolbar last, so ll_nothing is reported.
        missingId: {
            id = R.id.giv_fir_loading;
            GifImageView givFirLoading = ViewBindings.findChildViewById(rootView, id);
            if (givFirLoading == null) {
                break missingId;
            }

            id = R.id.ll_nothing;
            LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
            if (llNothing == null) {
                break missingId;
            }

            id = R.id.rcy_list;
            RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
            if (rcyList == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Casting the root requires it to be a LinearLayout; otherwise a ClassCastException is
            // thrown instead of returning.
            return new FragmentHomeDiscoverBinding((LinearLayout) rootView, givFirLoading,
                    llNothing, rcyList, refreshLayout, toolbar);
        }
        // id still holds the value of the lookup that failed when control breaks out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
