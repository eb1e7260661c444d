/*
 * Binds the xpop_own_page_more layout, a LinearLayout root containing five LinearLayout rows, to
 * typed fields. inflate builds the tree and delegates to bind. bind finds the five rows by id in a
 * fixed order and fails with a NullPointerException naming the first one it cannot find. Every
 * field is final and set once in the private constructor, so a binding always holds all five rows
 * or is never created.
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

public final class XpopOwnPageMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBeFriend;

    @NonNull
    public final LinearLayout llRemark;

    @NonNull
    public final LinearLayout llRepot;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final LinearLayout llShield;

    private XpopOwnPageMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBeFriend,
            @NonNull LinearLayout llRemark, @NonNull LinearLayout llRepot,
            @NonNull LinearLayout llShare, @NonNull LinearLayout llShield) {
        this.rootView = rootView;
        this.llBeFriend = llBeFriend;
        this.llRemark = llRemark;
        this.llRepot = llRepot;
        this.llShare = llShare;
        this.llShield = llShield;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopOwnPageMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopOwnPageMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding by hand keeps the parent's layout params without attaching
        // twice. Passing true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.xpop_own_page_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopOwnPageMoreBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in the order ll_be_friend, ll_remark, ll_repot, ll_share, ll_shield. The
        // id recorded just before each search is the one the error message reports.
        missingId: {
            id = R.id.ll_be_friend;
            LinearLayout llBeFriend = ViewBindings.findChildViewById(rootView, id);
            if (llBeFriend == null) {
                break missingId;
            }

            id = R.id.ll_remark;
            LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
            if (llRemark == null) {
                break missingId;
            }

            id = R.id.ll_repot;
            LinearLayout llRepot = ViewBindings.findChildViewById(rootView, id);
            if (llRepot == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.ll_shield;
            LinearLayout llShield = ViewBindings.findChildViewById(rootView, id);
            if (llShield == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; other root types throw ClassCastException
            // here.
            return new XpopOwnPageMoreBinding((LinearLayout) rootView, llBeFriend, llRemark, llRepot,
                    llShare, llShield);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
