/*
 * Binds the fragment_home_video layout, a LinearLayout containing a SmartRefreshLayout, a
 * RecyclerView and a toolbar view. Both inflate overloads produce the view tree and delegate to
 * bind, which fetches the three children by id. bind constructs the binding once all three are
 * found; otherwise it throws a NullPointerException with the name of the missing id.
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

/**
 * 视频tab
 */
public final class FragmentHomeVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvPage;

    /**
     * Kept as a plain View, so bind accepts any view class carrying this id.
     */
    @NonNull
    public final View toolbar;

    private FragmentHomeVideoBinding(@NonNull LinearLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvPage,
            @NonNull View toolbar) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvPage = rvPage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters during inflation. The root joins it through addView
     * when attachToParent is true, which requires parent to be non-null.
     */
    @NonNull
    public static FragmentHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeVideoBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        // The order is refreshLayout, rv_page, toolbar, so a layout lacking both rv_page and
        // toolbar reports rv_page.
        missingId: {
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_page;
            RecyclerView rvPage = ViewBindings.findChildViewById(rootView, id);
            if (rvPage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Valid only when the inflated root is a LinearLayout, the type getRoot returns.
            return new FragmentHomeVideoBinding((LinearLayout) rootView, refreshLayout, rvPage,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
