/*
 * Shows an article's comments in a bottom sheet, loaded page by page, and lets the user post text,
 * image or voice comments. onCreate sets up the recorder, checks the record permission on a pool
 * thread, wires the input toggles and the refresh and load-more listeners, then loads page 1.
 * Posting runs getComment, then upload for media, then addComment, and a successful add resets
 * curPage to 1 and reloads the list. Holding the voice button records for at most 120 seconds
 * under a recording popup, and releasing it stops the recording. curPage and commentBeans are
 * shared by the refresh, load-more and posting paths.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.R;
import com.elvaren.community.adapter.CommentListAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.C;
import com.elvaren.community.bean.FilesBean;
import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.bean.comment.CommentBean;
import com.elvaren.community.bean.comment.SendCommentBean;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.utils.MThreadTool;
import com.elvaren.community.utils.MediaManager;
import com.zlw.main.recorderlib.RecordManager;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.AndPermission;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommentBottomPopView extends BottomPopupView {
    private CommentListAdapter adapter;
    private ArticleBean articleBean;
    /**
     * Holds every page loaded so far. Only a page-1 response clears it, and the whole list goes to
     * the adapter after each successful response.
     */
    private List<CommentBean> commentBeans = new ArrayList<>();
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page number sent as pageNum. Refresh and a successful add set it back to 1, and load
     * more raises it before the request.
     */
    private int curPage = 1;
    CommentEditBottomPopView textBottomPopup;

    RecordingPopupView loadingPopup;

    /**
     * The last comment given to getComment. upload reads its media path and text in the response
     * callback, so it is set before upload starts.
     */
    private SendCommentBean bean;
    //是否已经拥有语音权限
    boolean hasAudio;
    RecordManager recordManager;

    public CommentBottomPopView(Context context, ArticleBean articleBean) {
        super(context);
        this.articleBean = articleBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The shared RecordManager is configured again on each onCreate: MP3 output written under
        // C.filePath + "audio/".
        recordManager = RecordManager.getInstance();
        recordManager.init(App.getInstance(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordDir(C.filePath + "audio/");
        // The finished file is reported in this callback. Its absolute path is kept on App, where
        // play() and upload("3") read the latest recording.
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                App.getInstance().audioPath = result.getAbsolutePath();
            }
        });
        // The permission check runs off the main thread, so hasAudio may be filled in only after
        // the view is shown.
        MThreadTool.executorService.execute(() -> hasAudio = AndPermission.hasPermissions(getActivity(),
                new String[]{"android.permission.RECORD_AUDIO"}));
        recyclerView = findViewById(R.id.rcy_list);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        initAdapter();
        findViewById(R.id.iv_input_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission, it is requested at runtime and a grant switches to voice
                // mode. A denial does nothing, so the sheet stays in text mode.
                if (hasAudio) {
                    showAudio();
                } else {
                    AndPermission.with(getActivity())
                            .runtime()
                            .permission("android.permission.RECORD_AUDIO")
                            .onGranted(permissions -> {
                                hasAudio = true;
                                showAudio();
                            })
                            .onDenied(permissions -> {
                            })
                            .start();
                }
            }
        });
        findViewById(R.id.iv_input_prc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popCommentEdit();
            }
        });
        findViewById(R.id.edittext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popCommentEdit();
            }
        });
        // Press-and-hold recording; see PressToSpeakListener.
        findViewById(R.id.tv_voice).setOnTouchListener(new PressToSpeakListener());
        // Switches back to text input by reversing the four visibility changes that showAudio
        // makes.
        findViewById(R.id.iv_set_keyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.edittext).setVisibility(VISIBLE);
                findViewById(R.id.tv_voice).setVisibility(GONE);
                findViewById(R.id.iv_input_voice).setVisibility(VISIBLE);
                findViewById(R.id.iv_set_keyboard).setVisibility(GONE);
            }
        });
        //刷新和加载更多的监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1. finishRefresh(2000) ends the indicator after two
                // seconds whatever the response, and a page-1 success also finishes it.
                curPage = 1;
                getCommentListData();
                refreshLayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the next page. The result is appended, not replacing the list.
                curPage++;
                getCommentListData();
                refreshLayout.finishLoadMore(2000);
            }
        });
        // First load, with curPage still 1.
        getCommentListData();
    }

    @Override
    protected void onDismiss() {
        // Releases the media player so voice playback stops when the sheet closes.
        MediaManager.release();
        super.onDismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 70% of screen height; for example, a 2000 px screen gives 1400.
        return (int) (XPopupUtils.getScreenHeight(getContext())*.7f);
    }

    protected void initAdapter() {
        // The adapter starts with no data and is filled later through notifyData.
        adapter = new CommentListAdapter(null, getActivity(), this,"2");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 查询评论列表
     */
    public void getCommentListData() {
        // Asks for page curPage of this article's comments, 20 per page.
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleBean.getId());
        params.put("pageNum", curPage);
        params.put("pageSize", 20);
        apiService.getCommentListData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CommentBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CommentBean> basicResponse) {
                        // Accepts the response if either data or rows is non-null, but only rows
                        // is read below.
                        if (basicResponse.isSuccess() && (basicResponse.getData() != null || basicResponse.getRows() != null)) {
                            // Page 1 replaces the list and clears any "no more data" state left by
                            // an earlier last page.
                            if (curPage == 1) {
                                smartRefreshLayout.resetNoMoreData();
                                commentBeans.clear();
                                commentBeans.addAll(basicResponse.getRows());
                                smartRefreshLayout.finishRefresh(true);
                            } else {
                                commentBeans.addAll(basicResponse.getRows());
                                // totalPage is compared as a string. For example, curPage 3 with
                                // totalPage "3" disables further loading, while "4" keeps load
                                // more enabled.
                                if (String.valueOf(curPage).equals(basicResponse.getTotalPage())) {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefreshLayout.finishLoadMore(true);
                                }
                            }
                            // The empty placeholder is toggled after every page.
                            if (commentBeans.size() <= 0) {
                                findViewById(R.id.ll_nothing).setVisibility(VISIBLE);
                            } else {
                                findViewById(R.id.ll_nothing).setVisibility(GONE);
                            }
                            // Passes the whole accumulated list and the article id, not only the
                            // new page.
                            adapter.notifyData(commentBeans,articleBean.getId());
                        } else {
                            // On failure the server message is shown, and the list and the loading
                            // state are left as they were.
                            ToastUtils.showShort(basicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Voice mode hides the text field and the mic icon, and shows the hold-to-talk button and the
     * keyboard icon.
     */
    private void showAudio() {
        findViewById(R.id.edittext).setVisibility(GONE);
        findViewById(R.id.tv_voice).setVisibility(VISIBLE);
        findViewById(R.id.iv_input_voice).setVisibility(GONE);
        findViewById(R.id.iv_set_keyboard).setVisibility(VISIBLE);
    }

    public void play() {
        // Plays the most recent recording path stored on App, with no completion listener.
        MediaManager.playSound(App.getInstance().audioPath, null);
    }

    private void popCommentEdit() {
        // A logged-out user is sent to login. Otherwise a new edit popup is built each time, given
        // this sheet and the value 3.
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
        } else {
            textBottomPopup = new CommentEditBottomPopView(getContext(), this, 3);
            new XPopup.Builder(getContext())
                    .autoOpenSoftInput(false)
                    .autoFocusEditText(true)  //是否让弹窗内的EditText自动获取焦点
                    .asCustom(textBottomPopup).show();
        }
    }

    /**
     * Stores the bean first for upload's callback, then dispatches on type. Type 1 posts text
     * directly and skips empty text, 2 uploads an image as fileType "1", 3 uploads audio as
     * fileType "3", and any other type does nothing.
     */
    public void getComment(SendCommentBean bean) {
        this.bean = bean;
        if (bean.getType() == 1) {
            //文字评论
            if (!bean.getText().isEmpty()) {
                addComment(bean.getText(), 1, "");
            }
        }
        if (bean.getType() == 2) {
            //图片评论
            upload("1");
        }
        if (bean.getType() == 3) {
            //音频评论
            upload("3");
        }
    }

    /**
     * Builds a multipart form with a single "files" part under a fixed file name. Audio comes from
     * App.audioPath and the image from bean's media path; a fileType other than "1" or "3" adds no
     * part.
     */
    public void upload(final String fileType) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (fileType.equals("3")) {
            //音频评论
            File file = new File(App.getInstance().audioPath);
            builder.addFormDataPart("files", "audioRecord.mp3", RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        if (fileType.equals("1")) {
            //图片评论
            File file = new File(bean.getMedia().getAvailablePath());
            builder.addFormDataPart("files", "picturefiles.jpg", RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, String> params = new HashMap<>();
        params.put("fileType", fileType);
        apiService.uploadFiles(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<FilesBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<FilesBean> basicResponse) {
                        // The returned urls string becomes the comment's linkUrl. The bean's text
                        // goes with it, or an empty string if bean is null.
                        if (basicResponse.isSuccess() && (basicResponse.getData() != null || basicResponse.getRows() != null)) {
                            if (fileType.equals("1")) {
                                imgUrl = basicResponse.getData().getUrls();
                                addComment(bean != null ? bean.getText() : "", 2, imgUrl);
                            }
                            if (fileType.equals("3")) {
                                voiceUrl = basicResponse.getData().getUrls();
                                addComment(bean != null ? bean.getText() : "", 3, voiceUrl);
                            }
                        } else {
                            ToastUtils.showShort(basicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Last uploaded image and voice URLs, set in upload's callback.
     */
    private String imgUrl;
    private String voiceUrl;

    /**
     * 新增评论
     */
    public void addComment(String details, int type, String url) {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        params.put("nodeLv", "1");
        params.put("articleId", articleBean.getId());
        params.put("details", details);
        params.put("commentId", 1);
        params.put("commentType", type);
        params.put("beUserId", articleBean.getUserId());
        params.put("linkUrl", url);
        if (type == 3) {
            params.put("audioTime", App.getInstance().audioTime);
        }
        apiService.addComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> basicResponse) {
                        if (basicResponse.isSuccess()) {
                            curPage = 1;
                            getCommentListData();
                        } else {
                            ToastUtils.showShort(basicResponse.getMsg());
                        }
                    }
                });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_comment;
    }

    /**
     * On press, it shows a recording popup that ignores back and outside touches, then starts a
     * 120-second timer and the recorder. On release or cancel, it cancels the timer, switches the
     * popup to Finish and stops the recorder. Down, up and cancel return true so this view keeps
     * getting the gesture; other actions return false.
     */
    class PressToSpeakListener implements View.OnTouchListener {
        CountDownTimer mTimer;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        v.setPressed(true);
                        Log.e("PressToSpeakListener", "ACTION_DOWN");
                        //显示录音弹窗
                        loadingPopup = new RecordingPopupView(getContext(), CommentBottomPopView.this, 1);
                        new XPopup.Builder(getContext())
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .isLightNavigationBar(true)
                                .asCustom(loadingPopup)
                                .show();
                        loadingPopup.setStyle(RecordingPopupView.Style.Recording);
                        // 120 * 1000 = 120000 ms, ticking each second with an empty onTick. If the
                        // button is still held when it runs out, onFinish clears the pressed state
                        // and stops recording.
                        mTimer = new CountDownTimer(120 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                v.setPressed(false);
                                //录音结束
                                recordManager.stop();
                            }
                        }.start();
                        //开始录音
                        new Thread() {
                            public void run() {
                                recordManager.start();
                            }
                        }.start();
                    } catch (Exception e) {
                        // Any failure while starting only clears the pressed state, and the event
                        // is still consumed.
                        v.setPressed(false);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Log.e("PressToSpeakListener", "ACTION_UP");
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    // Uses the popup created by the matching ACTION_DOWN. The recorder is stopped
                    // here even if the timer already stopped it.
                    loadingPopup.setStyle(RecordingPopupView.Style.Finish);
                    v.setPressed(false);
                    recordManager.stop();
                    return true;
                default:
                    return false;
            }
        }
    }
}
