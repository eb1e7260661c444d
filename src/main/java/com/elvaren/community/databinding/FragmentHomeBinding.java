/*
 * Binds the fragment_home layout, a FrameLayout root with three FrameLayouts, four ImageViews, a
 * SlidingTabLayout, an AppCompat Toolbar, a TextView and a ViewPager. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up all eleven children in declaration order
 * and creates the binding only when every one exists. The resulting public fields are final and
 * non-null, and all point into the tree returned by getRoot.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elvaren.community.R;
import com.elvaren.community.widget.SlidingTabLayout;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flDot;

    @NonNull
    public final FrameLayout flMsg;

    @NonNull
    public final FrameLayout flSearch;

    /**
     * ivMsg and ivMsgWhite, like ivSearch and ivSearchWhite, are separate views, each found under
     * its own id and each required.
     */
    @NonNull
    public final ImageView ivMsg;

    @NonNull
    public final ImageView ivMsgWhite;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivSearchWhite;

    @NonNull
    public final SlidingTabLayout tablayout;

    /**
     * Typed as the androidx.appcompat Toolbar, unlike the plain View toolbar fields of the other
     * bindings here. The view under R.id.toolbar in this layout must be that class, or bind throws
     * a ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private; bind is the only caller and passes the views in the same order as the parameters.
     */
    private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDot,
            @NonNull FrameLayout flMsg, @NonNull FrameLayout flSearch, @NonNull ImageView ivMsg,
            @NonNull ImageView ivMsgWhite, @NonNull ImageView ivSearch,
            @NonNull ImageView ivSearchWhite, @NonNull SlidingTabLayout tablayout,
            @NonNull Toolbar toolbar, @NonNull TextView tvDot, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.flDot = flDot;
        this.flMsg = flMsg;
        this.flSearch = flSearch;
        this.ivMsg = ivMsg;
        this.ivMsgWhite = ivMsgWhite;
        this.ivSearch = ivSearch;
        this.ivSearchWhite = ivSearchWhite;
        this.tablayout = tablayout;
        this.toolbar = toolbar;
        this.tvDot = tvDot;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is given the parent for layout parameters but told not to attach. When
     * attachToParent is true, the root is added with addView, so a null parent then throws a
     * NullPointerException.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        // With eleven sequential lookups, only the first absent id is reported. For example, if
        // iv_msg and view_pager are both missing, the message names iv_msg because it is checked
        // fourth and view_pager last.
        missingId: {
            id = R.id.fl_dot;
            FrameLayout flDot = ViewBindings.findChildViewById(rootView, id);
            if (flDot == null) {
                break missingId;
            }

            id = R.id.fl_msg;
            FrameLayout flMsg = ViewBindings.findChildViewById(rootView, id);
            if (flMsg == null) {
                break missingId;
            }

            id = R.id.fl_search;
            FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
            if (flSearch == null) {
                break missingId;
            }

            id = R.id.iv_msg;
            ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
            if (ivMsg == null) {
                break missingId;
            }

            id = R.id.iv_msg_white;
            ImageView ivMsgWhite = ViewBindings.findChildViewById(rootView, id);
            if (ivMsgWhite == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_search_white;
            ImageView ivSearchWhite = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchWhite == null) {
                break missingId;
            }

            id = R.id.tablayout;
            SlidingTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
            if (tablayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_dot;
            TextView tvDot = ViewBindings.findChildViewById(rootView, id);
            if (tvDot == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root view must be a FrameLayout for this cast, matching the return type of
            // getRoot.
            return new FragmentHomeBinding((FrameLayout) rootView, flDot, flMsg, flSearch, ivMsg,
                    ivMsgWhite, ivSearch, ivSearchWhite, tablayout, toolbar, tvDot, viewPager);
        }
        // getResourceName gives the full resource name of the id, which is appended to the fixed
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
