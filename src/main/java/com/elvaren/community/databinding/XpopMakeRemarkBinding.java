/*
 * Binds the xpop_make_remark layout, a LinearLayout holding one edit text and one text view, to
 * typed fields. Callers inflate it, optionally into a parent. bind then looks up both children by
 * id and returns the binding only when both exist.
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

public final class XpopMakeRemarkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etTextMsg;

    @NonNull
    public final TextView tvExchange;

    private XpopMakeRemarkBinding(@NonNull LinearLayout rootView, @NonNull EditText etTextMsg,
            @NonNull TextView tvExchange) {
        this.rootView = rootView;
        this.etTextMsg = etTextMsg;
        this.tvExchange = tvExchange;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopMakeRemarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopMakeRemarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only shapes the layout params here. The view is added
        // afterwards only if attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.xpop_make_remark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopMakeRemarkBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the missing view.
        // et_text_msg is checked before tv_exchange, so it is the one reported when both are
        // absent.
        missingId: {
            id = R.id.et_text_msg;
            EditText etTextMsg = ViewBindings.findChildViewById(rootView, id);
            if (etTextMsg == null) {
                break missingId;
            }

            id = R.id.tv_exchange;
            TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvExchange == null) {
                break missingId;
            }

            return new XpopMakeRemarkBinding((LinearLayout) rootView, etTextMsg, tvExchange);
        }
        // getResourceName converts the int id into a readable resource name for the error message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
