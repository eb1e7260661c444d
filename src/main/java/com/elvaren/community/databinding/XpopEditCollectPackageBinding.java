/*
 * Binds the xpop_edit_collect_package layout to typed fields: a LinearLayout root holding an edit
 * text and two text views. inflate builds the view tree and hands it to bind. bind looks up each
 * child by id and returns the binding only when all three are present; otherwise it throws with
 * the resource name of the missing id.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class XpopEditCollectPackageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etTextMsg;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvGo;

    private XpopEditCollectPackageBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etTextMsg, @NonNull TextView title, @NonNull TextView tvGo) {
        this.rootView = rootView;
        this.etTextMsg = etTextMsg;
        this.title = title;
        this.tvGo = tvGo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopEditCollectPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopEditCollectPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and added afterwards, so the root gets the
        // parent's layout params without being attached twice. A true flag with a null parent
        // throws in addView.
        View root = inflater.inflate(R.layout.xpop_edit_collect_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopEditCollectPackageBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order et_text_msg, title, tv_go. id is updated before each one, so
        // the exception names the first view that is absent.
        missingId: {
            id = R.id.et_text_msg;
            EditText etTextMsg = ViewBindings.findChildViewById(rootView, id);
            if (etTextMsg == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout; any other root type throws ClassCastException
            // here, even when all three children were found.
            return new XpopEditCollectPackageBinding((LinearLayout) rootView, etTextMsg, title,
                    tvGo);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
