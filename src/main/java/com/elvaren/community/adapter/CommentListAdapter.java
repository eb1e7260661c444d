/*
 * Shows a tree of comments in a RecyclerView. Each row binds one CommentBean and holds a nested
 * list, run by a new instance of this same adapter, for that comment's children. A row's layout
 * depends on its nesting level (nodeLv "1", "2" or "3") and its content kind (text, image or
 * voice). Its taps lead to the author's profile, an image viewer, voice playback, likes or a reply
 * editor. A reply starts when the row is tapped: the row's comment is stored in commentBean, the
 * edit popup opens, and the popup calls back getComment, which posts text at once or uploads a
 * file first and then posts with the returned URL. After a successful post, Type decides whether
 * the article screen ("1") or the bottom comment popup ("2") reloads the comments.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.bean.FilesBean;
import com.elvaren.community.bean.comment.CommentBean;
import com.elvaren.community.bean.comment.SendCommentBean;
import com.elvaren.community.databinding.AdapterCommentItemBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.xpop.CommentBottomPopView;
import com.elvaren.community.ui.xpop.CommentEditBottomPopView;
import com.elvaren.community.ui.xpop.CommentMoreBottomPopView;
import com.elvaren.community.ui.xpop.CommentUserBottomPopView;
import com.elvaren.community.utils.MediaManager;
import com.elvaren.community.utils.NumberFormatTool;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Type chooses which owner is asked to reload comments: "1" goes with the ArticleDetailsActivity
 * constructor and "2" with the CommentBottomPopView one. Each constructor sets only the owner
 * field for its own case.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.CommentListAdapterViewHolder>{

    /**
     * May be null, in which case getItemCount reports no rows; notifyData replaces it wholesale.
     */
    private List<CommentBean> data;
    /**
     * Starts empty and changes only through notifyData; it is sent with every posted reply and
     * handed down to each nested child adapter.
     */
    private String articleId = "";
    private CommentBottomPopView bottomPopView;
    /**
     * Set only by the first constructor; addComment and refresh call it to reload when Type is
     * "1".
     */
    private ArticleDetailsActivity articleDetailsActivity;
    /**
     * Set by both constructors and used as the context for Glide, popups, the layout manager and
     * profile navigation.
     */
    private Activity activity;
    /**
     * Compared with "1" and "2" on every bind and after every post, so it must not be null.
     */
    private String Type;

    /**
     * 文章详情用的构造方法（1）
     */
    public CommentListAdapter(List<CommentBean> data, ArticleDetailsActivity activity, String type) {
        // The same activity is kept twice, once as the typed owner for reloads and once as the
        // plain context.
        this.Type = type;
        this.articleDetailsActivity = activity;
        this.activity = activity;
        this.data = data;
    }

    /**
     * 评论列表用的构造方法（2）
     */
    public CommentListAdapter(List<CommentBean> data, Activity activity, CommentBottomPopView bottomPopView, String type) {
        // The popup is the reload owner for Type "2"; articleDetailsActivity stays null with this
        // constructor.
        this.Type = type;
        this.activity = activity;
        this.bottomPopView = bottomPopView;
        this.data = data;
    }

    @NonNull
    @Override
    public CommentListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches each row itself.
        AdapterCommentItemBinding binding = AdapterCommentItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new CommentListAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentListAdapterViewHolder holder, int position) {
        final CommentBean item = data.get(position);
        // The child adapter is built with the same constructor kind as this one, so its Type,
        // context and reload owner match. It starts with null data and receives the children and
        // articleId through notifyData. Each child adapter has its own voiceUrl and commentBean,
        // so the playing row and the reply target are tracked per nested list.
        CommentListAdapter adapter = null;
        if (Type.equals("1")) {adapter = new CommentListAdapter(null,articleDetailsActivity, Type);}
        else {adapter = new CommentListAdapter(null,activity,bottomPopView, Type);}
        adapter.notifyData(item.getChildrenComment(),articleId);
        // A RecyclerView cannot lay out rows without a layout manager, so the nested list gets a
        // vertical one on each bind.
        holder.binding.rcyList.setLayoutManager(new LinearLayoutManager(activity));
        holder.binding.rcyList.setAdapter(adapter);
        // The author of the comment gets the user popup and everyone else gets the general one.
        // The author check needs a login and a loaded userBean, and it calls equals on
        // item.getUserId(), so that id must not be null.
        holder.binding.tvCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().isLogin && App.getInstance().userBean != null){
                    if (item.getUserId().equals(App.getInstance().userBean.getUserInfo().getId())){
                        popUserMore(item.getId());
                    }else {
                        popMore(item.getId());
                    }
                }else {
                    popMore(item.getId());
                }
            }
        });

        // The target must be stored before the editor opens, because getComment reads commentBean
        // when the popup sends its result.
        holder.binding.llFirItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentBean = item;
                popCommentEdit();
            }
        });

        // Level "1" is a top comment with the large avatar and a plain name. Level "2" shows the
        // child marker and the small avatar. Level "3" is a reply to a reply: it hides the plain
        // name and shows the "author to replied user" label from tvChildComment instead.
        switch (item.getNodeLv()){
            case "1":
                holder.binding.viIsChild.setVisibility(View.GONE);
                holder.binding.ciCommentUserImg.setVisibility(View.VISIBLE);
                holder.binding.ciChildCommentUserImg.setVisibility(View.GONE);
                // Glide ties the load to the activity's lifecycle and shows the placeholder until
                // the photo arrives.
                Glide.with(activity)
                        .load(item.getCreateUserProfilePhoto())
                        .placeholder(R.mipmap.profilephoto_placeholder)
                        .into(holder.binding.ciCommentUserImg);
                holder.binding.tvCommentUserName.setText(item.getCreateUserName());
                holder.binding.tvCommentUserName.setVisibility(View.VISIBLE);
                holder.binding.tvChildComment.setVisibility(View.GONE);
                break;
            case "2":
                holder.binding.viIsChild.setVisibility(View.VISIBLE);
                holder.binding.ciCommentUserImg.setVisibility(View.GONE);
                holder.binding.ciChildCommentUserImg.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(item.getCreateUserProfilePhoto())
                        .placeholder(R.mipmap.profilephoto_placeholder)
                        .into(holder.binding.ciChildCommentUserImg);
                holder.binding.tvCommentUserName.setText(item.getCreateUserName());
                holder.binding.tvCommentUserName.setVisibility(View.VISIBLE);
                holder.binding.tvChildComment.setVisibility(View.GONE);
                break;
            case "3":
                holder.binding.viIsChild.setVisibility(View.VISIBLE);
                holder.binding.ciCommentUserImg.setVisibility(View.GONE);
                holder.binding.ciChildCommentUserImg.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(item.getCreateUserProfilePhoto())
                        .placeholder(R.mipmap.profilephoto_placeholder)
                        .into(holder.binding.ciChildCommentUserImg);
                // Only this level fills tvBeCommentUserName, taken from getBeUserName, the user
                // being answered.
                holder.binding.tvCommentUserName.setVisibility(View.GONE);
                holder.binding.tvChildComment.setVisibility(View.VISIBLE);
                holder.binding.tvChildCommentUserName.setText(item.getCreateUserName());
                holder.binding.tvBeCommentUserName.setText(item.getBeUserName());
                break;
        }

        // Both avatars open the author's profile, but only the one made visible for this level can
        // be tapped.
        holder.binding.ciCommentUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUser(item.getUserId());
            }
        });
        holder.binding.ciChildCommentUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUser(item.getUserId());
            }
        });

        // A null commentType falls through to the else branch, which shows the comment as plain
        // text.
        if (item.getCommentType() != null){
            switch (item.getCommentType()){
                //1 文本  2图片  3语音
                case "1" :
                    holder.binding.tvCommentContent.setText(item.getDetails());
                    holder.binding.tvCommentContent.setVisibility(View.VISIBLE);
                    holder.binding.ivCommentImg.setVisibility(View.GONE);
                    holder.binding.flPlayRecord.setVisibility(View.GONE);
                    break;
                case "2" :
                    holder.binding.ivCommentImg.setVisibility(View.VISIBLE);
                    holder.binding.flPlayRecord.setVisibility(View.GONE);
                    // getDetails() must not be null here. An empty caption hides the text view so
                    // that only the image is shown.
                    if (item.getDetails().isEmpty()){
                        holder.binding.tvCommentContent.setVisibility(View.GONE);
                    }else {
                        holder.binding.tvCommentContent.setText(item.getDetails());
                        holder.binding.tvCommentContent.setVisibility(View.VISIBLE);
                    }
                    // The image is cropped to fill the view and then rounded by 10dp converted to
                    // pixels. If it fails to load, the profile placeholder is shown instead.
                    Glide.with(holder.binding.ivCommentImg)
                            .load(item.getLinkUrl())
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10f))))
                            .error(R.mipmap.profilephoto_placeholder)
                            .into(holder.binding.ivCommentImg);
                    // The viewer gets a one-item list, so the start index passed below is 0.
                    List<String> urls = new ArrayList<>();
                    urls.add(item.getLinkUrl());
                    holder.binding.ivCommentImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The thumbnail view is passed as the source of the viewer, and the
                            // 10dp radius matches the thumbnail's rounded corners. The background
                            // is black.
                            new XPopup.Builder(activity)
                                .isTouchThrough(true)
                                .asImageViewer(holder.binding.ivCommentImg, 0, urls, false, true, -1, -1, ConvertUtils.dp2px(10f), true, Color.rgb(0,0,0), null,new SmartGlideImageLoader(true,R.mipmap.profilephoto_placeholder),null)
                                .show();
                        }
                    });
                    break;
                case "3" :
                    holder.binding.tvCommentContent.setVisibility(View.GONE);
                    holder.binding.ivCommentImg.setVisibility(View.GONE);
                    holder.binding.flPlayRecord.setVisibility(View.VISIBLE);
                    // The duration is followed by two single quotes, so an audioTime of 12 shows
                    // as "12''".
                    holder.binding.tvPlayRecordTime.setText(item.getAudioTime() +"''");
                    // A row counts as playing when its link equals voiceUrl. This lets a row that
                    // is rebound, for example after scrolling or after notifyData, show the
                    // playing animation again.
                    boolean isPlayingRow = voiceUrl.equals(item.getLinkUrl());
                    holder.binding.ivPlay.setVisibility(isPlayingRow ? View.GONE : View.VISIBLE);
                    holder.binding.givPlaying.setVisibility(isPlayingRow ? View.VISIBLE : View.GONE);
                    holder.binding.flPlayRecord.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // There are three cases: this row is playing (stop it); another
                                // clip is playing (switch to this one); nothing is playing (start
                                // this one).
                                if (MediaManager.isPlaying()) {
                                    // voiceUrl holds the link of the clip now playing. Tapping
                                    // the row that is playing stops it and frees the player
                                    // instead of restarting it.
                                    if (voiceUrl.equals(item.getLinkUrl())) {
                                        holder.binding.ivPlay.setVisibility(View.VISIBLE);
                                        holder.binding.givPlaying.setVisibility(View.GONE);
                                        MediaManager.pause();
                                        MediaManager.release();
                                        voiceUrl = "";
                                    }else {
                                            // Releasing the old player first means only one clip
                                            // sounds at a time. notifyDataSetChanged only
                                            // schedules a rebind for the next layout pass, which
                                            // runs after this handler returns, so the rows are
                                            // rebound with the new voiceUrl: the old row goes back
                                            // to its play icon and this row shows the animation.
                                            MediaManager.release();
                                            notifyData(data,articleId);
                                            voiceUrl = item.getLinkUrl();
                                            holder.binding.ivPlay.setVisibility(View.GONE);
                                            holder.binding.givPlaying.setVisibility(View.VISIBLE);
                                            // When the clip ends, this holder goes back to the
                                            // play icon and voiceUrl is cleared, so later binds
                                            // show no row as playing.
                                            MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    holder.binding.ivPlay.setVisibility(View.VISIBLE);
                                                    holder.binding.givPlaying.setVisibility(View.GONE);
                                                    voiceUrl = "";
                                                }
                                            });
                                        }
                                }else {
                                        // No player is running, so nothing needs releasing before
                                        // the clip starts.
                                        voiceUrl = item.getLinkUrl();
                                        holder.binding.ivPlay.setVisibility(View.GONE);
                                        holder.binding.givPlaying.setVisibility(View.VISIBLE);
                                        MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                holder.binding.ivPlay.setVisibility(View.VISIBLE);
                                                holder.binding.givPlaying.setVisibility(View.GONE);
                                                voiceUrl = "";
                                            }
                                        });
                                }
                        }
                    });
                    break;
            }
        }else {
            holder.binding.tvCommentContent.setText(item.getDetails());
            holder.binding.tvCommentContent.setVisibility(View.VISIBLE);
            holder.binding.ivCommentImg.setVisibility(View.GONE);
            holder.binding.flPlayRecord.setVisibility(View.GONE);
        }
        // If NumberFormatTool.DateFormat throws ParseException, the time view keeps whatever text
        // it already had.
        try {
            holder.binding.tvCommentTime.setText(NumberFormatTool.DateFormat(item.getCreateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The like count is formatted by NumberFormatTool in its "PY" mode, and the same call is
        // repeated wherever the count changes.
        holder.binding.tvCommentLikenum.setText(NumberFormatTool.NumberFormat(item.getUpvoteNum(),"PY"));
        if (item.isLike()){
            holder.binding.ivCommentLike.setImageResource(R.mipmap.comment_like_on);
        }else {
            holder.binding.ivCommentLike.setImageResource(R.mipmap.comment_like_off);
        }

        // A user who is not logged in is sent to the login screen and the like state is left
        // unchanged.
        holder.binding.llLikeOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.getInstance().isLogin) {App.getInstance().toLogin();return;}
                // This is an optimistic update: the request is sent, then the item and the row
                // flip at once. If the server refuses, commentDeleteLike or commentAddLike flips
                // them back. The reply is delivered on the main thread, so it always arrives after
                // this handler has finished. Example: a liked comment with 5 likes shows 4 and
                // unliked; if the server refuses, it returns to 5 and liked.
                if (item.isLike()){
                    commentDeleteLike(item,holder);
                    holder.binding.ivCommentLike.setImageResource(R.mipmap.comment_like_off);
                    item.setLike(!item.isLike());
                    item.setUpvoteNum(item.getUpvoteNum() - 1);
                    holder.binding.tvCommentLikenum.setText(NumberFormatTool.NumberFormat(item.getUpvoteNum(),"PY"));
                }else {
                    commentAddLike(item,holder);
                    item.setLike(!item.isLike());
                    item.setUpvoteNum(item.getUpvoteNum() + 1);
                    holder.binding.tvCommentLikenum.setText(NumberFormatTool.NumberFormat(item.getUpvoteNum(),"PY"));
                    holder.binding.ivCommentLike.setImageResource(R.mipmap.comment_like_on);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A child adapter reports 0 rows until notifyData gives it a list.
        return data == null ? 0 : data.size();
    }

    /**
     * Takes the item out of the shared list, animates its removal, and rebinds the rows from index
     * onward.
     */
    public void remove(int index) {
        data.remove(index);
        notifyItemRemoved( index);
        notifyItemRangeChanged( index, data.size());
    }

    /**
     * Searches this list's items for the comment with the given id and removes it. It then rebinds
     * the whole list through notifyData, keeping the current articleId. Each item's getId() must
     * not be null.
     */
    public void remove(String id){
        for (int i = 0;i<data.size();i++){
            if (data.get(i).getId().equals(id)){
                data.remove(i);
                notifyItemRemoved( i);
                notifyItemRangeChanged( i, data.size());
            }
        }
        notifyData(data,articleId);
    }

    /**
     * Keeps the view binding so that bind code can reach the row's views directly.
     */
    static class CommentListAdapterViewHolder extends RecyclerView.ViewHolder {

        AdapterCommentItemBinding binding;

        public CommentListAdapterViewHolder(AdapterCommentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Stores the caller's list reference rather than a copy, updates articleId, and rebinds every
     * row.
     */
    public void notifyData(List<CommentBean> data,String articleId) {
        this.data = data;
        this.articleId = articleId;
        notifyDataSetChanged();
    }

    /**
     * Both "more" popups receive the comment id and this adapter.
     */
    private void popMore(String commentId){
        CommentMoreBottomPopView view = new CommentMoreBottomPopView(activity,commentId,this);
        new XPopup.Builder(activity)
                .hasStatusBarShadow(true)
                .asCustom(view)
                .show();
    }

    private void popUserMore(String commentId){
        CommentUserBottomPopView view = new CommentUserBottomPopView(activity,commentId,this);
        new XPopup.Builder(activity)
                .hasStatusBarShadow(true)
                .asCustom(view)
                .show();
    }

    /**
     * Holds the editor popup that was opened most recently; each tap on a row replaces it.
     */
    CommentEditBottomPopView textBottomPopup ;
    private void popCommentEdit(){
        // Replying needs a login. The editor focuses its text field but leaves the soft keyboard
        // closed.
        if (!App.getInstance().isLogin) {App.getInstance().toLogin();return;}
        textBottomPopup = new CommentEditBottomPopView(activity,this,2);
        new XPopup.Builder(activity)
                .autoOpenSoftInput(false)
                .autoFocusEditText(true)
                .asCustom(textBottomPopup)
                .show();
    }

    /**
     * The comment being replied to; it is set when a row is tapped and stays null until then.
     * getComment passes it on to addComment or upload.
     */
    CommentBean commentBean;
    /**
     * Send type 1 is text and is dropped when empty. Type 2 is an image, uploaded as file type "1"
     * and later posted as comment type 2. Type 3 is voice, uploaded as file type "3" and posted as
     * comment type 3.
     */
    public void getComment(SendCommentBean bean) {
        if (bean.getType() == 1) {
            if (!bean.getText().isEmpty()){addComment(bean.getText(),commentBean,1,"");}
        }
        if (bean.getType() == 2) {upload("1", bean,commentBean);}
        if (bean.getType() == 3) {upload("3", bean,commentBean);}
    }

    /**
     * Builds a multipart form with a single "files" part. Voice is read from App's audioPath and
     * an image from the selected media's available path. Any other fileType adds no part, and
     * OkHttp's MultipartBody.Builder.build() throws when there are no parts.
     */
    public void upload(String fileType, SendCommentBean bean,CommentBean item) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // fileType "3" 为语音，"1" 为图片
        if (fileType.equals("3")) {
            File file = new File(App.getInstance().audioPath);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The part is always named audioRecord.mp3 for voice and picturefiles.jpg for images,
            // whatever the local file is called.
            builder.addFormDataPart("files", "audioRecord.mp3", body);
        }
        if (fileType.equals("1")) {
            File file = new File(bean.getMedia().getAvailablePath());
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", "picturefiles.jpg", body);
        }
        // Retrofit's uploadFiles takes a list of parts, so they are taken out of the built body.
        List<MultipartBody.Part> parts = builder.build().parts();
        IdeaApiService apiService = RetrofitHelper.getApiService();
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("fileType",fileType);

        // The upload runs on the io scheduler and its result comes back on the main thread, so
        // addComment and the toasts run on the UI thread.
        apiService.uploadFiles(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<FilesBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<FilesBean> basicResponse) {
                        // If the check passes only because getRows() is non-null, getData() can
                        // still be null when getUrls() is read below. The returned URL string
                        // becomes the linkUrl of the reply, and bean.getText() is sent as its
                        // caption.
                        if (basicResponse.isSuccess() && (basicResponse.getData() != null || basicResponse.getRows() != null)){
                            if (fileType.equals("1")){
                                String urls = basicResponse.getData().getUrls();
                                addComment(bean.getText(),item,2, urls);
                            }
                            if (fileType.equals("3")){
                                String urls = basicResponse.getData().getUrls();
                                addComment(bean.getText(),item,3, urls);
                            }
                        }else {
                            ToastUtils.showShort(basicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds a reply one level deeper than its target, stopping at level 3. A reply to a "1"
     * comment becomes "2", and a reply to a "2" or "3" becomes "3". commentId and beUserId always
     * name the comment being answered and its author. Example: answering a level-3 comment creates
     * another level-3 comment that points at that comment's id.
     */
    public void addComment(String content, CommentBean bean, int commentType, String linkUrl){
        IdeaApiService apiService = RetrofitHelper.getApiService();

        Map<String, Object> map = new HashMap<>();
        map.put("commentType",commentType);
        map.put("beUserId",bean.getUserId());

        if (bean.getNodeLv().equals("1")){
            map.put("nodeLv","2");
            map.put("articleId", articleId);
            map.put("linkUrl", linkUrl);
            map.put("details", content);
            map.put("commentId", bean.getId());
        }else {
            map.put("nodeLv","3");
            map.put("articleId", articleId);
            map.put("linkUrl", linkUrl);
            map.put("details", content);
            map.put("commentId", bean.getId());
            map.put("beUserId",bean.getUserId());
        }
        // Only voice replies send the duration, taken from App's audioTime.
        if (commentType == 3) {map.put("audioTime",App.getInstance().audioTime);}

        apiService.addComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> basicResponse) {
                        // The new reply appears only after the owner reloads the comments from the
                        // server; this adapter never inserts it locally. A Type other than "1" or
                        // "2" means no reload happens.
                        if (basicResponse.isSuccess()){
                            if (Type.equals("1")){articleDetailsActivity.getCommentListData();}
                            if (Type.equals("2")){bottomPopView.getCommentListData();}
                        }else {
                            ToastUtils.showShort(basicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks the same owner as addComment to reload the comments, so that other code can trigger a
     * reload without posting.
     */
    public void refresh(){
        if (Type.equals("1")){articleDetailsActivity.getCommentListData();}
        if (Type.equals("2")){bottomPopView.getCommentListData();}
    }

    /**
     * Sends the comment id as behaviorObject along with its author. On success nothing changes,
     * because the row already shows the like. On failure it undoes the optimistic update from the
     * click handler (icon off, state flipped back, count minus one) and shows the server message.
     */
    public void commentAddLike(CommentBean item,CommentListAdapterViewHolder holder){
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("behaviorObject",item.getId());
        map.put("beUserId",item.getUserId());

        apiService.commentAddLike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> basicResponse) {
                            if (!basicResponse.isSuccess()){
                                holder.binding.ivCommentLike.setImageResource(R.mipmap.comment_like_off);
                                item.setLike(!item.isLike());
                                item.setUpvoteNum(item.getUpvoteNum() - 1);
                                holder.binding.tvCommentLikenum.setText(NumberFormatTool.NumberFormat(item.getUpvoteNum(),"PY"));
                                ToastUtils.showShort(basicResponse.getMsg());
                            }
                    }
                });
    }

    /**
     * Does the same as commentAddLike in reverse: on failure it restores the like icon, flips the
     * state back, adds one to the count and shows the server message.
     */
    public void commentDeleteLike(CommentBean item,CommentListAdapterViewHolder holder){
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("behaviorObject",item.getId());
        map.put("beUserId",item.getUserId());

        apiService.commentDeleteLike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> basicResponse) {
                        if (!basicResponse.isSuccess()){
                            holder.binding.ivCommentLike.setImageResource(R.mipmap.comment_like_on);
                            item.setLike(!item.isLike());
                            item.setUpvoteNum(item.getUpvoteNum() + 1);
                            holder.binding.tvCommentLikenum.setText(NumberFormatTool.NumberFormat(item.getUpvoteNum(),"PY"));
                            ToastUtils.showShort(basicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Opens the profile page with the author's id passed in the Bundle under "userId".
     */
    private void toUser(String userId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userId",userId);
        JumpItent.jump(activity, OwnPageActivity.class,bundle);
    }

    /**
     * Link of the clip this adapter is playing, or empty when none is; onBindViewHolder and the
     * play handler compare each row's link with it.
     */
    private String voiceUrl = "";
    private int position;
}
