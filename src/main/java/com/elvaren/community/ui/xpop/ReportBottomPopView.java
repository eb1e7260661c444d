/*
 * Bottom sheet for reporting either a user or an article. The first option reports the user with
 * entity type "2" and the second reports the article with type "1". Each option sets entityId
 * before calling report, which posts the type, the id and the same type again as the message. A
 * successful report shows the server message and closes the sheet; a failed one shows the message
 * and keeps the sheet open.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.R;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ReportBottomPopView extends BottomPopupView {

    private String artcleId;
    private String userId;
    /**
     * Set by the tapped option just before report runs. report reads it from this field, so a
     * direct call uses whatever was set last, or null if nothing was.
     */
    private String entityId;

    public ReportBottomPopView(Context context, String artcleId, String userId) {
        super(context);
        this.artcleId = artcleId;
        this.userId = userId;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_report;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvFir = (TextView) findViewById(R.id.tv_bottomdialog_fir);
        tvFir.setClickable(true);
        TextView tvSec = (TextView) findViewById(R.id.tv_bottomdialog_sec);
        tvSec.setClickable(true);
        TextView tvClose = (TextView) findViewById(R.id.tv_bottomdialog_close);
        tvClose.setClickable(true);

        tvFir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                entityId = userId;
                report("2");
            }
        });
        tvSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                entityId = artcleId;
                report("1");
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close only dismisses; no request is sent.
                dismiss();
            }
        });
    }


    public void report(String type) {

        IdeaApiService apiService = RetrofitHelper.getApiService();

        Map<String, Object> map = new HashMap<>();
        map.put("entityType", type);
        map.put("entityId", entityId);
        // message carries the same code as entityType; no free text is sent.
        map.put("message", type);

        apiService.report(
                map
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {

                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        if (response.isSuccess()) {
                            ToastUtils.showShort(response.getMsg());
                            dismiss();
                        } else
                            ToastUtils.showShort(response.getMsg());
                    }

                });
    }
}
