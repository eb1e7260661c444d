/*
 * Gives the mini-program host its splash view. getSplashView builds a white FrameLayout with the
 * logo centred and keeps it in a field. onCloseSplash later removes that same view from the root
 * it was placed in.
 */
package com.elvaren.community.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvaren.community.R;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

/**
 * Splash shown by the mini-program host while a mini-program starts: the app logo on white.
 */
public class MySplashView implements IDCUniMPAppSplashView {

    /**
     * Holds the view from the latest getSplashView call for onCloseSplash to remove. The appid,
     * icon and name passed in do not affect it.
     */
    private FrameLayout splashView;

    @Override
    public View getSplashView(Context context, String appid, String icon, String name) {
        splashView = new FrameLayout(context);
        splashView.setBackgroundColor(Color.WHITE);
        ImageView logo = new ImageView(context);
        logo.setImageResource(R.mipmap.logo);
        splashView.addView(logo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return splashView;
    }

    @Override
    public void onCloseSplash(ViewGroup rootView) {
        if (rootView != null) {
            rootView.removeView(splashView);
        }
    }
}
