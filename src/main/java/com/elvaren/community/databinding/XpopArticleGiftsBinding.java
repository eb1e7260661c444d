/*
 * Gives typed access to the xpop_article_gifts layout, rooted in a LinearLayout, which holds an
 * EditText, a MyGridView, an ImageView and two TextViews. Either inflate overload builds the tree
 * and calls bind. bind looks up the five children in order and throws on the first one missing;
 * otherwise it builds a binding whose fields never change.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.elvaren.community.widget.MyGridView;

public final class XpopArticleGiftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final MyGridView grSendGifts;

  @NonNull
  public final ImageView ivPasswordDel;

  @NonNull
  public final TextView tvGetcode;

  @NonNull
  public final TextView tvSend;

  /**
   * Private; bind calls it only after all five lookups succeed.
   */
  private XpopArticleGiftsBinding(@NonNull LinearLayout rootView, @NonNull EditText etNum,
      @NonNull MyGridView grSendGifts, @NonNull ImageView ivPasswordDel,
      @NonNull TextView tvGetcode, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etNum = etNum;
    this.grSendGifts = grSendGifts;
    this.ivPasswordDel = ivPasswordDel;
    this.tvGetcode = tvGetcode;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopArticleGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopArticleGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; addView below does the
    // attaching when asked, and a parent is then required.
    View root = inflater.inflate(R.layout.xpop_article_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopArticleGiftsBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.gr_send_gifts;
      // The generic lookup gives back whatever view carries gr_send_gifts, and assigning it to a
      // MyGridView variable throws ClassCastException if it is of another type.
      MyGridView grSendGifts = ViewBindings.findChildViewById(rootView, id);
      if (grSendGifts == null) {
        break missingId;
      }

      id = R.id.iv_password_del;
      ImageView ivPasswordDel = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordDel == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetcode == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new XpopArticleGiftsBinding((LinearLayout) rootView, etNum, grSendGifts, ivPasswordDel,
          tvGetcode, tvSend);
    }
    // For example, a layout lacking only tv_send passes the first four checks and reports
    // tv_send's name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
