/*
 * Centered consent popup with agree and exit buttons and a tappable link to the full privacy
 * policy. Agreeing records consent in shared preferences, closes the popup and only then starts
 * the app's SDKs and MainActivity's tools. Exiting ends the app's process at once.
 */
package com.elvaren.community.ui.xpop.privacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.webview.WebViewActivity;
import com.elvaren.community.utils.span.CustomLinkMovementMethod;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * First-run privacy consent, shown by MainActivity until the user agrees.
 */
public class PrivacyPolicyPopupView extends CenterPopupView {
    private MainActivity activity;

    public PrivacyPolicyPopupView(@NonNull Context context, MainActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_permission;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Consent is kept as the string "true" under key isAgree in the preferences file
                // isAgree, so anything checking it must read a string.
                SharedPreferences settingsfile = activity.getSharedPreferences("isAgree", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settingsfile.edit();
                editor.putString("isAgree", "true");
                editor.apply();
                dismiss();
                //同意隐私政策后再初始sdk
                App.getInstance().initSdk();
                activity.initTool();
            }
        });
        findViewById(R.id.tv_out).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the process straight away; nothing else runs after it.
                Process.killProcess(Process.myPid());
            }
        });
        // The offsets 8 to 12 cover the last four characters, the words for the privacy policy;
        // they must change if this text changes.
        SpannableStringBuilder spannable = new SpannableStringBuilder("你可以查看完整版隐私政策");
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                // WebViewActivity receives the page url and title through this bundle.
                bundle.putSerializable("url", "https://community.example/website/PrivateAgreement.html");
                bundle.putSerializable("title", "隐私政策");
                JumpItent.jump(activity, WebViewActivity.class, bundle);
            }
        }, 8, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Used only to color the link text; the underline is turned off.
        spannable.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#2778FF"));
                ds.setUnderlineText(false);
            }
        }, 8, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView text = findViewById(R.id.tv_tohtml);
        text.setText(spannable);
        // Without a movement method the TextView does not pass taps on to the ClickableSpan.
        text.setMovementMethod(new CustomLinkMovementMethod());
    }

}
