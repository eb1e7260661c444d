package com.elvaren.community.utils.IM;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvaren.community.base.App;
import com.elvaren.community.utils.IM.IMBean.MsgExpand;

import java.io.File;
import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.RevokedInfo;
import io.openim.android.sdk.models.VideoElem;

/**
 * Helpers for the chat on top of the OpenIM SDK.
 */
public class IMUtil {

    private static final String TAG = "IMUtil";
    // Messages further apart than this get their time shown again.
    private static final long TIME_INTERVAL = 5 * 60 * 1000L;
    private static final int NAME_COLOR = Color.parseColor("#2778FF");

    // OpenIMClient.getLoginStatus(): 3 = logged in.
    private static final int LOGIN_STATUS_LOGGED = 3;

    /**
     * True when the IM client has a logged-in user.
     */
    public static boolean isLogged() {
        return OpenIMClient.getInstance().getLoginStatus() == LOGIN_STATUS_LOGGED;
    }

    /**
     * Gives the message its MsgExpand (if it has none yet) and returns it.
     */
    public static Message buildExpandInfo(Message msg) {
        if (!(msg.getExt() instanceof MsgExpand)) {
            msg.setExt(new MsgExpand());
        }
        return msg;
    }

    /**
     * For a newest-first list: the oldest message shows its time, and so does each message sent
     * more than five minutes after the one before it.
     */
    public static void calChatTimeInterval(List<Message> list) {
        Message older = null;
        for (int i = list.size() - 1; i >= 0; i--) {
            Message message = list.get(i);
            if (message == null) {
                continue;
            }
            buildExpandInfo(message);
            ((MsgExpand) message.getExt()).isShowTime =
                    older == null || message.getSendTime() - older.getSendTime() > TIME_INTERVAL;
            older = message;
        }
    }

    /**
     * The local file when it is still there (own pictures), else the snapshot, else the original.
     */
    public static RequestBuilder<Drawable> loadPicture(PictureElem elem) {
        String url = elem.getSourcePath();
        if (TextUtils.isEmpty(url) || !new File(url).exists()) {
            url = elem.getSnapshotPicture() != null ? elem.getSnapshotPicture().getUrl() : null;
            if (TextUtils.isEmpty(url) && elem.getSourcePicture() != null) {
                url = elem.getSourcePicture().getUrl();
            }
        }
        return Glide.with(App.getContext()).load(url);
    }

    public static RequestBuilder<Drawable> loadVideoSnapshot(VideoElem elem) {
        return Glide.with(App.getContext()).load(elem.getSnapshotUrl());
    }

    /**
     * The text with the user's nickname in colour.
     */
    public static CharSequence getSingleSequence(String groupID, String nickname, String userID, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        colorName(builder, nickname);
        return builder;
    }

    /**
     * Makes tag (inside builder) clickable and coloured.
     */
    public static CharSequence buildClickAndColorSpannable(SpannableStringBuilder builder, String tag, ClickableSpan clickableSpan) {
        int start = builder.toString().indexOf(tag);
        if (start >= 0) {
            builder.setSpan(clickableSpan, start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(NAME_COLOR), start, start + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Tip for a message revoked by someone else than its sender: both names in colour.
     */
    public static CharSequence twoPeopleRevoker(Message message, RevokedInfo info, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        colorName(builder, info.getRevokerNickname());
        colorName(builder, info.getSourceMessageSenderNickname());
        return builder;
    }

    private static void colorName(SpannableStringBuilder builder, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        int start = builder.toString().indexOf(name);
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(NAME_COLOR), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The system notification sound, for a new message.
     */
    public static void playPrompt() {
        Ringtone ringtone = RingtoneManager.getRingtone(App.getContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public static void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) App.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * SDK callback where only success matters; errors are logged.
     */
    public abstract static class IMCallBack<T> implements OnBase<T> {
        @Override
        public void onError(int code, String error) {
            Log.e(TAG, "IM call failed (" + code + "): " + error);
        }
    }

    public interface OnSuccessListener<T> {
        void onSuccess(T data);
    }
}
