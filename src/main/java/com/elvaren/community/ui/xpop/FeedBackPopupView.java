/*
 * Full-screen feedback form that gathers text and pictures from the gallery or the camera, then
 * sends them to the server. Both picker callbacks go through setMedia, which keeps the media list
 * and the adapter's paths list in step. submit checks the text and uploads every picture in one
 * multipart request. It then passes the returned url string to addFeedback; without pictures it
 * calls addFeedback at once with an empty string. The loading view stays up from submit until one
 * of the server callbacks hides it.
 */
package com.elvaren.community.ui.xpop;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.R;
import com.elvaren.community.adapter.ImageAdapter;
import com.elvaren.community.bean.FilesBean;
import com.elvaren.community.databinding.XpopFeedBackBinding;
import com.elvaren.community.manager.FullyGridLayoutManager;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.utils.GlideEngine;
import com.elvaren.community.utils.PictureSelectorUtils;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.core.FullScreenPopupView;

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

/**
 * Feedback form: text and up to 9 pictures. The pictures are uploaded first, then the feedback
 * is sent with their urls.
 */
public class FeedBackPopupView extends FullScreenPopupView {
    /**
     * Limit for the gallery and the check made before the camera opens.
     */
    private static final int MAX_PICTURES = 9;
    private final Activity activity;
    private XpopFeedBackBinding vb;
    private ImageAdapter adapter;
    /**
     * Current selection, replaced as a whole by setMedia and handed back to the gallery as its
     * preselected items.
     */
    private List<LocalMedia> media = new ArrayList<>();
    /**
     * Same list instance as the adapter holds, so it is cleared and refilled, never reassigned;
     * entries match media by index.
     */
    private final List<Object> paths = new ArrayList<>();

    public FeedBackPopupView(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_feed_back;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        vb = XpopFeedBackBinding.bind(getPopupImplView());
        vb.headView.tvTitle.setText("意见反馈");
        vb.headView.ibNavLeft.setOnClickListener(v -> dismiss());
        adapter = new ImageAdapter(activity, paths, true);
        vb.recycler.setLayoutManager(new FullyGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        vb.recycler.setAdapter(adapter);
        vb.tvDeleteText.setOnClickListener(v -> vb.edittext.setText(""));
        vb.llStorage.setOnClickListener(v -> openGallery());
        vb.llShoot.setOnClickListener(v -> openCamera());
        vb.add.setOnClickListener(v -> submit());
    }

    private void openGallery() {
        // Images only; the gallery result replaces the selection, which includes earlier camera
        // shots because media is passed as preselected.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new PictureSelectorUtils.MeSandboxFileEngine())
                .setMaxSelectNum(MAX_PICTURES)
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

    private void openCamera() {
        // With eight pictures chosen the camera still opens, and its shot makes nine.
        if (media.size() >= MAX_PICTURES) {
            ToastUtils.showShort("最多选择" + MAX_PICTURES + "张图片");
            return;
        }
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setSandboxFileEngine(new PictureSelectorUtils.MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Camera shots are appended to the pictures already chosen.
                        List<LocalMedia> all = new ArrayList<>(media);
                        all.addAll(result);
                        setMedia(all);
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

    private void submit() {
        String content = vb.edittext.getText().toString();
        // Text of only spaces is rejected; the text is sent untrimmed.
        if (content.trim().isEmpty()) {
            ToastUtils.showShort("请输入反馈内容");
            return;
        }
        vb.givFirLoading.setVisibility(VISIBLE);
        if (media.isEmpty()) {
            // No pictures: the feedback goes straight out with an empty images string.
            addFeedback(content, "");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (LocalMedia m : media) {
            File file = new File(m.getAvailablePath());
            // Each picture becomes one part under the field name "files"; all go in a single
            // request.
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        RetrofitHelper.getApiService().uploadFiles(builder.build().parts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<FilesBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<FilesBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            // The url string from the upload is passed on unchanged as images.
                            addFeedback(content, response.getData().getUrls());
                        } else {
                            vb.givFirLoading.setVisibility(GONE);
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * images holds the upload's url string, or an empty string when there were no pictures.
     */
    private void addFeedback(String content, String images) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("images", images);
        RetrofitHelper.getApiService().addFeedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        vb.givFirLoading.setVisibility(GONE);
                        ToastUtils.showShort(response.getMsg());
                        // Only a successful reply closes the form; on failure the text and
                        // pictures stay for another try.
                        if (response.isSuccess()) {
                            dismiss();
                        }
                    }
                });
    }
}
