/*
 * Shows and edits the signed-in user's profile: avatar, background image, name, ID, phone,
 * signature, intro and a row of labels. Profile data is fetched by getOriginUserInfo, stored on
 * App.getInstance().userBean, and drawn by setData, which also rebuilds the label list and the
 * flow layout. Tapping the avatar or background records the target in type, checks storage
 * permission and opens a one-image picker. analyticalSelectResults then fills in missing sizes,
 * upload sends the file, editUserList saves the returned URL, and getOriginUserInfo reloads the
 * profile. One loading popup is shared by these steps and is closed on any failure or after the
 * redraw.
 */
package com.elvaren.community.ui.mine.userinfo;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.FilesBean;
import com.elvaren.community.bean.cares.CareUserBean;
import com.elvaren.community.bean.user.MineOwnPageDataBean;
import com.elvaren.community.bean.user.UserLabelBean;
import com.elvaren.community.databinding.ActivityUserinfoBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.utils.GlideEngine;
import com.elvaren.community.utils.MThreadTool;
import com.elvaren.community.utils.PictureSelectorUtils;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectAnimListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoActivity extends BaseActivity<ActivityUserinfoBinding> implements View.OnClickListener {

    /**
     * Set in onClick before the permission check and read later by upload and editUserList to
     * choose which profile field to change; with any value other than 1 or 2, upload never calls
     * editUserList.
     */
    private int type; // 1头像 2背景
    /**
     * Created unshown in initView, shown by showLoading, and dismissed either by setData or by a
     * failure branch of the network callbacks.
     */
    private LoadingPopupView loadingPopup;
    /**
     * Rebuilt by setData from the server's labels; its last entry is always the synthetic
     * add-label item, which setFlowLayout draws as a button.
     */
    private List<UserLabelBean> list = new ArrayList<>();
    /**
     * Cached storage-permission result, first set by a background check in initView and set to
     * true again when the runtime request is granted.
     */
    boolean hasStorage;
    /**
     * URL returned by upload for a new avatar, sent as profilePhoto by editUserList.
     */
    private String headUrl;
    /**
     * URL returned by upload for a new background, sent as backgroundImg by editUserList.
     */
    private String backUrl;
    /**
     * Picked files, passed to the picker as preselected data, refilled by analyticalSelectResults
     * and read by upload.
     */
    private List<LocalMedia> media = new ArrayList<>();


    @Override
    protected void initView(Bundle bundle) {
        vb.headView.tvTitle.setText("个人资料");
        // Built here without being shown, so showLoading can later reuse this instance through its
        // else branch.
        loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .asLoading("正在上传", LoadingPopupView.Style.ProgressBar);

        // The permission query runs off the main thread; until it finishes hasStorage stays false,
        // so a very early tap goes through the runtime request path instead.
        MThreadTool.executorService.execute(() -> {
            hasStorage = AndPermission.hasPermissions(UserInfoActivity.this, Permission.Group.STORAGE);

        });

    }

    @Override
    protected void initData() {
        // The screen is drawn only from a fresh server response, not from whatever userBean
        // already holds.
        getOriginUserInfo();
    }

    private void setData() {
        // Reads the global bean that getOriginUserInfo has just replaced.
        MineOwnPageDataBean userBean = App.getInstance().userBean;

        // Both images fall back to the avatar placeholder while loading and on error.
        Glide.with(this).load(userBean.getUserInfo().getProfilePhoto()).placeholder(R.mipmap.profilephoto_placeholder).error(R.mipmap.profilephoto_placeholder).into(vb.ciMineUserImg);
        Glide.with(this).load(userBean.getUserInfo().getBackgroundImg()).error(R.mipmap.profilephoto_placeholder).placeholder(R.mipmap.profilephoto_placeholder).into(vb.ivBackground);
        vb.tvMineUserName.setText(userBean.getUserInfo().getUserName());
        vb.tvUserId.setText(userBean.getUserInfo().getId());
        vb.tvUserPhone.setText(userBean.getUserInfo().getPhonenumber());
        // A null signature or intro shows a prompt text instead; an empty string is shown as it
        // is.
        vb.tvUserSign.setText(null == userBean.getUserInfo().getPersonalSignature() ? "还未设置个性签名哦！" : userBean.getUserInfo().getPersonalSignature());
        vb.tvUserIntro.setText(null == userBean.getUserInfo().getIntro() ? "还未填写个人简介哦！" : userBean.getUserInfo().getIntro());


        // Cleared first so that repeated reloads do not stack duplicate labels.
        list.clear();
        if (null != userBean.getUserLabelList() && userBean.getUserLabelList().size() > 0) {
            for (UserLabelBean bean : userBean.getUserLabelList()
            ) {
                list.add(bean);
            }
        }
        // Appended last so that setFlowLayout, which decides by index rather than content, renders
        // it as the add button; with two server labels the list size is 3 and index 2 becomes the
        // button.
        UserLabelBean bean = new UserLabelBean("000", "添加新标签", "0");
        list.add(bean);

        setFlowLayout();
        // On success the upload popup is dismissed here, so after an upload it stays up until the
        // refreshed profile has been drawn.
        loadingPopup.dismiss();
    }


    @Override
    protected void initListener() {
        // All five rows and the back button are routed to the shared onClick.
        vb.flSetname.setOnClickListener(this);
        vb.flSignature.setOnClickListener(this);
        vb.flIntro.setOnClickListener(this);
        vb.flMineUserImg.setOnClickListener(this);
        vb.flMineUserBackground.setOnClickListener(this);
        vb.headView.ibNavLeft.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Only the three text-edit branches put anything into this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ib_nav_left:
                onBackPressed();
                break;
            case R.id.fl_setname:
                // The "type" extra (1 name, 2 signature, 3 intro, and 4 from the add-label button)
                // is the only difference between the launches of SetNameActivity; each passes 3 as
                // the last argument.
                bundle.putSerializable("type", 1);
                JumpItent.jump(UserInfoActivity.this, SetNameActivity.class, bundle, 3);
                break;
            case R.id.fl_signature:
                bundle.putSerializable("type", 2);
                JumpItent.jump(UserInfoActivity.this, SetNameActivity.class, bundle, 3);
                break;
            case R.id.fl_intro:
                bundle.putSerializable("type", 3);
                JumpItent.jump(UserInfoActivity.this, SetNameActivity.class, bundle, 3);
                break;
            case R.id.fl_mine_user_img:
                // type is stored before the permission step so it is already in place when the
                // picker's result callback runs.
                type = 1;
                permissionStorage();
                break;
            case R.id.fl_mine_user_background:
                type = 2;
                permissionStorage();
                break;
        }
    }

    public void permissionStorage() {
        // With the cached flag set, the picker opens directly; otherwise the llStorage hint is
        // shown while WRITE_EXTERNAL_STORAGE is requested, and it is hidden again on grant or
        // denial.
        if (hasStorage) {
            openPicture();
        } else {
            vb.llStorage.setVisibility(View.VISIBLE);
            AndPermission.with(UserInfoActivity.this)
                    .runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                        hasStorage = true;
                        openPicture();
                        vb.llStorage.setVisibility(View.GONE);
                    })
                    .onDenied(permissions -> {
                        // On denial hasStorage stays false, so the next tap asks again.
                        vb.llStorage.setVisibility(View.GONE);
                    })
                    .start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 3 triggers a reload; the request code is not checked, and returning
        // with any other result leaves the screen as drawn.
        if (resultCode == 3) {
            getOriginUserInfo();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the title bar below a transparent status bar with dark icons and keeps a white
        // navigation bar.
        ImmersionBar.with(this)
                .titleBar(vb.headView.flNav)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }


    @Override
    public void showLoading() {
        // Builds and shows a popup if none exists; otherwise resets the existing one to the
        // progress-bar style and shows it again.
        if (null == loadingPopup) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .isLightNavigationBar(true)
                    .asLoading("正在上传", LoadingPopupView.Style.ProgressBar)
                    .show();
        } else {
            loadingPopup.setStyle(LoadingPopupView.Style.ProgressBar);
            loadingPopup.show();
        }

    }


    public void editUserList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        HashMap<String, Object> map = new HashMap<>();
        // Exactly one key is sent per edit, chosen by type, so an avatar change never touches the
        // background and vice versa.
        if (type == 1) {
            map.put("profilePhoto", headUrl);
        }
        if (type == 2) {
            map.put("backgroundImg", backUrl);
        }
        apiService.editUserList(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CareUserBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CareUserBean> response) {
                        // On success the popup is left up, because the reload ends in setData,
                        // which dismisses it.
                        if (response.isSuccess()) {
                            getOriginUserInfo();
                        } else {
                            loadingPopup.dismiss();
                            showSnake(response.getMsg());
                        }
                    }
                });
    }


    /**
     * 获取自己的个人信息
     */
    public void getOriginUserInfo() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        apiService.getMinePageData()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MineOwnPageDataBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MineOwnPageDataBean> response) {
                        if (response.isSuccess()) {
                            // A successful response that carries neither data nor rows is treated
                            // as a failure and shows the server's message.
                            if (null == response.getData() && null == response.getRows()) {
                                loadingPopup.dismiss();
                                showSnake(response.getMsg());
                            } else {
                                // The global bean is replaced with getData() before redrawing, so
                                // other screens reading it see the new profile.
                                App.getInstance().userBean = response.getData();
                                setData();
                            }
                        } else {
                            loadingPopup.dismiss();
                            showSnake(response.getMsg());
                        }
                    }
                });

    }


    public void upload() {
        // The popup is shown before the request body is built and stays up through editUserList
        // and the reload.
        showLoading();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        List<String> files = new ArrayList<>();
        // 添加文件
        for (LocalMedia media : media) {
            File file = new File(media.getAvailablePath());
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", media.getAvailablePath(), fileBody);
            files.add(media.getAvailablePath());
        }
        MultipartBody requestBody = builder.build();
        // The parts are taken from the built body and handed to uploadFiles as a list rather than
        // as one body.
        List<MultipartBody.Part> parts = requestBody.parts();
        IdeaApiService apiService = RetrofitHelper.getApiService();

        // 设置请求参数
        HashMap<String, Object> params = new HashMap<>();
        params.put("fileType", 1);

        apiService
                .uploadFiles(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<FilesBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<FilesBean> response) {
                        if (response.isSuccess()) {
                            if (null == response.getData() && null == response.getRows()) {
                                loadingPopup.dismiss();
                                ToastUtils.showShort(response.getMsg());
                            } else {
                                if (type == 1) { //头像
                                    // The urls field of the response is used directly as the new
                                    // avatar URL.
                                    headUrl = response.getData().getUrls();
                                    editUserList();
                                }
                                if (type == 2) { // 背景
                                    backUrl = response.getData().getUrls();
                                    editUserList();
                                }
                                // Cleared only after a usable response, so the next picker opens
                                // with nothing preselected; after a failure the old pick stays
                                // preselected.
                                media.clear();
                            }
                        } else {
                            loadingPopup.dismiss();
                            ToastUtils.showShort(response.getMsg());
                        }
                    }

                });
    }


    /**
     * 设置标签栏显示
     */
    private void setFlowLayout() {
        // The whole layout is rebuilt from list each time, which keeps every tag's captured
        // position in step with the current list.
        vb.flowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // 获取布局填充器
            LayoutInflater inflater = LayoutInflater.from(UserInfoActivity.this);
            // The last index is always the add-label button, the rest are deletable tags.
            if (i + 1 == list.size()) { // 最后一个  添加新标签
                // 自定义布局文件并配置
                TextView tag = (TextView) inflater.inflate(R.layout.textview_user_flowtag_more, vb.flowLayout, false);
                tag.setText(list.get(i).getLabelName());
                // 自定义的点击事件
                //点击文字跳转更多标签界面
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Type 4 opens SetNameActivity for adding labels, with the same last
                        // argument of 3 as the text edits.
                        bundle.putSerializable("type", 4);
                        JumpItent.jump(UserInfoActivity.this, SetNameActivity.class, bundle, 3);
                    }
                });
                // 将TextView添加到FlowLayout中
                vb.flowLayout.addView(tag);
            } else {
                // 自定义布局文件并配置
                FrameLayout tag = (FrameLayout) inflater.inflate(R.layout.textview_user_flowtag_del, vb.flowLayout, false);
                TextView textView = tag.findViewById(R.id.text);
                // 设置文本
                textView.setText(list.get(i).getLabelName());
                // Copied into a final local so the anonymous listener captures this iteration's
                // index.
                int position = i;
                // 自定义的点击事件
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag is removed locally and the layout redrawn right away, before the
                        // server replies; the captured position stays valid because each redraw
                        // binds fresh positions.
                        String id = list.get(position).getId();
                        list.remove(position);
                        userLabelDel(id);
                        setFlowLayout();
                    }
                });

                // 将标签添加到FlowLayout中
                vb.flowLayout.addView(tag);
            }

        }

    }

    /**
     * 删除标签
     */
    public void userLabelDel(String id) {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        // 设置参数
        List<String> ids = new ArrayList<>();
        // The server takes a list of ids, so the single id is wrapped in one.
        ids.add(id);
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", ids);

        apiService.userLabelDel(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        // On success the profile is reloaded and the list rebuilt from the server;
                        // on failure only the message is shown and the locally removed tag stays
                        // hidden.
                        if (response.isSuccess()) {
                            getOriginUserInfo();
                        } else {
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    public void openPicture() {
        PictureSelectorUtils pictureSelectorUtils = new PictureSelectorUtils(UserInfoActivity.this);
        // Configures an image-only picker in single-selection mode with a maximum of one item,
        // returning straight away when one is chosen.
        PictureSelector.create(UserInfoActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new PictureSelectorUtils.MeSandboxFileEngine())
                .setRecordAudioInterceptListener(new PictureSelectorUtils.MeOnRecordAudioInterceptListener())
                .setSelectLimitTipsListener(new PictureSelectorUtils.MeOnSelectLimitTipsListener())
                .setEditMediaInterceptListener(PictureSelectorUtils.getCustomEditMediaEvent())  // 自定义裁剪
                .isPageSyncAlbumCount(true)  //结合参数使用，配置预览时相册列表是否需要查询所有数量
                .setQueryFilterListener(new OnQueryFilterListener() {
                    // Returning false for every item leaves the query results unfiltered.
                    @Override
                    public boolean onFilter(LocalMedia media) {
                        return false;
                    }
                })
                .setSelectionMode(1)
                .setLanguage(-1)         // 国际化语言
                .setQuerySortOrder("")
                .setOutputCameraDir(pictureSelectorUtils.getSandboxCameraOutputPath())
                .setOutputAudioDir(pictureSelectorUtils.getSandboxCameraOutputPath())
                .setQuerySandboxDir(pictureSelectorUtils.getSandboxCameraOutputPath()) //沙盒相册的路径
                .isDisplayTimeAxis(true)    //是否显示时间轴
                .isPageStrategy(true)       //是否分页模式
                .isOriginalControl(true)    //是否显示原图复选框
                .isDisplayCamera(false)     // 是否在相册内显示相机
                .isOpenClickSound(false)    // 是否开启点击音效
                .isFastSlidingSelect(true)  // 是否开启快速滑动选择
                .isWithSelectVideoImage(true)   // 是否开启混选模式
                .isPreviewFullScreenMode(true)  // 是否开启轻点预览全屏(单击隐藏顶部工具栏)
                .isVideoPauseResumePlay(true)   // 视频预览播放时，是否开启单击暂停
                .isPreviewZoomEffect(true)  // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .isPreviewImage(true)       // 是否可预览图片
                .isPreviewVideo(true)       // 是否可预览视频
                .isPreviewAudio(true)       // 是否可预览音频
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View view, boolean isSelected) {
                        // Selecting scales the cell from 1 to 1.12 on both axes over 350 ms;
                        // deselecting runs the same scale in reverse.
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(
                                ObjectAnimator.ofFloat(view, "scaleX", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f),
                                ObjectAnimator.ofFloat(view, "scaleY", isSelected ? 1f : 1.12f, isSelected ? 1.12f : 1f));
                        animatorSet.setDuration(350);
                        animatorSet.start();
                    }
                })
                .setSelectAnimListener(new OnSelectAnimListener() {
                    @Override
                    public long onSelectAnim(View view) {
                        // Plays the modal-in animation on the view and returns that animation's
                        // duration as the method's result.
                        Animation animation = AnimationUtils.loadAnimation(UserInfoActivity.this, R.anim.ps_anim_modal_in);
                        view.startAnimation(animation);
                        return animation.getDuration();
                    }
                })
                .isMaxSelectEnabledMask(true)   // 选择数到了时，是否开启蒙层
                .isDirectReturnSingle(true)
                .setMaxSelectNum(1)                    // 最大图片选择数量
                .setRecyclerAnimationMode(-1)  // RecyclerView列表加载时启动动画效果
                .isGif(false)
                .setSelectedData(media)      // 传入已选的数据集合
                .forResult(new MeOnResultCallbackListener());
    }


    /**
     * 补全宽高为0的图片或视频的尺寸，然后上传
     */
    public void analyticalSelectResults(ArrayList<LocalMedia> result) {
        // Items reporting a width or height of 0 are measured from their path, as image or as
        // video by MIME type; other types keep their zero sizes.
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(UserInfoActivity.this, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(UserInfoActivity.this, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
        }
        // Moves onto the main thread before changing media and showing the upload popup.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces the contents of the list that is also handed to the picker as
                // preselected data. upload clears it after a successful response.
                media.clear();
                media.addAll(result);
                // Both targets go through the same upload; any other type uploads nothing.
                if (type == 1) {// 头像
                    upload();
                }
                if (type == 2) { // 背景
                    upload();
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Result 4 is set before super.onBackPressed() finishes the activity, so the caller
        // receives it.
        setResult(4);
        super.onBackPressed();
    }

    /**
     * Passes the picker's result to analyticalSelectResults; cancelling does nothing, leaving type
     * and media as they were.
     */
    public class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            analyticalSelectResults(result);
        }

        @Override
        public void onCancel() {

        }
    }

}
