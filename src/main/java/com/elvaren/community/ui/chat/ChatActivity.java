/*
 * Drives a one-to-one chat screen on the OpenIM SDK. At start it fetches the conversation for the
 * userID extra, then loads a page of history, reads the do-not-disturb option and marks the
 * conversation read. Messages live in messageList with the newest at index 0. Sending, receiving,
 * history paging, read receipts and revokes all change that list and then notify ChatAdapter at
 * the matching index. Input switches between keyboard, emoji panel, button panel and hold-to-talk
 * voice mode by toggling views. Camera, gallery and recorder each build an SDK message and pass it
 * to sendMsg.
 */
package com.elvaren.community.ui.chat;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ezreal.emojilibrary.EmojiBean;
import com.ezreal.emojilibrary.EmojiUtils;
import com.ezreal.emojilibrary.ExpressLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.ChatAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.base.C;
import com.elvaren.community.databinding.ActivityChatBinding;
import com.elvaren.community.ui.xpop.RecordingPopupView;
import com.elvaren.community.utils.GlideEngine;
import com.elvaren.community.utils.IM.Common;
import com.elvaren.community.utils.IM.Constant;
import com.elvaren.community.utils.IM.IMBean.MsgExpand;
import com.elvaren.community.utils.IM.IMEvent;
import com.elvaren.community.utils.IM.IMUtil;
import com.elvaren.community.utils.IM.MediaFileUtil;
import com.elvaren.community.utils.IM.PreviewMediaVM;
import com.elvaren.community.utils.IM.State;
import com.elvaren.community.utils.MThreadTool;
import com.elvaren.community.utils.MediaManager;
import com.elvaren.community.utils.PictureSelectorUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectAnimListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.lxj.xpopup.XPopup;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.KeyValue;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.NotDisturbInfo;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;
import io.openim.android.sdk.models.VideoElem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Nullable;

public class ChatActivity extends BaseActivity<ActivityChatBinding> implements View.OnClickListener, OnAdvanceMsgListener {

    public ConversationInfo conversationInfo;
    /**
     * Scratch slot that analyticalSelectResults overwrites for each picked file before sending it.
     */
    public Message msg;
    /**
     * Null until getOneConversation succeeds; loadHistoryMessage queries with it, and markRead
     * does nothing while it is empty.
     */
    public String conversationID;
    /**
     * Last gallery selection. It is handed back to the picker through setSelectedData and replaced
     * on each new result.
     */
    private List<LocalMedia> media = new ArrayList<>();
    RecordManager recordManager;
    /**
     * Anchor for the next history query. It starts as a blank Message, and handleMessage replaces
     * it with the first element of each non-empty page.
     */
    public Message startMsg = new Message();

    public Message loading;

    /**
     * Stays 0 until getConversationRecvMessageOpt stores the result of the first returned entry.
     */
    public State<Integer> notDisturbStatus = new State<>(0);
    /**
     * Peer user ID, read from the intent in initView. sendTextMsg sets it as the receiver,
     * sendMessage gets it, and isCurrentChat and onRecvC2CReadReceipt compare against it.
     */
    public String userID = "";
    public String groupID = "";
    /**
     * Decides which branch of isCurrentChat can match: single-chat messages only while true, group
     * messages only while false.
     */
    public boolean isSingleChat = true;
    public boolean firstChatHistory = true;

    /**
     * Shares positions one-to-one with the adapter rows. Index 0 is the newest message, and the
     * reversed layout draws it at the bottom.
     */
    public List<Message> messageList = new ArrayList<>();

    /**
     * Page size for each history fetch.
     */
    public int count = 20;

    /**
     * Set once a history fetch returns nothing while messages are already shown; the scroll
     * listener then stops paging.
     */
    public boolean isNoData = false;

    /**
     * Preview list of pictures and videos. lastHandleMsg rebuilds it from messageList, and sendMsg
     * appends to it.
     */
    public List<PreviewMediaVM.MediaData> mediaDataList = new ArrayList<>();


    /**
     * Each flag is false until the background check in initView finishes. When a flag is false,
     * onClick asks for the permission at runtime and sets it on grant.
     */
    boolean hasStorage, hasShoot, hasAudio;

    /**
     * Replaced on every press in PressToSpeakListener; release switches it to the Finish style.
     */
    RecordingPopupView loadingPopup;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Records MP3 files into the audio folder under C.filePath. The result listener stores
        // each finished file's absolute path in App.audioPath, which sendVoiceMsg and play read.
        recordManager = RecordManager.getInstance();
        recordManager.init(App.getInstance(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordDir(C.filePath + "audio/");
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                App.getInstance().audioPath = result.getAbsolutePath();

            }
        });

        // Permission checks run on the shared executor, so the flags may still be false for a
        // moment after the screen opens.
        MThreadTool.executorService.execute(() -> {
            hasStorage = AndPermission.hasPermissions(ChatActivity.this, Permission.Group.STORAGE);
            hasShoot = AndPermission.hasPermissions(ChatActivity.this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO});
            hasAudio = AndPermission.hasPermissions(ChatActivity.this, new String[]{Manifest.permission.RECORD_AUDIO});

        });

        // mManager serves hideKeyboard and showKeyboard. The window starts with the soft keyboard
        // hidden.
        mManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        vb.headView.tvTitle.setText("聊天");
        // Must come before getOneConversation: the history callback chain ends in handleMessage,
        // which uses chatAdapter.
        initAdapter();

        // getExtras must not be null here, or the cast chain throws a NullPointerException. The
        // title set just above is replaced by the "name" extra.
        userID = (String) getIntent().getExtras().getSerializable("userID");
        vb.headView.tvTitle.setText((String) getIntent().getExtras().getSerializable("name"));
        // A null listener makes the callback keep the conversation and start history,
        // do-not-disturb and read marking itself.
        getOneConversation(null);

        // From here the SDK delivers new messages, receipts and revokes to this activity until
        // onDestroy removes it.
        IMEvent.getInstance().addAdvanceMsgListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the 120 s timer from calling recordManager.stop after the screen is
        // gone.
        if (recordTimer != null) recordTimer.cancel();
        IMEvent.getInstance().removeAdvanceMsgListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.btnSetModeVoice.setOnClickListener(this);
        vb.etTextMsg.setOnClickListener(this);
        vb.btnSetModeKeyboard.setOnClickListener(this);
        vb.ivEmojiNormal.setOnClickListener(this);
        vb.btnSetModeKeyboard.setOnClickListener(this);
        vb.btnMore.setOnClickListener(this);
        vb.btnSetEmojiKeyboard.setOnClickListener(this);
        vb.llImageCamera.setOnClickListener(this);
        vb.llImageAlbum.setOnClickListener(this);
        vb.llPressToSpeak.setOnTouchListener(new PressToSpeakListener());
        vb.etTextMsg.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send replaces More whenever the field holds text, and More returns when it is
                // emptied.
                if (TextUtils.isEmpty(s)) {
                    vb.btnMore.setVisibility(View.VISIBLE);
                    vb.btnSend.setVisibility(View.GONE);
                } else {
                    vb.btnMore.setVisibility(View.GONE);
                    vb.btnSend.setVisibility(View.VISIBLE);
                }
                if (vb.etTextMsg.getText() == null || vb.etTextMsg.getText().toString().equals("")) {
                    return;
                }
                vb.btnSend.setVisibility(View.VISIBLE);
                vb.btnMore.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        vb.etTextMsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus closes the emoji and button panels and scrolls to the newest
                // message. Losing focus always shows More instead of Send, even if text remains.
                if (hasFocus) {
                    if (!(vb.etTextMsg.getText() == null || vb.etTextMsg.getText().toString().equals(""))) {
                        vb.btnSend.setVisibility(View.VISIBLE);
                        vb.btnMore.setVisibility(View.GONE);
                    }
                    vb.llBtnContainer.setVisibility(View.GONE);
                    vb.rvMessage.scrollToPosition(0);
                    vb.btnSetEmojiKeyboard.setVisibility(View.GONE);
                    vb.ivEmojiNormal.setVisibility(View.VISIBLE);
                    vb.llEmojiContainer.setVisibility(View.GONE);
                } else {
                    vb.btnSend.setVisibility(View.GONE);
                    vb.btnMore.setVisibility(View.VISIBLE);
                }
            }
        });

        // Any touch on the list hides the keyboard. An open emoji panel is swapped for the button
        // panel; otherwise both panels close. Returning false leaves scrolling to the
        // RecyclerView.
        vb.rvMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                if (vb.llEmojiContainer.getVisibility() == View.VISIBLE) {
                    vb.llEmojiContainer.setVisibility(View.GONE);
                    vb.llBtnContainer.setVisibility(View.VISIBLE);
                    vb.ivEmojiNormal.setVisibility(View.VISIBLE);
                    vb.btnSetEmojiKeyboard.setVisibility(View.GONE);
                } else {
                    vb.llEmojiContainer.setVisibility(View.GONE);
                    vb.llBtnContainer.setVisibility(View.GONE);
                }
                return false;
            }
        });

        vb.btnSend.setOnClickListener(this);
        vb.llEmojiContainer.setOnExpressSelListener(new ExpressLayout.OnExpressSelListener() {
            @Override
            public void onEmojiSelect(EmojiBean bean) {
                // Inserts the emoji's name text at the cursor, re-renders the whole text into
                // emoji spans, then puts the cursor after the insert. Example: cursor at 2 and a
                // 6-character name leaves the cursor at 8.
                int index = vb.etTextMsg.getSelectionStart(); //获取光标所在位置
                StringBuilder str = new StringBuilder(vb.etTextMsg.getText().toString());
                str.insert(index, bean.getEmojiName());
                SpannableString spannableString = EmojiUtils.text2Emoji(ChatActivity.this, str.toString(), vb.etTextMsg.getTextSize());
                vb.etTextMsg.setText(spannableString);
                vb.etTextMsg.setSelection(index + bean.getEmojiName().length());
            }

            @Override
            public void onEmojiDelete() {
                // Sends only a key-down DEL, so the field deletes as a single backspace press at
                // the cursor would.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                vb.etTextMsg.dispatchKeyEvent(keyEvent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_more:
                hideKeyboard();
                // The panel change is posted 10 ms after the keyboard hide request rather than run
                // at once.
                vb.btnMore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vb.llEmojiContainer.setVisibility(View.GONE);
                        vb.llBtnContainer.setVisibility(View.VISIBLE);
                    }
                }, 10);

                break;

            case R.id.btn_send:
                sendTextMsg();
                break;

            case R.id.btn_set_emoji_keyboard:
                modeToKeyboard();
                break;

            case R.id.btn_set_mode_keyboard:
                modeToKeyboard();
                break;
            case R.id.btn_set_mode_voice:
                // Without the permission, llAudio shows while the request is open. It hides on
                // either answer, and voice mode opens only on grant.
                if (hasAudio) {
                    showAudio();
                } else {
                    vb.llAudio.setVisibility(View.VISIBLE);
                    AndPermission.with(this).runtime().permission(Permission.RECORD_AUDIO).onGranted(data -> {
                        hasAudio = true;
                        showAudio();
                        vb.llAudio.setVisibility(View.GONE);
                    }).onDenied(data -> vb.llAudio.setVisibility(View.GONE)).start();
                }

                break;

            case R.id.et_text_msg:
                modeToKeyboard();
                break;

            case R.id.ib_nav_left:
                onBackPressed();
                break;
            case R.id.iv_emoji_normal:
                hideKeyboard();
                vb.ivEmojiNormal.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vb.llEmojiContainer.setVisibility(View.VISIBLE);
                        vb.ivEmojiNormal.setVisibility(View.GONE);
                        vb.btnSetEmojiKeyboard.setVisibility(View.VISIBLE);
                        vb.llBtnContainer.setVisibility(View.GONE);
                        vb.llPressToSpeak.setVisibility(View.GONE);
                        vb.rlTextMsg.setVisibility(View.VISIBLE);
                        vb.btnSetModeKeyboard.setVisibility(View.GONE);
                        vb.btnSetModeVoice.setVisibility(View.VISIBLE);
                    }
                }, 10);
                break;
            case R.id.ll_image_camera:
                // Shooting needs both CAMERA and RECORD_AUDIO; the llShoot banner covers the
                // request.
                if (hasShoot) {
                    goToShoot();

                } else {

                    vb.llShoot.setVisibility(View.VISIBLE);
                    AndPermission.with(this).runtime().permission(Permission.CAMERA, Permission.RECORD_AUDIO).onGranted(data -> {
                        hasShoot = true;
                        goToShoot();
                        vb.llShoot.setVisibility(View.GONE);
                    }).onDenied(data -> vb.llShoot.setVisibility(View.GONE)).start();
                }

                break;
            case R.id.ll_image_album:
                // The album path requests WRITE_EXTERNAL_STORAGE and reuses the llShoot banner
                // while the request is open.
                if (hasStorage) {
                    openPicture();
                } else {

                    vb.llShoot.setVisibility(View.VISIBLE);
                    AndPermission.with(this).runtime().permission(Permission.WRITE_EXTERNAL_STORAGE).onGranted(data -> {
                        hasStorage = true;
                        openPicture();
                        vb.llShoot.setVisibility(View.GONE);
                    }).onDenied(data -> vb.llShoot.setVisibility(View.GONE)).start();
                }

                break;

        }
    }

    
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets ImmersionBar adjust the layout when the keyboard opens, and titleBar
        // pads the header below the transparent status bar.
        ImmersionBar.with(this)
                .titleBar(vb.headView.flNav)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Catches the IndexOutOfBoundsException RecyclerView can throw when adapter data and notified
     * changes disagree. It prints the stack trace and skips that layout pass instead of crashing.
     */
    public static class LinearLayoutMg extends LinearLayoutManager {
        public LinearLayoutMg(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    public ChatAdapter chatAdapter;

    protected void initAdapter() {
        chatAdapter = new ChatAdapter(ChatActivity.this, null);
        LinearLayoutMg mg = new LinearLayoutMg(this);
        // With reverse layout, position 0 sits at the bottom. Because index 0 is the newest
        // message, scrollToPosition(0) always shows the latest one.
        mg.setStackFromEnd(true);
        mg.setReverseLayout(true);

        vb.rvMessage.setLayoutManager(mg);
        vb.rvMessage.setAdapter(chatAdapter);
        // Scrolled to the oldest end (the top) with older history left: the next page.
        vb.rvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1) && !isNoData) {
                    loadHistoryMessage();
                }
            }
        });
    }

    /**
     * With a listener, the result is only passed on. Without one, conversationID is set first,
     * since loadHistoryMessage and markRead both read it. Errors are ignored, so the screen then
     * stays empty.
     */
    public void getOneConversation(IMUtil.OnSuccessListener<ConversationInfo> conversationInfoOnSuccessListener) {
        OpenIMClient.getInstance().conversationManager.getOneConversation(new OnBase<ConversationInfo>() {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(ConversationInfo data) {
                if (conversationInfoOnSuccessListener != null) {
                    conversationInfoOnSuccessListener.onSuccess(data);
                    return;
                }
                conversationID = data.getConversationID();
                conversationInfo = data;
                loadHistoryMessage();
                getConversationRecvMessageOpt(data.getConversationID());
                markRead();
            }
        }, userID, 1); // 1: single chat session
    }


    /*
    get the DND status of the given conversations
     */
    public void getConversationRecvMessageOpt(String... conversationIDList) {
        OpenIMClient.getInstance().conversationManager.getConversationRecvMessageOpt(new OnBase<List<NotDisturbInfo>>() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(List<NotDisturbInfo> data) {
                // Only the first entry is used, matching the single ID passed in; an empty answer
                // keeps the current status.
                if (data.isEmpty()) return;
                notDisturbStatus.setValue(data.get(0).getResult());
            }
        }, Arrays.asList(conversationIDList));
    }

    /**
     * Fetches count messages anchored on startMsg. The result goes to handleMessage with
     * isLoadMore false, so later pages take the merge branch.
     */
    public void loadHistoryMessage() {
        OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(new OnBase<AdvancedMessage>() {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onSuccess(AdvancedMessage data) {
                handleMessage(data.getMessageList(), false);
            }
        }, conversationID, startMsg, count);
    }

    private void handleMessage(List<Message> list, boolean isLoadMore) {
        for (Message message : list) {
            // Every fetched message gets its expand info before any early return.
            IMUtil.buildExpandInfo(message);
        }

        // An empty page marks the end of history only when something is already shown; an empty
        // first page leaves paging enabled.
        if (list.isEmpty()) {
            if (!messageList.isEmpty()) {
                isNoData = true;
            }
            return;
        }
        // The page's first element becomes the next anchor before the reverse, which puts the page
        // in messageList's newest-first order.
        startMsg = list.get(0);
        Collections.reverse(list);
        // On the first page, the fetched list object itself becomes messageList.
        if (messageList.isEmpty()) {
            lastHandleMsg(list);
            messageList = list;
            chatAdapter.notifyData(list);
            vb.rvMessage.scrollToPosition(0);
            return;
        }


        if (isLoadMore) {
            messageList.addAll(0, list);
            lastHandleMsg(this.messageList);
            chatAdapter.notifyItemRangeInserted(0, list.size());
            return;
        }

        // Membership uses Message equals/hashCode. If any message in the page is not yet shown,
        // the whole page is appended after the existing ones; if all are present, nothing is
        // added.
        HashSet<Message> messageSet = new HashSet<>(messageList);

        if (!messageSet.containsAll(list)) {
            messageList.addAll(list);
        }
        lastHandleMsg(this.messageList);
        chatAdapter.notifyData(messageList);
        vb.rvMessage.scrollToPosition(0);
        // The range covers the last list.size() positions. Example: 20 shown plus a 20-message
        // page gives 40, so positions 20 to 39 refresh.
        chatAdapter.notifyItemRangeChanged(messageList.size() - list.size(), list.size());


    }

    private void lastHandleMsg(List<Message> list) {
        //  calculate the time interval between messages
        IMUtil.calChatTimeInterval(list);
        // Rebuilt from scratch. Each message is added at the front, so the order ends up reversed:
        // a list [C, B, A] with C newest yields [A, B, C], oldest first.
        mediaDataList.clear();
        for (Message message : list) {
            addMediaList(message, true);
        }

    }

    private void addMediaList(Message message, boolean isFirst) {
        PreviewMediaVM.MediaData mediaData = null;
        try {
            // A picture uses its remote URL, falling back to the local source path while no URL
            // exists. The snapshot URL becomes the thumbnail when present.
            if (message.getContentType() == 102) { // picture
                PictureElem pictureElem = message.getPictureElem();
                String mediaUrl = pictureElem.getSourcePicture().getUrl();
                if (TextUtils.isEmpty(mediaUrl)) {
                    mediaUrl = pictureElem.getSourcePath();
                }
                mediaData = new PreviewMediaVM.MediaData(mediaUrl);
                if (pictureElem.getSnapshotPicture() != null) {
                    mediaData.thumbnail = pictureElem.getSnapshotPicture().getUrl();
                }
            }

            // A video also prefers the remote URL over the local path, and always takes the
            // snapshot URL as thumbnail.
            if (message.getContentType() == 104) { // video
                VideoElem videoElem = message.getVideoElem();

                String mediaUrl = videoElem.getVideoUrl();
                if (TextUtils.isEmpty(mediaUrl)) {
                    mediaUrl = videoElem.getVideoPath();
                }
                mediaData = new PreviewMediaVM.MediaData(mediaUrl);
                mediaData.isVideo = true;
                mediaData.thumbnail = videoElem.getSnapshotUrl();
            }

            // Other content types and entries already listed (by MediaData equality) are skipped.
            // Any exception, such as a missing element, drops just this message.
            if (mediaData == null || mediaDataList.contains(mediaData)) {
                return;
            }
            // isFirst puts the entry at the front. sendMsg passes false so a new message lands at
            // the end, keeping the oldest-first order of lastHandleMsg.
            if (isFirst) {
                mediaDataList.add(0, mediaData);
            } else {
                mediaDataList.add(mediaData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendTextMsg() {
        Message message = OpenIMClient.getInstance().messageManager.createTextMessage(vb.etTextMsg.getText().toString());
        message.setRecvID(userID);
        sendMsg(message);
        // Clearing the field and resetting the buttons happens right after sendMsg returns,
        // without waiting for the SDK callbacks.
        vb.etTextMsg.setText("");
        vb.btnSend.setVisibility(View.GONE);
        vb.btnMore.setVisibility(View.VISIBLE);
    }


    public void sendVoiceMsg(int duration) {
        // Uses whatever path the recorder listener stored last, so this must follow a finished
        // recording.
        Message message = OpenIMClient.getInstance().messageManager.createSoundMessageFromFullPath(App.getInstance().audioPath, duration);
        sendMsg(message);
    }

    public void sendMsg(Message msg) {
        msg.setStatus(1); // sending

        // A message already in the list, such as a failed one sent again, only has its row
        // refreshed. A new one is inserted at index 0 and shown at the bottom.
        if (messageList.contains(msg)) {
            chatAdapter.notifyItemChanged(messageList.indexOf(msg));
        } else {
            addMediaList(msg, false);
            messageList.add(0, IMUtil.buildExpandInfo(msg));
            chatAdapter.notifyItemInserted(0);
            vb.rvMessage.scrollToPosition(0);
        }
        // Captured after buildExpandInfo so every callback writes progress and failure state to
        // this same object and sets it back on the message.
        MsgExpand msgExpand = (MsgExpand) msg.getExt();

        OfflinePushInfo offlinePushInfo = new OfflinePushInfo();
        OpenIMClient.getInstance().messageManager.sendMessage(new OnMsgSendCallback() {
            @Override
            public void onError(int code, String error) {
                // Failure is shown 500 ms later on the UI handler, with status 3 and progress
                // reset to 0.
                Common.UIHandler.postDelayed(() -> {
                    msg.setExt(msgExpand);
                    msg.setStatus(3); // failed
                    msgExpand.sendProgress = 0;
                    chatAdapter.notifyItemChanged(messageList.indexOf(msg));

                }, 500);
            }

            @Override
            public void onProgress(long progress) {
                Common.UIHandler.post(() -> {
                    msg.setExt(msgExpand);
                    msgExpand.sendProgress = progress;
                    chatAdapter.notifyItemChanged(messageList.indexOf(msg));
                });

            }

            @Override
            public void onSuccess(Message data) {
                // Swaps the optimistic message for the server copy at the same index. It then
                // rebuilds time intervals and the media list, since the copy may carry remote
                // URLs.
                int i = messageList.indexOf(msg);
                messageList.remove(i);
                messageList.add(i, IMUtil.buildExpandInfo(data));

                lastHandleMsg(messageList);
                chatAdapter.notifyData(messageList);
                chatAdapter.notifyItemChanged(i);
            }
        }, msg, userID, groupID, offlinePushInfo);
    }

    public void modeToKeyboard() {
        // Focus must be requested first: showKeyboard only opens the keyboard when some view holds
        // focus.
        vb.etTextMsg.setFocusable(true);
        vb.etTextMsg.setFocusableInTouchMode(true);
        vb.etTextMsg.setCursorVisible(true);
        vb.etTextMsg.requestFocus();
        showKeyboard();
        vb.llPressToSpeak.setVisibility(View.GONE);
        vb.rlTextMsg.setVisibility(View.VISIBLE);
        vb.btnSetModeKeyboard.setVisibility(View.GONE);
        vb.btnSetModeVoice.setVisibility(View.VISIBLE);
        vb.llEmojiContainer.setVisibility(View.GONE);
        vb.llBtnContainer.setVisibility(View.GONE);
        vb.ivEmojiNormal.setVisibility(View.VISIBLE);
        vb.btnSetEmojiKeyboard.setVisibility(View.GONE);
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. The file type decides image or video, and the video path also reads
     * firstFrameUrl and duration.
     */
    private final ActivityResultLauncher<Intent> shootLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            String fileUrl = result.getData().getStringExtra("fileUrl");
            if (MediaFileUtil.isImageType(fileUrl)) {
                Message imageMsg = OpenIMClient.getInstance().messageManager.createImageMessageFromFullPath(fileUrl);
                sendMsg(imageMsg);
            }
            if (MediaFileUtil.isVideoType(fileUrl)) {
                String firstFrameUrl = result.getData().getStringExtra("firstFrameUrl");
                MediaFileUtil.MediaFileType fileType = MediaFileUtil.getFileType(fileUrl);
                long d = MediaFileUtil.getDuration(fileUrl);
                Message videoMsg = OpenIMClient.getInstance().messageManager.createVideoMessageFromFullPath(fileUrl, fileType.mimeType, d, firstFrameUrl);
                sendMsg(videoMsg);
            }
        }
    });


    private void goToShoot() {
        Intent intent = new Intent(ChatActivity.this, ShootActivity.class);
        shootLauncher.launch(intent);
    }

    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine;
    private VideoPlayerEngine videoPlayerEngine;

    /**
     * Opens the gallery for all media types with a single selection that returns at once. The
     * result reaches analyticalSelectResults through MeOnResultCallbackListener.
     */
    public void openPicture() {
        PictureSelectorUtils pictureSelectorUtils = new PictureSelectorUtils(this);
        imageEngine = GlideEngine.createGlideEngine();
        selectorStyle = new PictureSelectorStyle();

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
                .setVideoPlayerEngine(videoPlayerEngine)
                .setSandboxFileEngine(new PictureSelectorUtils.MeSandboxFileEngine())
                .setRecordAudioInterceptListener(new PictureSelectorUtils.MeOnRecordAudioInterceptListener())
                .setSelectLimitTipsListener(new PictureSelectorUtils.MeOnSelectLimitTipsListener())
                .setEditMediaInterceptListener(PictureSelectorUtils.getCustomEditMediaEvent())
                .isPageSyncAlbumCount(true)
                .setQueryFilterListener(new OnQueryFilterListener() {
                    @Override
                    public boolean onFilter(LocalMedia media) {
                        return false;
                    }
                })

                .setSelectionMode(1) // single selection
                .setLanguage(-1)
                .setQuerySortOrder("date_modified ASC")
                .setOutputCameraDir(PictureSelectorUtils.getSandboxCameraOutputPath())
                .setOutputAudioDir(PictureSelectorUtils.getSandboxCameraOutputPath())
                .setQuerySandboxDir(PictureSelectorUtils.getSandboxCameraOutputPath())
                .isDisplayTimeAxis(true)
                .isPageStrategy(true)
                .isOriginalControl(true)
                .isDisplayCamera(false)
                .isOpenClickSound(false)
                .isFastSlidingSelect(true)
                .isWithSelectVideoImage(true)
                .isPreviewFullScreenMode(true)
                .isVideoPauseResumePlay(true)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isPreviewAudio(true)

                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View contentView, boolean isSelected) {
                        // scale the grid item up when selected, back down when deselected
                        float scaleValue = isSelected ? 1f : 1.12f;
                        // Selecting animates scale 1.0 to 1.12 over 350 ms; deselecting runs 1.12
                        // back to 1.0.
                        ObjectAnimator capScaleX = ObjectAnimator.ofFloat(contentView, "scaleX", scaleValue, isSelected ? 1.12f : 1f);
                        ObjectAnimator capScaleY = ObjectAnimator.ofFloat(contentView, "scaleY", scaleValue, isSelected ? 1.12f : 1f);

                        AnimatorSet selectorAnimatorSet = new AnimatorSet();
                        selectorAnimatorSet.playTogether(capScaleX, capScaleY);
                        selectorAnimatorSet.setDuration(350);


                        selectorAnimatorSet.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View contentView) {
                        Animation animation = AnimationUtils.loadAnimation(ChatActivity.this, R.anim.ps_anim_modal_in);
                        contentView.startAnimation(animation);
                        // Returns the animation length so the picker can time its next step after
                        // it.
                        return animation.getDuration();
                    }
                })

                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(1)
                .setRecyclerAnimationMode(-1)
                .isGif(false)
                .setSelectedData(media)
                .forResult(new MeOnResultCallbackListener());
    }


    public class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            analyticalSelectResults(result);
        }

        @Override
        public void onCancel() {
        }
    }

    public void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // Missing width or height is read from the file itself before any message is built.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces the stored selection so the next openPicture call pre-selects these
                // items.
                media.clear();
                media.addAll(result);
                for (LocalMedia localMedia : media) {

                    msg = new Message();
                    if (PictureMimeType.isHasVideo(localMedia.getMimeType())) {
                        File videofile = null;

                        videofile = new File(localMedia.getAvailablePath());
                        File finalVideofile = videofile;
                        // Glide decodes a bitmap from the video file, which is saved under
                        // PICTURE_DIR as the first frame. The video message is built and sent only
                        // once that bitmap is ready, so it goes out after this loop has finished.
                        Glide.with(ChatActivity.this)
                                .asBitmap()
                                .load(finalVideofile.getPath())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        String firstFrame = MediaFileUtil.saveBitmap(resource, Constant.PICTURE_DIR, false);

                                        long d = MediaFileUtil.getDuration(finalVideofile.getPath());
                                        msg = OpenIMClient.getInstance().messageManager.createVideoMessageFromFullPath(finalVideofile.getPath(),
                                                MediaFileUtil.getFileType(finalVideofile.getPath()).mimeType, d, firstFrame);
                                        sendMsg(msg);
                                    }
                                });
                    } else {
                        File file = new File(localMedia.getAvailablePath());
                        msg = OpenIMClient.getInstance().messageManager.createImageMessageFromFullPath(file.getPath());
                        sendMsg(msg);
                    }
                }

            }
        });

    }

    /**
     * Voice mode closes the keyboard and panels and shows the press-to-speak bar in place of the
     * text field. The toggle then offers keyboard mode.
     */
    private void showAudio() {
        hideKeyboard();
        vb.llBtnContainer.setVisibility(View.GONE);
        vb.btnSetEmojiKeyboard.setVisibility(View.GONE);
        vb.ivEmojiNormal.setVisibility(View.VISIBLE);
        vb.llEmojiContainer.setVisibility(View.GONE);

        vb.llPressToSpeak.setVisibility(View.VISIBLE);
        vb.rlTextMsg.setVisibility(View.GONE);
        vb.btnSetModeVoice.setVisibility(View.GONE);
        vb.btnSetModeKeyboard.setVisibility(View.VISIBLE);
    }

    public void play() {
        MediaManager.playSound(App.getInstance().audioPath, null);
    }

    boolean isRecording;

    CountDownTimer recordTimer;

    class PressToSpeakListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        v.setPressed(true);
                        Log.e("PressToSpeakListener", "ACTION_DOWN");
                        loadingPopup = new RecordingPopupView(ChatActivity.this, ChatActivity.this, 4);
                        new XPopup.Builder(ChatActivity.this).dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false).isLightNavigationBar(true).asCustom(loadingPopup).show();
                        loadingPopup.setStyle(RecordingPopupView.Style.Recording);

                        if (recordTimer != null) recordTimer.cancel();
                        // Caps a recording at 120 s; when time runs out, the button is unpressed
                        // and the recorder stopped, just as on release.
                        recordTimer = new CountDownTimer(120 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                v.setPressed(false);
                                recordManager.stop();
                            }
                        }.start();

                        // The recorder starts on its own thread so the touch handler returns at
                        // once.
                        new Thread() {
                            @Override
                            public void run() {
                                recordManager.start();
                            }
                        }.start();

                    } catch (Exception e) {
                        v.setPressed(false);
                    }
                    // Returning true after ACTION_DOWN keeps later events of this gesture coming
                    // to the listener, including the release.
                    return true;
                case MotionEvent.ACTION_CANCEL:
                // Release and cancel both stop recording. Stopping fires the RecordResultListener
                // from initView, which stores the new audio path.
                case MotionEvent.ACTION_UP:
                    Log.e("PressToSpeakListener", "ACTION_UP");
                    if (recordTimer != null) recordTimer.cancel();

                    loadingPopup.setStyle(RecordingPopupView.Style.Finish);
                    v.setPressed(false);
                    recordManager.stop();
                    return true;
                default: {

                    return false;
                }
            }
        }
    }


    InputMethodManager mManager;

    private void hideKeyboard() {
        // Does nothing only when the window mode is exactly SOFT_INPUT_STATE_HIDDEN. Clearing
        // focus also fires the focus listener, which shows More instead of Send.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
        } else {
            if (getCurrentFocus() != null)
                mManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            vb.etTextMsg.clearFocus();
        }
    }

    private void showKeyboard() {
        // The keyboard opens only while some view has focus, but the list scrolls to the newest
        // message in every case.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            if (getCurrentFocus() != null) {
                mManager.showSoftInput(vb.etTextMsg, 0);
            }

        }
        vb.rvMessage.scrollToPosition(0);
    }



    /**
     * If the message is within the current chat interface
     */
    Boolean isCurrentChat(Message msg) {
        String      sendId  = msg.getSendID();
        String      recvId  = msg.getRecvID();
        String      groupId = msg.getGroupID();
        // Example: with userID u2, a type-1 message sent by u2, or sent to u2, matches; one
        // between two other users does not.
        boolean single  = msg.getSessionType() == 1 && isSingleChat && (sendId.equals(userID) || recvId.equals(userID));
        boolean group   = msg.getSessionType() != 1 && !isSingleChat && groupID.equals(groupId);
        return single || group;
    }



    @Override
    public void onRecvNewMessage(Message msg) {

        if (!isCurrentChat(msg))  //Whether in the chat interface
            return;

        // Content type 113 is dropped without being shown.
        if (msg.getContentType() == 113)
            return;

        // The list changes at once, but scrolling and the adapter notice are posted to the UI
        // handler.
        messageList.add(0, IMUtil.buildExpandInfo(msg));

        Common.UIHandler.post(() -> {
            vb.rvMessage.scrollToPosition(0);
            chatAdapter.notifyData(messageList);
            chatAdapter.notifyItemInserted(0);
        });

        // Every shown message except content type 103 is marked read on its own.
        if (msg.getContentType() != 103) {
            markRead(msg);
        }

        statusUpdate(msg);
    }

    private void statusUpdate(Message msg) {
        try {
            msg.getContentType();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Calling with no arguments gives an empty array, which marks the whole conversation read, as
     * getOneConversation does. Otherwise only the given messages are marked, by client message ID.
     */
    public void markRead(@Nullable Message... msgList) {
        if (TextUtils.isEmpty(conversationID)) return;
        List<String> l = new ArrayList<>();
        if (msgList != null) {
            for (Message message : msgList) {
                // Messages with seq 0 stay out of the ID list, though onSuccess still marks them
                // read locally. If all are skipped, the SDK call gets an empty list.
                if (message.getSeq() == 0) continue;
                l.add(message.getClientMsgID());
            }
        }

        OnBase<String> callBase =
                new OnBase<String>() {
                    @Override
                    public void onError(int code, String error) {

                    }

                    @Override
                    public void onSuccess(String data) {
                        if (msgList != null) {
                            // One timestamp serves all messages in the batch as the read time for
                            // private-chat messages.
                            final long now = System.currentTimeMillis();
                            for (Message message : msgList) {
                                message.setRead(true);
                                if (message.getAttachedInfoElem() != null &&
                                        message.getAttachedInfoElem().isPrivateChat()) {
                                    message.getAttachedInfoElem().setHasReadTime(now);
                                }
                                chatAdapter.notifyItemChanged(messageList.indexOf(message));
                            }
                        }
                    }
                };

        if (msgList == null || msgList.length == 0) {
            OpenIMClient.getInstance().messageManager.markConversationMessageAsRead(conversationID, callBase);
        } else {
            OpenIMClient.getInstance().messageManager.markMessagesAsReadByMsgID(conversationID, l, callBase);
            // Cancels the notifications whose IDs equal the hash codes of the marked client
            // message IDs.
            NotificationManager nm = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            for (String s : l) {
                nm.cancel(s.hashCode());
            }
        }
    }

    /**
     * Left empty: offline batches, deletions and reaction-extension changes do not update this
     * screen.
     */
    @Override
    public void onRecvOfflineNewMessage(List<Message> list) {


    }

    @Override
    public void onMsgDeleted(Message message) {

    }

    @Override
    public void onRecvMessageExtensionsChanged(String msgID, List<KeyValue> reactionExtensionList) {

    }

    @Override
    public void onRecvMessageExtensionsDeleted(String msgID, List<String> reactionExtensionKeyList) {

    }

    @Override
    public void onRecvMessageExtensionsAdded(String msgID, List<KeyValue> reactionExtensionList) {

    }

    @Override
    public void onRecvC2CReadReceipt(List<ReadReceiptInfo> list) {
        try {
            for (ReadReceiptInfo receiptInfo : list) {
                // Only receipts from the current peer count. Each listed message is set read, and
                // private-chat messages take the receipt's read time.
                if (!receiptInfo.getUserID().equals(userID)) continue;
                for (int i = 0; i < messageList.size(); i++) {
                    Message message = messageList.get(i);
                    List<String> ids = receiptInfo.getMsgIDList();
                    if (!ids.contains(message.getClientMsgID())) continue;
                    message.setRead(true);
                    if (message.getAttachedInfoElem() != null && message.getAttachedInfoElem().isPrivateChat()) {
                        message.getAttachedInfoElem().setHasReadTime(receiptInfo.getReadTime());
                    }
                    chatAdapter.notifyItemChanged(i);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRecvGroupMessageReadReceipt(List<ReadReceiptInfo> list) {
        try {
            for (ReadReceiptInfo receiptInfo : list) {
                // Only receipts for this groupID apply. A reader is added to a message's has-read
                // list once, since existing entries are skipped. An exception stops the rest of
                // the pass.
                if (!receiptInfo.getGroupID().equals(groupID)) continue;
                for (Message message : messageList) {
                    List<String>     ids         = message.getAttachedInfoElem().getGroupHasReadInfo().getHasReadUserIDList();
                    if (null == ids) ids = new ArrayList<>();
                    if (!ids.contains(receiptInfo.getUserID())) { // has not read yet
                        if (receiptInfo.getMsgIDList().contains(message.getClientMsgID())) {
                            ids.add(receiptInfo.getUserID());
                            message.getAttachedInfoElem().getGroupHasReadInfo().setHasReadUserIDList(ids);
                            chatAdapter.notifyItemChanged(messageList.indexOf(message));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecvMessageRevokedV2(RevokedInfo info) {
        try {
            // The scan goes on after a match. A matched message becomes a revoke tip, and its text
            // lives in MsgExpand.tips.
            for (Message message : messageList) {
                if (!message.getClientMsgID().equals(info.getClientMsgID())) continue;
                message.setContentType(2101); // revoke tips
                CharSequence tips;
                // When the sender revoked their own message and the sender is the current user,
                // the tip gains a tab and a clickable, coloured re-edit label.
                if (info.getRevokerID().equals(info.getSourceMessageSendID())) {
                    String str = String.format(App.getInstance().getString(R.string.revoke_tips), info.getRevokerNickname());
                    if (message.getSendID().equals(App.getInstance().token.getId())) {
                        String reEdit             = App.getInstance().getString(R.string.re_edit);
                        String str1               = str + "\t" + reEdit;
                        SpannableStringBuilder ss = (SpannableStringBuilder) IMUtil.getSingleSequence(message.getGroupID(), message.getSenderNickname(), message.getSendID(), str1);

                        tips = IMUtil.buildClickAndColorSpannable(ss, reEdit, new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                message.getTextElem();
                            }

                        });
                    } else {
                        tips = IMUtil.getSingleSequence(message.getGroupID(), info.getRevokerNickname(), info.getRevokerID(), str);
                    }
                } else {  // revoked by someone other than the sender
                    // When someone else revoked it, revoke_tips2 is filled with the revoker's
                    // nickname, then the original sender's.
                    String str = String.format(App.getInstance().getString(R.string.revoke_tips2), info.getRevokerNickname(), info.getSourceMessageSenderNickname());
                    tips = IMUtil.twoPeopleRevoker(message, info, str);
                }
                ((MsgExpand) message.getExt()).tips = tips;
                chatAdapter.notifyItemChanged(messageList.indexOf(message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
