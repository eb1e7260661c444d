/*
 * Bottom popup offering three actions on a comment: report it, block it, or close. Both network
 * actions first send a user who is not logged in to the login flow and stop there. Otherwise they
 * post a map to the API on the io scheduler and read the BasicResponse on the main thread, using
 * the constructor's entityId to name the comment in both requests.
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

public class CommentMoreBottomPopView extends BottomPopupView {
    public CommentMoreBottomPopView(Context context, String entityId, CommentListAdapter adapter) {
        super(context);
        this.entityId = entityId;
        this.adapter = adapter;
    }

    /**
     * Comment id, sent as entityId in both requests and handed to adapter.remove after a
     * successful block.
     */
    private String entityId;
    private CommentListAdapter adapter;


    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_comment_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The first option reports, the second blocks, and the close option only dismisses.
        TextView report = findViewById(R.id.tv_bottomdialog_fir);
        report.setClickable(true);
        TextView shield = findViewById(R.id.tv_bottomdialog_sec);
        shield.setClickable(true);
        TextView close = findViewById(R.id.tv_bottomdialog_close);
        close.setClickable(true);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                report();
            }
        });
        shield.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shield();
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /* ---- 举报评论 ---- */
    public void report() {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> objMap = new HashMap<>();
        objMap.put("entityType", 3);
        objMap.put("entityId", entityId);
        objMap.put("message", 3);
        apiService.report(objMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        if (response.isSuccess()) {
                            ToastUtils.showShort(response.getMsg());
                            dismiss();
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /* ---- 屏蔽评论 ---- */
    private void shield() {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }

        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> objMap = new HashMap<>();
        // Unlike the report, this request carries blackType and no message, alongside the same id.
        objMap.put("blackType", 3);
        objMap.put("entityId", entityId);
        apiService.shield(objMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        // Only a block the server accepted takes the comment out of the list and
                        // closes the popup. On failure it stays open and shows the server message.
                        if (response.isSuccess()) {
                            ToastUtils.showShort(response.getMsg());
                            adapter.remove(entityId);
                            dismiss();
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }
}
