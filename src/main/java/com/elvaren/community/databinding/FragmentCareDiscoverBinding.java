/*
 * Maps the fragment_care_discover layout onto fields: a GIF image view, two RecyclerViews, a
 * SmartRefreshLayout, a generic toolbar view and two TextViews under a LinearLayout root. Either
 * inflate overload creates the tree and funnels it into bind, which looks up all seven children in
 * a fixed order and builds the binding only when each is present. Callers therefore get either a
 * fully populated binding or a NullPointerException naming the first missing id. The fields are
 * final and refer into the tree returned by getRoot.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentCareDiscoverBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GifImageView givFirLoading;

    @NonNull
    public final RecyclerView rcyList;

    @NonNull
    public final RecyclerView rcyList2;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Declared as a plain View, so whatever element carries the toolbar id is accepted without a
     * type check.
     */
    @NonNull
    public final View toolbar;

    @NonNull
    public final TextView tvNoCare1;

    @NonNull
    public final TextView tvNoCare2;

    /**
     * Only bind calls this constructor, after all seven lookups have succeeded.
     */
    private FragmentCareDiscoverBinding(@NonNull LinearLayout rootView,
            @NonNull GifImageView givFirLoading, @NonNull RecyclerView rcyList,
            @NonNull RecyclerView rcyList2, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull View toolbar, @NonNull TextView tvNoCare1, @NonNull TextView tvNoCare2) {
        this.rootView = rootView;
        this.givFirLoading = givFirLoading;
        this.rcyList = rcyList;
        this.rcyList2 = rcyList2;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.tvNoCare1 = tvNoCare1;
        this.tvNoCare2 = tvNoCare2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCareDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. When attachToParent is true, the root is added to parent
     * afterwards, which needs a non-null parent.
     */
    @NonNull
    public static FragmentCareDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_care_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCareDiscoverBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        // Lookups run in field order. For example, if both rcy_list2 and tv_no_care_2 are absent,
        // rcy_list2 is checked first and becomes the reported id.
        missingId: {
            id = R.id.giv_fir_loading;
            GifImageView givFirLoading = ViewBindings.findChildViewById(rootView, id);
            if (givFirLoading == null) {
                break missingId;
            }

            id = R.id.rcy_list;
            RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
            if (rcyList == null) {
                break missingId;
            }

            id = R.id.rcy_list2;
            RecyclerView rcyList2 = ViewBindings.findChildViewById(rootView, id);
            if (rcyList2 == null) {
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

            id = R.id.tv_no_care_1;
            TextView tvNoCare1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoCare1 == null) {
                break missingId;
            }

            id = R.id.tv_no_care_2;
            TextView tvNoCare2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNoCare2 == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentCareDiscoverBinding((LinearLayout) rootView, givFirLoading, rcyList,
                    rcyList2, refreshLayout, toolbar, tvNoCare1, tvNoCare2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
