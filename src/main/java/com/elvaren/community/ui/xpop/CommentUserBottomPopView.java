/*
 * Bottom popup with two options for a comment: delete it or close. Deleting needs a logged-in
 * user; otherwise the login flow opens and nothing is sent. The request posts the comment id under
 * the key id on the io scheduler and handles the reply on the main thread.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.R;
import com.elvaren.community.adapter.CommentListAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CommentUserBottomPopView extends BottomPopupView {
    public CommentUserBottomPopView(Context context,String entityId, CommentListAdapter adapter) {
        super(context);
        this.entityId = entityId;
        this.adapter = adapter;
    }
    /**
     * Id of the comment to delete, sent as the request's id value.
     */
    private String entityId;
    private CommentListAdapter adapter;

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_comment_user;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Although the variable is named report, this first option triggers delComment.
        TextView report = findViewById(R.id.tv_bottomdialog_fir);
        report.setClickable(true);
        TextView close = findViewById(R.id.tv_bottomdialog_close);
        close.setClickable(true);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delComment();
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /* ---- 删除评论 ---- */
    public void delComment() {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> objMap = new HashMap<>();
        objMap.put("id", entityId);
        apiService.delComment(objMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        // The popup only closes when the server confirms the deletion, and the list
                        // is reloaded without the comment. Otherwise it stays open with the server
                        // message.
                        if (response.isSuccess()) {
                            ToastUtils.showShort(response.getMsg());
                            dismiss();
                            // Called after dismiss and with no id, unlike the block popup, which
                            // removes a single entry by id.
                            adapter.refresh();
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }
}
