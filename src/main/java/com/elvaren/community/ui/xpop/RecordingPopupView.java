/*
 * Center popup that shows voice-recording progress, then lets the user play, send or discard the
 * clip, dispatching each action to one of four hosts chosen by type. setup rebuilds the view for
 * the current style. In Recording style it restarts a blinking dot and a 120-second CountDownTimer
 * that writes the elapsed time. In Finish style it stops the timer and shows either the send view
 * or a no-record notice that dismisses itself after 2 seconds. setStyle stores the style and
 * reruns setup, and the timer calls it when it runs out; handler work and the timer are stopped on
 * detach.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.ui.chat.ChatActivity;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class RecordingPopupView extends CenterPopupView {
    private Style loadingStyle = Style.Recording;
    private TextView recording_hint;
    private TextView record_time;
    CountDownTimer countDownTimer;
    private final Handler handler = new Handler();
    /**
     * time holds the elapsed whole seconds from the latest tick. sendTime is the copy taken when
     * Finish style has at least one second, and is used as the clip length when sending.
     */
    private int time;
    private int sendTime;
    private View Recording;
    private View Finish;
    private View NoRecord;
    private View Dot;
    private View Play;
    private View Yes;
    private View No;
    private ChatActivity chatActivity;
    /**
     * 1 is CommentBottomPopView, 2 ArticleDetailsActivity, 3 CommentEditBottomPopView and 4
     * ChatActivity. type must match the constructor used, because each constructor sets only its
     * own host and leaves the others null.
     */
    private int type;
    private ArticleDetailsActivity articleDetailsActivity;
    private CommentBottomPopView commentBottomPopView;
    private CommentEditBottomPopView commentEditBottomPopView;

    public RecordingPopupView(Context context, ChatActivity chatActivity, int type) {
        super(context);
        this.chatActivity = chatActivity;
        this.type = type;
    }

    public RecordingPopupView(Context context, ArticleDetailsActivity articleDetailsActivity, int type) {
        super(context);
        this.articleDetailsActivity = articleDetailsActivity;
        this.type = type;
    }

    public RecordingPopupView(Context context, CommentBottomPopView commentBottomPopView, int type) {
        super(context);
        this.commentBottomPopView = commentBottomPopView;
        this.type = type;
    }

    public RecordingPopupView(Context context, CommentEditBottomPopView commentEditBottomPopView, int type) {
        super(context);
        this.commentEditBottomPopView = commentEditBottomPopView;
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_recording_loading;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recording_hint = findViewById(R.id.tv_voice_recording_hint);
        record_time = findViewById(R.id.tv_play_record_time);
        Recording = findViewById(R.id.ll_voice_recording_container);
        Finish = findViewById(R.id.ll_voice_recorded_container);
        NoRecord = findViewById(R.id.ll_voice_norecord_container);
        Dot = findViewById(R.id.v_dot);
        Play = findViewById(R.id.fl_play_record);
        Yes = findViewById(R.id.ll_send_yes);
        No = findViewById(R.id.ll_send_no);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getPopupImplView().setElevation(10f);
        }
        setup();
    }

    private boolean firstShow = true;

    @Override
    protected void onShow() {
        super.onShow();
        firstShow = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the blink runnable and any other posted work and cancels the timer, so neither
        // keeps touching views after the popup leaves the window.
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    protected void setup() {
        // The whole rebuild is posted to the view's queue and replaces any blink loop and timer
        // left from an earlier run.
        post(new Runnable() {
            @Override
            public void run() {
                // The dot toggles every 300 ms. The runnable reposts itself until setup runs
                // again or the popup is detached.
                handler.removeCallbacksAndMessages(null);
                handler.post(new Runnable() {
                    boolean isVisible = true;

                    @Override
                    public void run() {
                        Dot.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
                        isVisible = !isVisible; //取反
                        handler.postDelayed(this, 300);
                    }
                });

                // The old timer is cancelled before it is replaced, so two timers never both write
                // the elapsed time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(120000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // time is elapsed whole seconds. For example, 45000 ms left gives
                        // (120000 - 45000) / 1000 = 75, shown as "01:15".
                        time = (int) ((120000 - millisUntilFinished) / 1000);
                        long minute = time / 60;
                        long second = time % 60;
                        String sSecond = String.valueOf(second);
                        String sMinute = String.valueOf(minute);
                        if (second < 10) {
                            sSecond = "0" + sSecond;
                        }
                        if (minute < 10) {
                            sMinute = "0" + sMinute;
                        }
                        recording_hint.setText(sMinute + ":" + sSecond);
                    }

                    public void onFinish() {
                        // At the 120-second limit, a popup that is still recording switches itself
                        // to Finish style.
                        if (loadingStyle == Style.Recording) {
                            setStyle(Style.Finish);
                        }
                    }
                };

                countDownTimer.start();

                Play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (type) {
                            case 1:
                                commentBottomPopView.play();
                                break;
                            case 2:
                                articleDetailsActivity.play();
                                break;
                            case 3:
                                commentEditBottomPopView.play();
                                break;
                            case 4:
                                chatActivity.play();
                                break;

                        }
                    }

                });

                Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clip length is stored in App before dispatch; only the chat host
                        // also receives it as an argument.
                        App.getInstance().audioTime = sendTime;
                        switch (type) {
                            case 1:
                                commentBottomPopView.upload("3");
                                break;
                            case 2:
                                articleDetailsActivity.uploadFile("3");
                                break;
                            case 3:
                                commentEditBottomPopView.commentVoice(true);
                                break;
                            case 4:
                                chatActivity.sendVoiceMsg(sendTime);
                                break;

                        }
                        dismiss();
                    }
                });
                No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the comment-edit host is told about a discard, with false; the
                        // other hosts just see the popup close.
                        if (type == 3)
                            commentEditBottomPopView.commentVoice(false);
                        dismiss();
                    }
                });

                // Shows elapsed seconds followed by two quote marks; for example, time 75 gives
                // 75''.
                record_time.setText(time + "''");

                if (loadingStyle == Style.Recording) {
                    XPopupUtils.setVisible(Finish, false);
                    XPopupUtils.setVisible(Recording, true);
                } else {
                    // The timer started just above is cancelled in the same run, so time keeps the
                    // value from the previous timer's last tick.
                    countDownTimer.cancel();
                    // Less than one second counts as no recording: the notice shows, sendTime is
                    // not updated, and the popup closes itself after 2000 ms.
                    if (time >= 1) {
                        sendTime = time;
                        XPopupUtils.setVisible(Finish, true);
                    } else {
                        XPopupUtils.setVisible(NoRecord, true);
                        NoRecord.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, 2000);
                    }
                    XPopupUtils.setVisible(Recording, false);
                }
            }
        });
    }

    public RecordingPopupView setStyle(Style loadingStyle) {
        this.loadingStyle = loadingStyle;
        setup();
        return this;
    }

    /**
     * Recording shows the live timer; Finish stops it and shows the result view.
     */
    public enum Style {Recording, Finish}
}
