/*
 * Shows a bottom sheet for an article or user item in a list. It offers sharing to four social
 * platforms, plus shield, report and send-gift actions. The share buttons build a web link from
 * the ShareBean and pass it to the social share SDK. One listener handles the share result and
 * shows a toast and closes the sheet. The shield, report and gift buttons close the sheet and pass
 * the bean's article back to the list adapter that opened it.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.R;
import com.elvaren.community.adapter.ListVideoAdapter;
import com.elvaren.community.bean.ShareBean;
import com.elvaren.network.rxJava.Constants;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

public class ArticleShareBlackBottomPopView extends BottomPopupView {

    /**
     * The list adapter that performs the shield, report and gift actions. It is supplied by the
     * caller.
     */
    public ListVideoAdapter adapter;
    /**
     * Holds what is being shared. Its share type selects between the article fields and the user
     * fields.
     */
    public ShareBean shareBean;

    public ArticleShareBlackBottomPopView(Context context, ListVideoAdapter adapter, ShareBean shareBean) {
        super(context);
        this.adapter = adapter;
        this.shareBean = shareBean;
    }

    /**
     * Receives the share SDK's callbacks. Start shows the popup's inherited dialog. Success, error
     * and cancel each close that dialog, show a toast and dismiss the sheet.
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
            // The error toast appends the throwable's message to the failure text.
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

        // The shield, report and gift rows all dismiss the sheet first and then hand the bean's
        // article to the matching adapter method. These rows assume the bean holds an article.
        findViewById(R.id.ll_shield).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                adapter.popShield(shareBean.getAiArticle());
            }
        });

        findViewById(R.id.ll_report).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                adapter.popReport(shareBean.getAiArticle());
            }
        });

        findViewById(R.id.ll_send_gift).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                adapter.popSendGifts(shareBean.getAiArticle());
            }
        });
    }

    /**
     * 分享
     */
    public void shareUrl(SHARE_MEDIA platform) {
        // Type 1 shares an article and type 2 shares a user profile. Any other type shares
        // nothing. The link is the server base plus a hash-route path plus the id. For example,
        // article id 42 gives API_SERVER_URL +
        // "website/h5/index.html#/pages/article/article?articleId=42".
        if (shareBean.getShareType() == 1) {
            //文章
            String variablePath = "website/h5/index.html#/pages/article/article?articleId=";
            UMWeb web = new UMWeb(Constants.API_SERVER_URL + variablePath + shareBean.getAiArticle().getId());
            web.setTitle("星渊");
            // Uses the article's first image as the thumbnail. If the image list is empty it falls
            // back to the bundled app logo.
            if (shareBean.getAiArticle().getImgUrlList().size() > 0) {
                web.setThumb(new UMImage(getActivity(), shareBean.getAiArticle().getImgUrlList().get(0)));  //缩略图
            } else {
                web.setThumb(new UMImage(getActivity(), R.mipmap.logo));  //缩略图
            }

            web.setDescription(shareBean.getAiArticle().getDetails());//描述

            // The share runs through the popup's host activity. Its outcome arrives in the
            // listener above, which dismisses this sheet.
            new ShareAction(getActivity()).withMedia(web)
                    .setPlatform(platform)
                    .setCallback(HTshareListener).share();
        }
        if (shareBean.getShareType() == 2) {
            //用户
            String variablePath = "website/h5/index.html#/pages/homePage/homePage?userId=";
            // For a user share, the link targets the profile route by user id. The title,
            // thumbnail and description come from the user's name, profile photo and intro.
            UMWeb web = new UMWeb(Constants.API_SERVER_URL + variablePath + shareBean.getUserInfo().getId());
            web.setTitle(shareBean.getUserInfo().getUserName());//标题
            web.setThumb(new UMImage(getActivity(), shareBean.getUserInfo().getProfilePhoto()));  //缩略图
            web.setDescription(shareBean.getUserInfo().getIntro());//描述

            new ShareAction(getActivity()).withMedia(web)
                    .setPlatform(platform)
                    .setCallback(HTshareListener).share();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_acticle_share_black;
    }
}
