/*
 * Bottom popup for writing a comment or reply as text, with at most one picture or a voice
 * recording made by holding a button. onCreate sets up the shared RecordManager to write MP3 files
 * into the audio folder and stores each finished file's path on the App instance. It also checks
 * storage, camera and audio permissions off the main thread and wires the input buttons. A picture
 * picked in the gallery goes through MeOnResultCallbackListener into analyticalSelectResults,
 * which fills the one-slot grid. On send, returnComment packs text and the picture or voice type
 * into a SendCommentBean, and sendComment passes it to the owner matching type, then dismisses.
 */
package com.elvaren.community.ui.xpop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.elvaren.community.R;
import com.elvaren.community.adapter.CommentImageAdapter;
import com.elvaren.community.adapter.CommentListAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.C;
import com.elvaren.community.bean.comment.SendCommentBean;
import com.elvaren.community.manager.FullyGridLayoutManager;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.utils.GlideEngine;
import com.elvaren.community.utils.MThreadTool;
import com.elvaren.community.utils.MediaManager;
import com.elvaren.community.utils.PictureSelectorUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.elvaren.community.widget.bubble.ScreenSizeUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectAnimListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentEditBottomPopView extends BottomPopupView {
    /**
     * Pairs with type 3, the only branch of sendComment that calls commentBottomPopView.
     */
    public CommentEditBottomPopView(Context context, CommentBottomPopView commentBottomPopView, int type) {
        super(context);
        this.type = type;
        this.commentBottomPopView = commentBottomPopView;
    }

    /**
     * Pairs with type 2, the only branch of sendComment that calls adapter.
     */
    public CommentEditBottomPopView(Context context, CommentListAdapter adapter, int type) {
        super(context);
        this.type = type;
        this.adapter = adapter;
    }

    /**
     * Pairs with type 1, the only branch of sendComment that calls articleDetailsActivity.
     */
    public CommentEditBottomPopView(Context context, ArticleDetailsActivity articleDetailsActivity, int type) {
        super(context);
        this.type = type;
        this.articleDetailsActivity = articleDetailsActivity;
    }

    /**
     * Recording overlay, created anew on each press of the hold-to-talk label and switched to the
     * Finish style on release or cancel.
     */
    RecordingPopupView loadingPopup;

    ArticleDetailsActivity articleDetailsActivity;
    CommentBottomPopView commentBottomPopView;
    CommentListAdapter adapter;
    private CommentImageAdapter mAdapter;
    private InputMethodManager mManager;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    EditText editText;
    TextView tvSend;
    /**
     * Starts empty, is handed to CommentImageAdapter and is given to the gallery as the already
     * selected data.
     */
    private List<LocalMedia> media = new ArrayList<>();
    /**
     * Changed only through commentVoice; when true and no picture is attached, returnComment
     * reports type 3.
     */
    private boolean commentVoice = false;
    private boolean isVoiceType = false;
    /**
     * Chooses the receiver in sendComment: 1 a post comment to the activity, 2 a reply through the
     * list adapter, 3 the comment popup. Any other value sends nothing but still dismisses.
     */
    int type;
    RecordManager recordManager;
    private PictureSelectorStyle selectorStyle;
    private ImageEngine imageEngine;
    /**
     * Cached permission results, filled by a background task in onCreate and set to true after a
     * later runtime grant, so the request is skipped next time.
     */
    boolean hasStorage, hasShoot, hasAudio;
    private boolean isRecording;


    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_comment_edit;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The recorder is a shared instance; init, MP3 format and output folder are applied again
        // each time one of these popups is created.
        recordManager = RecordManager.getInstance();
        recordManager.init(App.getInstance(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordDir(C.filePath + "audio/");
        editText = findViewById(R.id.et_comment);
        // Each finished recording overwrites App.audioPath, which play() reads back.
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                App.getInstance().audioPath = result.getAbsolutePath();
            }
        });
        // Runs on the shared executor; until it finishes the flags stay false, so an early tap
        // goes through a runtime request instead.
        MThreadTool.executorService.execute(() -> {
            hasStorage = AndPermission.hasPermissions(getActivity(), Permission.Group.STORAGE);
            hasShoot = AndPermission.hasPermissions(getActivity(), new String[]{Permission.CAMERA, Permission.RECORD_AUDIO});
            hasAudio = AndPermission.hasPermissions(getActivity(), new String[]{Permission.RECORD_AUDIO});
        });
        mManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        recyclerView = findViewById(R.id.rcy_list);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        // Voice mode needs RECORD_AUDIO. Without it a runtime request opens, and only a grant
        // switches to voice mode; a denial leaves the text input as it is.
        findViewById(R.id.iv_input_voice).setOnClickListener(v -> {
            if (hasAudio) {
                showAudio();
            } else {
                AndPermission.with(getActivity())
                        .runtime()
                        .permission(Permission.RECORD_AUDIO)
                        .onGranted(permissions -> {
                            hasAudio = true;
                            showAudio();
                        })
                        .onDenied(permissions -> {
                        })
                        .start();
            }
        });
        // Holding this label records; PressToSpeakListener handles press, release and cancel.
        findViewById(R.id.tv_voice).setOnTouchListener(new PressToSpeakListener());
        // Back to text input, reversing each of the four visibility changes made by showAudio.
        findViewById(R.id.iv_set_keyboard).setOnClickListener(v -> {
            editText.setVisibility(VISIBLE);
            findViewById(R.id.tv_voice).setVisibility(GONE);
            findViewById(R.id.iv_input_voice).setVisibility(VISIBLE);
            findViewById(R.id.iv_set_keyboard).setVisibility(GONE);

        });
        tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(v -> sendComment());
        findViewById(R.id.iv_input_prc).setOnClickListener(v -> permissionStorage());
        // Grid for the attached picture, capped at one item to match the single-picture gallery
        // limit.
        mAdapter = new CommentImageAdapter(getActivity(), media, this);
        mAdapter.setSelectMax(1);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setAdapter(mAdapter);
        // Hidden until analyticalSelectResults fills it; rcyGone hides it again.
        recyclerView.setVisibility(View.GONE);
        // Six columns, with 8 dp spacing added below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 6, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Change animations are turned off so rebinding an item after notifyItemChanged does not
        // cross-fade.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(6,
                DensityUtil.dip2px(getActivity(), 8), false));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Opens the gallery for one image with GIFs, mixed video and the camera button off. A single
     * tap returns at once (isDirectReturnSingle) and the result goes to
     * MeOnResultCallbackListener.
     */
    public void openPicture() {
        new PictureSelectorUtils(getActivity());
        imageEngine = GlideEngine.createGlideEngine();
        selectorStyle = new PictureSelectorStyle();
        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(imageEngine)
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
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setLanguage(-1)
                .setQuerySortOrder("") // 设置查询相册文件排序方式
                .setOutputCameraDir(PictureSelectorUtils.getSandboxCameraOutputPath())
                .setOutputAudioDir(PictureSelectorUtils.getSandboxCameraOutputPath())
                .setQuerySandboxDir(PictureSelectorUtils.getSandboxCameraOutputPath())
                .isDisplayTimeAxis(true)// 是否显示时间轴
                .isPageStrategy(true)// 是否开启分页模式
                .isOriginalControl(true)// 是否开启原图功能，可以在预览界面选择是否原图
                .isDisplayCamera(false)// 是否显示拍照按钮
                .isOpenClickSound(false)// 是否开启点击声音
                .isFastSlidingSelect(true)// 是否支持滑动多选
                .isWithSelectVideoImage(false) // 是否可以同时选择视频/图片
                .isPreviewFullScreenMode(true)// 预览图片是否全屏模式
                .isVideoPauseResumePlay(true)// 视频预览是否支持暂停/继续播放操作
                .isPreviewZoomEffect(false)// 图片预览是否支持缩放效果
                .isPreviewImage(true) //是否支持预览
                .isPreviewVideo(true)//是否支持预览视频
                .isPreviewAudio(true)//是否支持预览音频
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View contentView, boolean isSelected) {
// 设置图片 选中/未选中 动画效果
                        AnimatorSet set = new AnimatorSet();
                        // Selecting scales the cell from 1 to 1.12 and deselecting from 1.12 back
                        // to 1, on both axes together over 350 ms.
                        set.playTogether(
                                ObjectAnimator.ofFloat(contentView, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f),
                                ObjectAnimator.ofFloat(contentView, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f));
                        set.setDuration(350);
                        set.start();
                    }

                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View contentView) {
// 设置 选中/未选中 动画效果
                        Animation ps_anim_modal_in = AnimationUtils.loadAnimation(getActivity(), R.anim.ps_anim_modal_in);
                        contentView.startAnimation(ps_anim_modal_in);
                        return ps_anim_modal_in.getDuration();
                    }
                })

                .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
                .isDirectReturnSingle(true) // 相册列表是否单选模式下直接返回
                .setMaxSelectNum(1)// 最大图片选择数量
                .setRecyclerAnimationMode(-1)// 列表动画效果
                .isGif(false)// 是否显示gif图片
                .setSelectedData(media)
                .forResult(new MeOnResultCallbackListener());
    }

    /**
     * Opens the gallery directly when storage access is known; otherwise asks for
     * WRITE_EXTERNAL_STORAGE and opens it only on a grant. A denial does nothing.
     */
    public void permissionStorage() {
        if (hasStorage) {
            openPicture();
        } else {
            AndPermission.with(getActivity())
                    .runtime()
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                        hasStorage = true;
                        openPicture();
                    })
                    .onDenied(permissions -> {
                    })
                    .start();
        }
    }

    /*返回评论*/
    public SendCommentBean returnComment() {
        EditText et = editText;
        SendCommentBean sendCommentBean = new SendCommentBean();
        // A picture outranks voice: with any attached item the type is 2 and only the first item
        // is sent; otherwise 3 if commentVoice was set, else 1. The text is taken in every case,
        // so it may be empty.
        if (mAdapter.getData().size() > 0) {
            sendCommentBean.setType(2);
            sendCommentBean.setText(et.getText().toString());
            sendCommentBean.setMedia(mAdapter.getData().get(0));
        } else {
            if (commentVoice) {
                sendCommentBean.setType(3);
                sendCommentBean.setText(et.getText().toString());
            } else {
                sendCommentBean.setType(1);
                sendCommentBean.setText(et.getText().toString());
            }
        }
        return sendCommentBean;
    }

    /**
     * Stores whether the comment is a voice one, then sends at once; returnComment reads the flag
     * inside sendComment.
     */
    public void commentVoice(boolean voice) {
        commentVoice = voice;
        sendComment();
    }

    /**
     * dismiss runs after the switch whatever the type, so an unknown type closes the popup without
     * sending anything.
     */
    public void sendComment() {
        switch (type) {
            case 1://帖子评论
                articleDetailsActivity.getComment(returnComment());
                break;
            case 2://回复
                adapter.getComment(returnComment());
                break;
            case 3:
                commentBottomPopView.getComment(returnComment());
                break;
        }
        dismiss();
    }

    /**
     * Fills in missing sizes before showing the pick: an item whose width or height is 0 is
     * measured from its file as image or video, and other types keep zero sizes. The loop runs on
     * the calling thread; the grid update is posted to the UI thread.
     */
    public void analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getActivity(), media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getActivity(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
        }
        PictureThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With the limit of 1, a single pick makes isAddSameData true: if one picture was
                // already shown, oldSize is 1 and oldSize + 1 = 2 rows are reported removed; with
                // an empty grid, 1 row.
                boolean isAddSameData = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, isAddSameData ? oldSize + 1 : oldSize);
                // The old data is cleared before adding, so a new pick replaces the attached
                // picture instead of adding to it.
                mAdapter.getData().clear();

                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
                recyclerView.setVisibility(View.VISIBLE);
                // While a picture is attached the voice button is hidden, so picture and voice are
                // not offered together; rcyGone shows it again.
                findViewById(R.id.iv_input_voice).setVisibility(GONE);
            }
        });
    }

    /**
     * Reverses the visibility changes of analyticalSelectResults; the adapter data is not cleared
     * here.
     */
    public void rcyGone() {
        findViewById(R.id.iv_input_voice).setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Hold-to-talk recorder. A press opens a RecordingPopupView that back and outside touches
     * cannot close and starts recording on a new thread; a release or cancel stops it. A timer of
     * 1000 * 120 ms, ticking each second, stops the recorder itself if the finger stays down for
     * 120 seconds.
     */
    class PressToSpeakListener implements View.OnTouchListener {
        /**
         * Kept between touch events so the release can cancel the timer started by the press.
         */
        private CountDownTimer timer;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        v.setPressed(true);
                        Log.e("PressToSpeakListener", "ACTION_DOWN");
                        loadingPopup = new RecordingPopupView(getContext(), CommentEditBottomPopView.this, 3);
                        new XPopup.Builder(getContext())
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .isLightNavigationBar(true)
                                .asCustom(loadingPopup)
                                .show();
                        loadingPopup.setStyle(RecordingPopupView.Style.Recording);
                        timer = new CountDownTimer(1000 * 120, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                v.setPressed(false);
                                recordManager.stop();
                            }
                        }.start();
                        // recordManager.start() runs off the UI thread, so the touch handler
                        // returns right away.
                        new Thread() {
                            @Override
                            public void run() {
                                recordManager.start();
                            }
                        }.start();
                    } catch (Exception e) {
                        // A failure during setup only resets the pressed state; the press is still
                        // reported as consumed.
                        v.setPressed(false);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    Log.e("PressToSpeakListener", "ACTION_UP");
                    // Null when no press has created a timer yet.
                    if (timer != null) {
                        timer.cancel();
                    }
                    loadingPopup.setStyle(RecordingPopupView.Style.Finish);
                    v.setPressed(false);
                    recordManager.stop();
                    return true;
                // Moves are not consumed. Only a release or a cancel stops the recording
                // early.
                default:
                    return false;
            }
        }
    }

    /**
     * Plays the last finished recording, at the path stored by the result listener set in
     * onCreate.
     */
    public void play() {
        MediaManager.playSound(App.getInstance().audioPath, null);
    }

    /**
     * Switches to voice mode: hides the keyboard, swaps the text field for the hold-to-talk label,
     * and swaps the voice button for the keyboard button.
     */
    private void showAudio() {
        ScreenSizeUtils.hide(getActivity());
        editText.setVisibility(GONE);
        findViewById(R.id.tv_voice).setVisibility(VISIBLE);
        findViewById(R.id.iv_input_voice).setVisibility(GONE);
        findViewById(R.id.iv_set_keyboard).setVisibility(VISIBLE);
    }


    /**
     * 外部预览事件监听
     */
    public class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public void onPreviewDelete(int position) {

            // The item is removed from the data before notifying; when the count drops to one
            // below the limit (0 with a limit of 1), an insertion at the new end is reported as
            // well.
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
            if (mAdapter.getData().size() == mAdapter.getSelectMax() - 1) {
                mAdapter.notifyItemInserted(mAdapter.getData().size());
            }
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    public class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // Each picked list goes to analyticalSelectResults.
            analyticalSelectResults(result);
        }

        /**
         * A cancelled pick leaves the attached picture unchanged.
         */
        @Override
        public void onCancel() {

        }
    }
}
