/*
 * Full-screen popup that gathers post text, gallery or camera media and topic tags, then publishes
 * them. onCreate binds the views and wires the buttons, so vb and adapter exist only after it has
 * run, and addTopicFlag, which writes into the text field, needs that first. Both picker callbacks
 * go through setMedia, which keeps the media list and the adapter's paths list in step. publish
 * checks the text and uploads all media in one multipart request. It then passes the returned url
 * string to addArticle, which sends the article with the topics still tagged in the text, then
 * dismisses the popup and refreshes any HomeFragment.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.adapter.ImageAdapter;
import com.elvaren.community.bean.FilesBean;
import com.elvaren.community.databinding.XpopAddArticleBinding;
import com.elvaren.community.manager.FullyGridLayoutManager;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.home.HomeFragment;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.topic.TopicActivity;
import com.elvaren.community.utils.GlideEngine;
import com.elvaren.community.utils.PictureSelectorUtils;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.core.FullScreenPopupView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Publishes a post: text, up to 9 pictures or one video, and topics chosen in TopicActivity (which
 * answers MainActivity, which calls addTopicFlag). The media is uploaded first, then the article.
 */
public class AddArticleFullScreenPopupView extends FullScreenPopupView {
    /**
     * Passed to the gallery as the picture limit and checked before the camera opens.
     */
    private static final int MAX_PICTURES = 9;
    private final MainActivity activity;
    private final String initialText;
    private XpopAddArticleBinding vb;
    private ImageAdapter adapter;
    /**
     * Current selection, replaced as a whole by setMedia; it is also handed back to the gallery so
     * a reopened gallery starts with these items ticked.
     */
    private List<LocalMedia> media = new ArrayList<>();
    /**
     * The same list instance is given to ImageAdapter, so setMedia clears and refills it instead
     * of assigning a new list; entries match media by index.
     */
    private final List<Object> paths = new ArrayList<>();
    /**
     * Every topic picked, including ones whose tag was later erased from the text and repeats of
     * the same topic; addArticle filters this list before sending.
     */
    private final List<Map<String, Object>> labels = new ArrayList<>();

    public AddArticleFullScreenPopupView(Context context, MainActivity activity, String initialText) {
        super(context);
        this.activity = activity;
        this.initialText = initialText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_add_article;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        vb = XpopAddArticleBinding.bind(getPopupImplView());
        vb.headView.tvTitle.setText("发布动态");
        vb.headView.tvRight.setVisibility(VISIBLE);
        vb.headView.tvRight.setText("#话题");
        vb.headView.ibNavLeft.setOnClickListener(v -> dismiss());
        // TopicActivity returns its choice to MainActivity.onActivityResult.
        vb.headView.tvRight.setOnClickListener(v -> JumpItent.jump(activity, TopicActivity.class, 1));
        if (initialText != null) {
            vb.edittext.setText(initialText);
        }
        adapter = new ImageAdapter(activity, paths, true);
        // Three-column vertical grid for the picked media.
        vb.recycler.setLayoutManager(new FullyGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        vb.recycler.setAdapter(adapter);
        vb.tvDeleteText.setOnClickListener(v -> vb.edittext.setText(""));
        vb.llStorage.setOnClickListener(v -> openGallery());
        vb.llShoot.setOnClickListener(v -> openCamera());
        vb.add.setOnClickListener(v -> publish());
    }

    /**
     * Inserts "#topic " at the cursor; the topic goes with the article while its tag is in the text.
     */
    public void addTopicFlag(String topic, String id) {
        Map<String, Object> label = new HashMap<>();
        label.put("id", id);
        label.put("labelName", topic);
        labels.add(label);
        // getSelectionStart is -1 when the field has no cursor, so the tag then goes at the start;
        // with the cursor at 5 in "hello world" the text becomes "hello#cats  world".
        vb.edittext.getText().insert(Math.max(vb.edittext.getSelectionStart(), 0), "#" + topic + " ");
    }

    private void openGallery() {
        // Images or videos may be picked but not mixed, up to nine pictures or one video; the
        // result replaces the whole selection.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new PictureSelectorUtils.MeSandboxFileEngine())
                .isWithSelectVideoImage(false)
                .setMaxSelectNum(MAX_PICTURES)
                .setMaxVideoSelectNum(1)
                .setSelectedData(media)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setMedia(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * A shot picture joins the pictures; a video replaces what was chosen.
     */
    private void openCamera() {
        // A single video counts as one item here, so the camera still opens when a video is
        // selected.
        if (media.size() >= MAX_PICTURES) {
            ToastUtils.showShort("最多选择" + MAX_PICTURES + "张图片");
            return;
        }
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofAll())
                .setSandboxFileEngine(new PictureSelectorUtils.MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The selection never mixes kinds: a shot video replaces three chosen
                        // pictures, and a shot picture replaces a chosen video; only picture onto
                        // pictures is appended.
                        if (isVideo(result) || isVideo(media)) {
                            setMedia(result);
                        } else {
                            List<LocalMedia> all = new ArrayList<>(media);
                            all.addAll(result);
                            setMedia(all);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void setMedia(List<LocalMedia> list) {
        // Copies the given list, so later changes to the picker's result list do not reach media.
        media = new ArrayList<>(list);
        paths.clear();
        for (LocalMedia m : media) {
            paths.add(m.getAvailablePath());
        }
        adapter.notifyData(paths);
    }

    private static boolean isVideo(List<LocalMedia> list) {
        // Looks only at the first item, which is enough because the gallery and camera paths keep
        // a selection all pictures or all video; an empty list is not video.
        return !list.isEmpty() && PictureMimeType.isHasVideo(list.get(0).getMimeType());
    }

    private void publish() {
        String details = vb.edittext.getText().toString();
        // Text of only spaces is rejected, but the text is sent untrimmed.
        if (details.trim().isEmpty()) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        // The loading view stays visible until a server reply hides it in one of the callbacks.
        vb.givFirLoading.setVisibility(VISIBLE);
        // Without media the upload is skipped and addArticle gets null urls.
        if (media.isEmpty()) {
            addArticle(details, null);
            return;
        }
        // One form part per file, all under the field name "files", sent in a single request.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (LocalMedia m : media) {
            File file = new File(m.getAvailablePath());
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        RetrofitHelper.getApiService().uploadFiles(builder.build().parts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<FilesBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<FilesBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            // The server returns the urls as one string; addArticle splits it when
                            // the media are pictures.
                            addArticle(details, response.getData().getUrls());
                        } else {
                            vb.givFirLoading.setVisibility(GONE);
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * urls: the uploaded media, comma-separated (null without media).
     */
    private void addArticle(String details, String urls) {
        // Decided from the selection as it is when the upload reply arrives.
        boolean video = isVideo(media);
        List<Map<String, Object>> labelList = new ArrayList<>();
        for (Map<String, Object> label : labels) {
            // A topic is kept when "#name" appears anywhere in the text, so "cat" also matches
            // "#cats"; the contains check drops repeats, since label maps with equal entries are
            // equal.
            if (details.contains("#" + label.get("labelName")) && !labelList.contains(label)) {
                labelList.add(label);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("details", details);
        // 3 for a video post, 2 for pictures or text only.
        map.put("articleType", video ? 3 : 2);
        // For pictures "a.jpg,b.jpg" becomes [a.jpg, b.jpg]; for a video or no media the list is
        // empty and a video's url string goes whole into videoUrl.
        map.put("imgUrlList", urls == null || video ? new ArrayList<>() : Arrays.asList(urls.split(",")));
        if (video) {
            map.put("videoUrl", urls);
        }
        map.put("labelList", labelList);
        RetrofitHelper.getApiService().addArticle(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        vb.givFirLoading.setVisibility(GONE);
                        ToastUtils.showShort(response.getMsg());
                        // On success the popup closes and refresh is called on every HomeFragment
                        // held by the activity's fragment manager; on failure it stays open with
                        // its content.
                        if (response.isSuccess()) {
                            dismiss();
                            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                                if (fragment instanceof HomeFragment) {
                                    ((HomeFragment) fragment).refresh();
                                }
                            }
                        }
                    }
                });
    }
}
