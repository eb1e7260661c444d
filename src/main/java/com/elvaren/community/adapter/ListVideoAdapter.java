/*
 * Binds a list of articles to full-width video rows: a looping player, the author's avatar and
 * name, collapsible text, and like, collect, follow, comment and share controls. Like, collect and
 * follow taps first check login (except follow), then change the bean and the row at once and send
 * a request on the io thread. Each response is handled on the main thread, and a refused request
 * reverses the local change. The article list and the isCollecting guard are shared by every row.
 * The share and shield popups receive this adapter itself.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.bean.ShareBean;
import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.databinding.AdapterVideoItemBinding;
import com.elvaren.community.manager.CareManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.xpop.ArticleShareBlackBottomPopView;
import com.elvaren.community.ui.xpop.CollectFinishDialog;
import com.elvaren.community.ui.xpop.CommentBottomPopView;
import com.elvaren.community.ui.xpop.ReportBottomPopView;
import com.elvaren.community.ui.xpop.SendGiftsBottomPopView;
import com.elvaren.community.ui.xpop.ShieldBottomPopView;
import com.elvaren.community.utils.NumberFormatTool;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListVideoAdapter extends RecyclerView.Adapter<ListVideoAdapter.ListVideoAdapterViewHolder> {

    /**
     * Used as the context for avatar loading, profile navigation and every popup and dialog
     * created here.
     */
    private Activity activity;
    /**
     * Rows read this list by adapter position, and taps mutate its beans in place, so a rebound
     * row shows the updated flags and counts. getItemCount treats null as empty.
     */
    private List<ArticleBean> data;
    /**
     * Shared by every row, not kept per item. It is set when a collect request starts and cleared
     * when that request ends. While it is set, collect taps on all rows are ignored.
     */
    private boolean isCollecting = false;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * after a notify.
     */
    public ListVideoAdapter(Activity activity, List<ArticleBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public ListVideoAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the holder records
        // the content view's initial line limits at this point.
        AdapterVideoItemBinding inflate = AdapterVideoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ListVideoAdapterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ListVideoAdapterViewHolder holder, int position) {
        // Every part of the row is reset here (player source, content expansion, follow buttons,
        // listeners) because a recycled holder still carries the previous article's state.
        ArticleBean articleBean = data.get(position);
        if (articleBean.getVideoUrl() != null && !articleBean.getVideoUrl().equals("")) {
            // The title is built from the position, e.g. position 4 gives 第4个视频; looping makes
            // playback restart at the end.
            JZDataSource jzDataSource = new JZDataSource(articleBean.getVideoUrl(), "第" + position + "个视频");
            jzDataSource.looping = true;
            holder.binding.mpVideo.setUp(jzDataSource, 0);
            //封面
            Glide.with(holder.binding.mpVideo.getContext()).load(articleBean.getVideoUrl()).into(holder.binding.mpVideo.posterImageView);
        } else {
            // With no URL the player is still given an empty source, which replaces any source a
            // recycled row held; the poster load then gets the same null or empty URL.
            JZDataSource jzDataSource = new JZDataSource("", "第" + position + "个视频");
            jzDataSource.looping = true;
            holder.binding.mpVideo.setUp(jzDataSource, 0);
            //封面
            Glide.with(holder.binding.mpVideo.getContext()).load(articleBean.getVideoUrl()).into(holder.binding.mpVideo.posterImageView);
        }
        //用户头像
        Glide.with(activity).load(articleBean.getProfilePhoto()).placeholder(R.mipmap.profilephoto_placeholder).into(holder.binding.ciArticleUserImg);
        // Opens the author's profile, passing the author id under the key "userId".
        holder.binding.ciArticleUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("userId", articleBean.getUserId());
                JumpItent.jump(activity, OwnPageActivity.class, bundle);
            }
        });
        //用户名称
        holder.binding.tvArticleUserName.setText(articleBean.getUsername());
        //时间
        holder.binding.tvArticleTime.setText(articleBean.getCreateTime());
        //内容
        holder.binding.tvArticleContent.setEllipsize(holder.contentEllipsize);
        // Restores the collapsed limits recorded in the holder, undoing an expand tap made while
        // the row showed another article.
        holder.binding.tvArticleContent.setMaxLines(holder.contentMaxLines);
        // The expand link stays hidden until the posted check below has measured the text.
        holder.binding.tvOpen.setVisibility(View.GONE);
        if (articleBean.getDetails() != null && !articleBean.getDetails().equals("")) {
            holder.binding.tvArticleContent.setVisibility(View.VISIBLE);
            holder.binding.tvArticleContent.setText(articleBean.getDetails());
            // The expand link appears only once the content reaches 3 lines, checked after layout.
            holder.binding.tvArticleContent.post(new Runnable() {
                @Override
                public void run() {
                    // Line count is only known after layout, hence the post; the visibility test
                    // skips a row that was rebound to an empty article before this ran. Example: 2
                    // lines keeps the link hidden, 5 lines shows it.
                    if (holder.binding.tvArticleContent.getVisibility() == View.VISIBLE && holder.binding.tvArticleContent.getLineCount() >= 3) {
                        holder.binding.tvOpen.setVisibility(View.VISIBLE);
                        holder.binding.tvOpen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing the ellipsis and raising the cap to 10000 lines shows
                                // the full text; the next bind collapses it again.
                                holder.binding.tvArticleContent.setEllipsize(null);
                                holder.binding.tvArticleContent.setMaxLines(10000);
                                holder.binding.tvOpen.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        holder.binding.tvOpen.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Null or empty details hide the text; the expand link is already hidden.
            holder.binding.tvArticleContent.setVisibility(View.GONE);
        }
        //点赞
        holder.binding.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(articleBean.getBelikeNum(), "PY"));
        if (articleBean.getLike()) {
            holder.binding.ivArticleLike.setImageResource(R.mipmap.video_like_on);
        } else {
            holder.binding.ivArticleLike.setImageResource(R.mipmap.video_like_off);
        }
        holder.binding.llLikeOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login. Otherwise the request starts first, then the
                // bean and row flip, e.g. liked with 12 becomes unliked with 11; the response
                // arrives later on the main thread, so a refusal reverses the already-flipped
                // state back to liked with 12.
                if (App.getInstance().isLogin) {
                    if (articleBean.getLike()) {
                        articleDeleteLike(articleBean, holder);
                        holder.binding.ivArticleLike.setImageResource(R.mipmap.video_like_off);
                        articleBean.setLike(!articleBean.getLike());
                        articleBean.setBelikeNum(articleBean.getBelikeNum() - 1);
                        holder.binding.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(articleBean.getBelikeNum(), "PY"));
                    } else {
                        articleAddLike(articleBean, holder);
                        articleBean.setLike(!articleBean.getLike());
                        articleBean.setBelikeNum(articleBean.getBelikeNum() + 1);
                        holder.binding.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(articleBean.getBelikeNum(), "PY"));
                        holder.binding.ivArticleLike.setImageResource(R.mipmap.video_like_on);
                    }
                } else {
                    App.getInstance().toLogin();
                }
            }
        });
        //收藏
        holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(articleBean.getBecollectNum(), "PY"));
        if (articleBean.getFavorite()) {
            holder.binding.ivArticleCollect.setImageResource(R.mipmap.video_collect_on);
        } else {
            holder.binding.ivArticleCollect.setImageResource(R.mipmap.video_collect_off);
        }
        holder.binding.llCollectOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().isLogin) {
                    if (!isCollecting) {
                        // Same order as likes: the request starts, then the bean and row flip,
                        // e.g. not collected with 7 becomes collected with 8; a refusal or error
                        // restores 7.
                        if (articleBean.getFavorite()) {
                            articleDeleteCollect(articleBean, holder);
                            holder.binding.ivArticleCollect.setImageResource(R.mipmap.video_collect_off);
                            articleBean.setFavorite(!articleBean.getFavorite());
                            articleBean.setBecollectNum(articleBean.getBecollectNum() - 1);
                            holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(articleBean.getBecollectNum(), "PY"));
                        } else {
                            articleAddCollect(articleBean, holder);
                            holder.binding.ivArticleCollect.setImageResource(R.mipmap.video_collect_on);
                            articleBean.setFavorite(!articleBean.getFavorite());
                            articleBean.setBecollectNum(articleBean.getBecollectNum() + 1);
                            holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(articleBean.getBecollectNum(), "PY"));
                        }
                    }
                } else {
                    App.getInstance().toLogin();
                }
            }
        });
        //关注
        holder.binding.tvAddCare.setVisibility(View.GONE);
        holder.binding.tvCared.setVisibility(View.GONE);
        holder.binding.tvCareEachother.setVisibility(View.GONE);
        holder.binding.tvCareBack.setVisibility(View.GONE);
        // tvAddCare and tvCareBack send "0", while tvCared and tvCareEachother send "1".
        holder.binding.tvAddCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加关注
                careUser("0", articleBean, holder);
            }
        });
        holder.binding.tvCared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消关注
                careUser("1", articleBean, holder);
            }
        });
        holder.binding.tvCareEachother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已相互关注
                //取消关注
                careUser("1", articleBean, holder);
            }
        });
        holder.binding.tvCareBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回关
                //回复关注
                careUser("0", articleBean, holder);
            }
        });

        // 0 shows the follow button, 1 the followed state, 2 the follow-back button and 3 the
        // mutual state; any other value falls back to the follow button.
        switch (articleBean.getIsFollow()) {
            case 0:
                holder.binding.tvAddCare.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.binding.tvCared.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.binding.tvCareBack.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.binding.tvCareEachother.setVisibility(View.VISIBLE);
                break;
            default:
                holder.binding.tvAddCare.setVisibility(View.VISIBLE);
        }
        //评论
        holder.binding.llCommentOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popComment(articleBean);
            }
        });
        //分享
        holder.binding.llShareOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popShare(articleBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void notifyData(List<ArticleBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public class ListVideoAdapterViewHolder extends RecyclerView.ViewHolder {
        public AdapterVideoItemBinding binding;
        private final int contentMaxLines;
        private final TextUtils.TruncateAt contentEllipsize;

        public ListVideoAdapterViewHolder(AdapterVideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Read once at creation so each bind can return the content text to its layout-defined
            // collapsed form.
            this.contentMaxLines = binding.tvArticleContent.getMaxLines();
            this.contentEllipsize = binding.tvArticleContent.getEllipsize();
        }
    }

    /**
     * Removes every article whose id matches, not just the first. After a removal i-- re-examines
     * the same index, which now holds the next item: for ids [a,b,b,c] removing b, i=1 removes the
     * first b, stays at 1, and removes the second, leaving [a,c].
     */
    public void remove(String articleId) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(articleId)) {
                data.remove(i);
                notifyItemRemoved(i);
                // Rebinds rows from the removal point onward so their positions refresh; the final
                // notifyData then redraws the whole list.
                notifyItemRangeChanged(i, data.size());
                i--;
            }
        }
        notifyData(data);
    }

    /**
     * True only while the holder still shows this exact bean object. This is false for NO_POSITION
     * or a position past the end, so a late response does not repaint a row now showing another
     * article.
     */
    private boolean isBoundTo(ListVideoAdapterViewHolder holder, ArticleBean articleBean) {
        int position = holder.getAdapterPosition();
        return position != RecyclerView.NO_POSITION && position < data.size() && data.get(position) == articleBean;
    }

    /**
     * Sends the article id as behaviorObject and the author as beUserId. Only a response whose
     * isSuccess is false is rolled back here.
     */
    public void articleAddLike(ArticleBean articleBean, ListVideoAdapterViewHolder holder) {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("behaviorObject", articleBean.getId());
        map.put("beUserId", articleBean.getUserId());
        apiService.articleAddLike(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<String>>() {
            @Override
            public void onSuccess(BasicResponse<String> data) {
                if (!data.isSuccess()) {
                    // Reverses the optimistic like (unliked, count minus one); the row is
                    // repainted only if it still shows this article, while the toast always
                    // appears.
                    articleBean.setLike(!articleBean.getLike());
                    articleBean.setBelikeNum(articleBean.getBelikeNum() - 1);
                    if (isBoundTo(holder, articleBean)) {
                        holder.binding.ivArticleLike.setImageResource(R.mipmap.video_like_off);
                        holder.binding.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(articleBean.getBelikeNum(), "PY"));
                    }
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }

    /**
     * Mirror of articleAddLike with the same keys. A refused response restores the liked flag and
     * adds one back to the count, then repaints the holder directly.
     */
    public void articleDeleteLike(ArticleBean articleBean, ListVideoAdapterViewHolder holder) {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("behaviorObject", articleBean.getId());
        map.put("beUserId", articleBean.getUserId());
        apiService.articleDeleteLike(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<String>>() {
            @Override
            public void onSuccess(BasicResponse<String> data) {
                if (!data.isSuccess()) {
                    articleBean.setLike(!articleBean.getLike());
                    articleBean.setBelikeNum(articleBean.getBelikeNum() + 1);
                    holder.binding.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(articleBean.getBelikeNum(), "PY"));
                    holder.binding.ivArticleLike.setImageResource(R.mipmap.video_like_on);
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }

    /**
     * Sets the shared guard before the request. It is cleared when the request ends.
     */
    public void articleAddCollect(ArticleBean articleBean, ListVideoAdapterViewHolder holder) {
        isCollecting = true;
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // Collect requests identify the article as articleId, where like requests use
        // behaviorObject.
        map.put("articleId", articleBean.getId());
        map.put("beUserId", articleBean.getUserId());
        apiService.articleAddCollect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<String>>() {
            @Override
            public void onError(Throwable e) {
                // A transport error clears the guard and undoes the optimistic collect
                // (uncollected, count minus one) before the base observer handles the error.
                isCollecting = false;
                holder.binding.ivArticleCollect.setImageResource(R.mipmap.video_collect_off);
                articleBean.setFavorite(!articleBean.getFavorite());
                articleBean.setBecollectNum(articleBean.getBecollectNum() - 1);
                holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(articleBean.getBecollectNum(), "PY"));
                super.onError(e);
            }

            @Override
            public void onSuccess(BasicResponse<String> data) {
                // The guard is cleared before either branch, so every response re-enables collect
                // taps. A refusal undoes the collect, and an accepted collect shows the
                // confirmation dialog.
                isCollecting = false;
                if (!data.isSuccess()) {
                    holder.binding.ivArticleCollect.setImageResource(R.mipmap.video_collect_off);
                    articleBean.setFavorite(!articleBean.getFavorite());
                    articleBean.setBecollectNum(articleBean.getBecollectNum() - 1);
                    holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(articleBean.getBecollectNum(), "PY"));
                    ToastUtils.showShort(data.getMsg());
                } else {
                    //弹窗+分享界面
                    popCollectFinish(articleBean.getId(), articleBean.getUserId());
                }
            }
        });
    }

    public void articleDeleteCollect(ArticleBean articleBean, ListVideoAdapterViewHolder holder) {
        // Removal sets the shared guard too, so no collect tap on any row is accepted until this
        // request ends.
        isCollecting = true;
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", articleBean.getId());
        map.put("beUserId", articleBean.getUserId());
        apiService.articleDeleteCollect(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<String>>() {
            @Override
            public void onError(Throwable e) {
                // A transport error restores the collected state and adds one back to the count.
                isCollecting = false;
                holder.binding.ivArticleCollect.setImageResource(R.mipmap.video_collect_on);
                articleBean.setFavorite(!articleBean.getFavorite());
                articleBean.setBecollectNum(articleBean.getBecollectNum() + 1);
                holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(articleBean.getBecollectNum(), "PY"));
                super.onError(e);
            }

            @Override
            public void onSuccess(BasicResponse<String> data) {
                isCollecting = false;
                // A refused removal leaves the icon showing collected, restores the flag and
                // count, and shows the server message.
                if (!data.isSuccess()) {
                    holder.binding.ivArticleCollect.setImageResource(R.mipmap.video_collect_off);
                    holder.binding.ivArticleCollect.setImageResource(R.mipmap.video_collect_on);
                    holder.binding.ivArticleCollect.setImageResource(R.mipmap.video_collect_on);
                    articleBean.setFavorite(!articleBean.getFavorite());
                    articleBean.setBecollectNum(articleBean.getBecollectNum() + 1);
                    holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(articleBean.getBecollectNum(), "PY"));
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }

    /**
     * The dialog gets the article and author ids. It is closed after 2000 ms by a Handler bound to
     * the calling thread's looper, here the main thread.
     */
    private void popCollectFinish(String articleId, String userId) {
        CollectFinishDialog codDialog = new CollectFinishDialog(activity, articleId, userId);
        codDialog.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                codDialog.dismiss();
            }
        }, 2000);
    }

    /**
     * isFollow is sent as a string, "0" or "1", with the author id as followUserId. On success the
     * local state toggles by its current value: 0 and 1 swap, and 2 and 3 swap, e.g. 2 (follow
     * back) becomes 3 (mutual). Any other value only hides tvCared and keeps isFollow. The new
     * state is then passed with the author id to CareManager.sendChange. A refusal shows the
     * message and changes nothing.
     */
    public void careUser(String IsFollow, ArticleBean articleBean, ListVideoAdapterViewHolder holder) {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("isFollow", IsFollow);
        map.put("followUserId", articleBean.getUserId());
        apiService.addFollow(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<String>>() {
            @Override
            public void onSuccess(BasicResponse<String> data) {
                if (data.isSuccess()) {
                    switch (articleBean.getIsFollow()) {
                        case 0:
                            holder.binding.tvAddCare.setVisibility(View.GONE);
                            holder.binding.tvCared.setVisibility(View.VISIBLE);
                            articleBean.setIsFollow(1);
                            break;
                        case 1:
                            holder.binding.tvCared.setVisibility(View.GONE);
                            holder.binding.tvAddCare.setVisibility(View.VISIBLE);
                            articleBean.setIsFollow(0);
                            break;
                        case 2:
                            holder.binding.tvCareBack.setVisibility(View.GONE);
                            holder.binding.tvCareEachother.setVisibility(View.VISIBLE);
                            articleBean.setIsFollow(3);
                            break;
                        case 3:
                            holder.binding.tvCareEachother.setVisibility(View.GONE);
                            holder.binding.tvCareBack.setVisibility(View.VISIBLE);
                            articleBean.setIsFollow(2);
                            break;
                        default:
                            holder.binding.tvCared.setVisibility(View.GONE);
                    }
                    CareManager.getInstance().sendChange(articleBean.getUserId(), articleBean.getIsFollow());
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }

    /**
     * Opens the comment sheet for this article without a status bar shadow.
     */
    private void popComment(ArticleBean aiArticle) {
        //评论
        CommentBottomPopView view = new CommentBottomPopView(activity, aiArticle);
        new XPopup.Builder(activity).hasStatusBarShadow(false).asCustom(view).show();
    }

    /**
     * Share type 1 marks an article share; the popup receives this adapter along with the share
     * data.
     */
    private void popShare(ArticleBean aiArticle) {
        ShareBean shareBean = new ShareBean(aiArticle.getUserId());
        shareBean.setShareType(1);
        shareBean.setAiArticle(aiArticle);
        ArticleShareBlackBottomPopView articleShareBlackBottomPopView = new ArticleShareBlackBottomPopView(activity, this, shareBean);
        new XPopup.Builder(activity).hasStatusBarShadow(true).asCustom(articleShareBlackBottomPopView).show();
    }

    //点击举报按钮
    public void popReport(ArticleBean aiArticle) {
        // The report sheet is given the article id and author id.
        ReportBottomPopView view = new ReportBottomPopView(activity, aiArticle.getId(), aiArticle.getUserId());
        new XPopup.Builder(activity).hasStatusBarShadow(true).asCustom(view).show();
    }

    //点击屏蔽按钮
    public void popShield(ArticleBean aiArticle) {
        //0.屏蔽他
        //1.屏蔽文章
        //2.不感兴趣
        ShieldBottomPopView view = new ShieldBottomPopView(activity, aiArticle.getId(), aiArticle.getUserId(), this, 2);
        // Shows the shield sheet built above, which holds a reference to this adapter.
        new XPopup.Builder(activity).hasStatusBarShadow(true).asCustom(view).show();
    }

    //点击送礼物
    public void popSendGifts(ArticleBean aiArticle) {
        // The gift sheet moves up with the keyboard and is destroyed on dismiss, so each tap
        // builds a fresh instance.
        SendGiftsBottomPopView view = new SendGiftsBottomPopView(activity, aiArticle);
        new XPopup.Builder(activity).moveUpToKeyboard(true).isViewMode(true).isDestroyOnDismiss(true).asCustom(view).show();
    }

}
