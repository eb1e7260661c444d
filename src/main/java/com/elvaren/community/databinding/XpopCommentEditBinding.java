/*
 * Binds the xpop_comment_edit layout, rooted in a LinearLayout, to an EditText, three ImageViews,
 * a RecyclerView, a LinearLayout and two TextViews. inflate builds the tree and passes its root to
 * bind. bind looks up the eight children in order and stops at the first one it cannot find,
 * throwing with that id's resource name. Because the constructor is private, every binding holds
 * all eight children.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class XpopCommentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText here, while the xpop_comment binding types its edittext field as TextView, so code
   * shared between the two needs care.
   */
  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivInputPrc;

  @NonNull
  public final ImageView ivInputVoice;

  @NonNull
  public final ImageView ivSetKeyboard;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvVoice;

  /**
   * Private; bind reaches it only after every lookup has returned a view.
   */
  private XpopCommentEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etComment,
      @NonNull ImageView ivInputPrc, @NonNull ImageView ivInputVoice,
      @NonNull ImageView ivSetKeyboard, @NonNull RecyclerView recycler,
      @NonNull LinearLayout rlBottom, @NonNull TextView tvSend, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.ivInputPrc = ivInputPrc;
    this.ivInputVoice = ivInputVoice;
    this.ivSetKeyboard = ivSetKeyboard;
    this.recycler = recycler;
    this.rlBottom = rlBottom;
    this.tvSend = tvSend;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not the parent; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.xpop_comment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopCommentEditBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_input_prc;
      ImageView ivInputPrc = ViewBindings.findChildViewById(rootView, id);
      if (ivInputPrc == null) {
        break missingId;
      }

      id = R.id.iv_input_voice;
      ImageView ivInputVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivInputVoice == null) {
        break missingId;
      }

      id = R.id.iv_set_keyboard;
      ImageView ivSetKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivSetKeyboard == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Uses the same recycler id that XpopAddArticleBinding uses, but resolves it only within
      // this layout's root.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new XpopCommentEditBinding((LinearLayout) rootView, etComment, ivInputPrc,
          ivInputVoice, ivSetKeyboard, recycler, rlBottom, tvSend, tvVoice);
    }
    // id holds the id that failed, because each break directly follows its own assignment; a
    // missing tv_send would report the tv_send name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
