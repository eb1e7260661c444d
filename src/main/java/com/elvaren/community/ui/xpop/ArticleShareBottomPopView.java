/*
 * Shows a bottom sheet for sharing an article or a user profile. Logged-in users can share inside
 * the app. The sheet can also share to four external social platforms. The in-app option
 * serializes the ShareBean to JSON and opens a share screen with it. The platform buttons build a
 * web link from the bean and pass it to the social share SDK. A single result listener shows a
 * toast and closes the sheet on success, failure or cancel.
 */
package com.elvaren.community.ui.xpop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.bean.ShareBean;
import com.elvaren.community.ui.message.ShareActivity;
import com.elvaren.network.rxJava.Constants;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

public class ArticleShareBottomPopView extends BottomPopupView {

    /**
     * The activity passed in by the caller. It is used for the share action and for loading
     * thumbnail images.
     */
    public Activity activity;
    public ShareBean shareBean;

    public ArticleShareBottomPopView(Context context, Activity activity, ShareBean shareBean) {
        super(context);
        this.activity = activity;
        this.shareBean = shareBean;
    }

    /**
     * Receives the share SDK's callbacks. Start shows the popup's inherited dialog. Success, error
     * and cancel each close that dialog, show a toast and dismiss this sheet.
     */
    private UMShareListener HTshareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
            SocializeUtils.safeCloseDialog(dialog);
            dismiss();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            ToastUtils.showShort("分享失败，" + t.getMessage());
            dismiss();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            ToastUtils.showShort("取消分享");
            dismiss();
        }
    };

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_bottomdialog_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // In-app share. A guest is sent to login and the sheet stays open. A logged-in user gets
        // the bean as a JSON string under "shareBean" and is taken to ShareActivity, and only then
        // is the sheet dismissed.
        findViewById(R.id.ll_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.getInstance().isLogin) {
                    App.getInstance().toLogin();
                    return;
                }
                Bundle bundle = new Bundle();
                // The bean is converted to a JSON string so it travels as a plain String extra,
                // and the target screen must parse it back.
                bundle.putSerializable("shareBean", JSON.toJSONString(shareBean));
                JumpItent.jump(getActivity(), ShareActivity.class, bundle);
                dismiss();
            }
        });
        // Each platform row shares the same link and differs only in the SDK platform constant it
        // passes.
        findViewById(R.id.ll_wx).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.WEIXIN);
            }
        });

        findViewById(R.id.ll_byte_dance).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.BYTEDANCE_FRIENDS);
            }
        });

        findViewById(R.id.ll_qq).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.QQ);
            }
        });

        findViewById(R.id.ll_wb).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareUrl(SHARE_MEDIA.SINA);
            }
        });

    }

    /**
     * 分享
     */
    public void shareUrl(SHARE_MEDIA platform) {
        // Type 1 shares an article and type 2 shares a user. Any other value does nothing. The URL
        // joins the server base, a hash-route path and the id, so article id 7 gives
        // API_SERVER_URL + "website/h5/index.html#/pages/article/article?articleId=7".
        if (shareBean.getShareType() == 1) {
            //文章
            String variablePath = "website/h5/index.html#/pages/article/article?articleId=";
            UMWeb web = new UMWeb(Constants.API_SERVER_URL + variablePath + shareBean.getAiArticle().getId());
            web.setTitle("星渊");
            // Takes the article's first image as the thumbnail. If the article has no images it
            // uses the bundled logo.
            if (shareBean.getAiArticle().getImgUrlList().size() > 0) {
                web.setThumb(new UMImage(activity, shareBean.getAiArticle().getImgUrlList().get(0)));  //缩略图
            } else {
                web.setThumb(new UMImage(activity, R.mipmap.logo));  //缩略图
            }

            web.setDescription(shareBean.getAiArticle().getDetails());//描述

            // Unlike the sheet's own host activity, the supplied activity drives the share. The
            // result comes back through the listener above.
            new ShareAction(activity).withMedia(web)
                    .setPlatform(platform)
                    .setCallback(HTshareListener).share();
        }
        if (shareBean.getShareType() == 2) {
            //用户
            String variablePath = "website/h5/index.html#/pages/homePage/homePage?userId=";
            // A user share points at the profile route by user id. Its title, thumbnail and
            // description come from the user's name, photo and intro.
            UMWeb web = new UMWeb(Constants.API_SERVER_URL + variablePath + shareBean.getUserInfo().getId());
            web.setTitle(shareBean.getUserInfo().getUserName());//标题
            web.setThumb(new UMImage(activity, shareBean.getUserInfo().getProfilePhoto()));  //缩略图
            web.setDescription(shareBean.getUserInfo().getIntro());//描述

            new ShareAction(activity).withMedia(web)
                    .setPlatform(platform)
                    .setCallback(HTshareListener).share();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_acticle_share;
    }
}
