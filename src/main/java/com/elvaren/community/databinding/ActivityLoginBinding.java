/*
 * Gives typed access to the views of the activity_login layout, whose root is a FrameLayout. Both
 * inflate overloads produce the view tree and end in bind. bind runs nineteen id lookups in a
 * fixed order and passes the found views to the private constructor. The first null lookup stops
 * the sequence and turns into a NullPointerException that names that id. A returned instance
 * therefore holds a reference for every declared field, and none of them is reassigned later.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final FrameLayout flTop;

  /**
   * A GifImageView from the android-gif-drawable library rather than a plain ImageView, so
   * GIF-specific calls can be made on it directly.
   */
  @NonNull
  public final GifImageView givFirLoading;

  @NonNull
  public final ImageView ivAccountDel;

  @NonNull
  public final ImageView ivLoginReading;

  @NonNull
  public final ImageView ivPasswordDel;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llOtherWays;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llSina;

  @NonNull
  public final LinearLayout llTiktok;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvGetcode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginRead;

  /**
   * Despite its tv prefix this reference is a LinearLayout, matching the type the bind lookup
   * assigns it to, so TextView methods are not available on it.
   */
  @NonNull
  public final LinearLayout tvOtherTop;

  @NonNull
  public final TextView tvWaysLogin;

  /**
   * Private, so instances come only from bind, after each of the eighteen child lookups has
   * returned non-null.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etPassword, @NonNull FrameLayout flTop,
      @NonNull GifImageView givFirLoading, @NonNull ImageView ivAccountDel,
      @NonNull ImageView ivLoginReading, @NonNull ImageView ivPasswordDel,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llOtherWays, @NonNull LinearLayout llQq,
      @NonNull LinearLayout llSina, @NonNull LinearLayout llTiktok, @NonNull LinearLayout llWechat,
      @NonNull TextView tvGetcode, @NonNull TextView tvLogin, @NonNull TextView tvLoginRead,
      @NonNull LinearLayout tvOtherTop, @NonNull TextView tvWaysLogin) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.flTop = flTop;
    this.givFirLoading = givFirLoading;
    this.ivAccountDel = ivAccountDel;
    this.ivLoginReading = ivLoginReading;
    this.ivPasswordDel = ivPasswordDel;
    this.ivSearch = ivSearch;
    this.llOtherWays = llOtherWays;
    this.llQq = llQq;
    this.llSina = llSina;
    this.llTiktok = llTiktok;
    this.llWechat = llWechat;
    this.tvGetcode = tvGetcode;
    this.tvLogin = tvLogin;
    this.tvLoginRead = tvLoginRead;
    this.tvOtherTop = tvOtherTop;
    this.tvWaysLogin = tvWaysLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the inflater has no ViewGroup to build
    // layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so it returns the layout root itself, which is what
    // bind expects. Attaching is then done by hand, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Lookups run top to bottom, and only the first missing id is reported. For example, if both
    // ll_qq and tv_login are absent, the error names ll_qq, and tv_login is reported only after
    // ll_qq is restored. The return at the end of the block means the lines after it are reached
    // only through a break.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.giv_fir_loading;
      GifImageView givFirLoading = ViewBindings.findChildViewById(rootView, id);
      if (givFirLoading == null) {
        break missingId;
      }

      id = R.id.iv_account_del;
      ImageView ivAccountDel = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountDel == null) {
        break missingId;
      }

      id = R.id.iv_login_reading;
      ImageView ivLoginReading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginReading == null) {
        break missingId;
      }

      id = R.id.iv_password_del;
      ImageView ivPasswordDel = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordDel == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_other_ways;
      LinearLayout llOtherWays = ViewBindings.findChildViewById(rootView, id);
      if (llOtherWays == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_sina;
      LinearLayout llSina = ViewBindings.findChildViewById(rootView, id);
      if (llSina == null) {
        break missingId;
      }

      id = R.id.ll_tiktok;
      LinearLayout llTiktok = ViewBindings.findChildViewById(rootView, id);
      if (llTiktok == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetcode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_read;
      TextView tvLoginRead = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRead == null) {
        break missingId;
      }

      id = R.id.tv_other_top;
      LinearLayout tvOtherTop = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTop == null) {
        break missingId;
      }

      id = R.id.tv_ways_login;
      TextView tvWaysLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWaysLogin == null) {
        break missingId;
      }

      // The cast requires the root of activity_login to be a FrameLayout; any other root type
      // raises ClassCastException here.
      return new ActivityLoginBinding((FrameLayout) rootView, etAccount, etPassword, flTop,
          givFirLoading, ivAccountDel, ivLoginReading, ivPasswordDel, ivSearch, llOtherWays, llQq,
          llSina, llTiktok, llWechat, tvGetcode, tvLogin, tvLoginRead, tvOtherTop, tvWaysLogin);
    }
    // Converts the failed int id into its full resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
