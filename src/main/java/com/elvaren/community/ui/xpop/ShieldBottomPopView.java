/*
 * Bottom sheet with two block actions sent through shield. The first option sends blackType "2"
 * with the user id, and the second sends blackType "1" with the article id. On success the server
 * message is shown, the article is removed from whichever list adapter was supplied (chosen by
 * type), and the sheet closes. The three constructors differ only in which adapter and type they
 * set.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.R;
import com.elvaren.community.adapter.BehaviorListAdapter;
import com.elvaren.community.adapter.ListVideoAdapter;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShieldBottomPopView extends BottomPopupView {
    private String artcleId;
    private String userId;
    private BehaviorListAdapter adapter;
    private ListVideoAdapter listVideoAdapter;
    /**
     * 1 uses adapter and 2 uses listVideoAdapter. The three-argument constructor leaves type at 0,
     * so no list is touched.
     */
    private int type;

    public ShieldBottomPopView(Context context, String artcleId, String userId, BehaviorListAdapter adapter, int type) {
        super(context);
        this.artcleId = artcleId;
        this.userId = userId;
        this.adapter = adapter;
        this.type = type;
    }

    public ShieldBottomPopView(Context context, String artcleId, String userId, ListVideoAdapter listVideoAdapter, int type) {
        super(context);
        this.artcleId = artcleId;
        this.userId = userId;
        this.listVideoAdapter = listVideoAdapter;
        this.type = type;
    }

    public ShieldBottomPopView(Context context, String artcleId, String userId) {
        super(context);
        this.artcleId = artcleId;
        this.userId = userId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_fir = findViewById(R.id.tv_bottomdialog_fir);
        tv_fir.setClickable(true);
        TextView tv_sec = findViewById(R.id.tv_bottomdialog_sec);
        tv_sec.setClickable(true);
        TextView tv_close = findViewById(R.id.tv_bottomdialog_close);
        tv_close.setClickable(true);

        tv_fir.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks by user id. The list removal after success still uses artcleId.
                shield("2", userId);
            }
        });

        tv_sec.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shield("1", artcleId);
            }
        });

        tv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * blackType and entityId are sent exactly as given. A failed reply shows the server message
     * and keeps the sheet open.
     */
    public void shield(String blackType, String entityId) {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("blackType", blackType);
        map.put("entityId", entityId);
        apiService.shield(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> stringBasicResponse) {
                        if (stringBasicResponse.isSuccess()) {
                            ToastUtils.showShort(stringBasicResponse.getMsg());
                            // Removal uses artcleId in both branches, even after a user block, so
                            // only this one article leaves the supplied list.
                            if (type == 1) {
                                adapter.remove(artcleId);
                            }
                            if (type == 2) {
                                listVideoAdapter.remove(artcleId);
                            }
                            dismiss();
                        } else {
                            ToastUtils.showShort(stringBasicResponse.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_shield;
    }
}
