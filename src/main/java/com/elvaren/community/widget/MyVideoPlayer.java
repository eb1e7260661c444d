package com.elvaren.community.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The video player of the feeds, the chat and the video page: JiaoZi's standard player with its
 * poster image and controls.
 */
public class MyVideoPlayer extends JzvdStd {

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
