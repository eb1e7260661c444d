/*
 * Bottom sheet that redeems a code typed by the user. The exchange button sends the field's text
 * as "code". On success the sheet closes, MyWalletActivity reloads user info through
 * getOriginUserInfo, and the server message is shown. On failure only the message is shown, and
 * the sheet stays open for another try.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.R;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.mine.accountinfo.MyWalletActivity;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WalletExchangeBottomPopView extends BottomPopupView {
    /**
     * Must be non-null, because a successful exchange calls it to refresh the wallet.
     */
    public MyWalletActivity activity;
    public EditText editText;

    public WalletExchangeBottomPopView(Context context, MyWalletActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        editText = findViewById(R.id.et_text_msg);
        findViewById(R.id.tv_exchange).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                codeExchange();
            }
        });
    }

    public void codeExchange() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // The text is sent as typed, with no trimming or empty check, so the server decides
        // whether the code is valid.
        map.put("code", editText.getText().toString());
        apiService.codeExchange(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {

                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        if (response.isSuccess()) {
                            // The sheet closes before the wallet refresh is requested; the refresh
                            // runs as a separate call on the activity.
                            dismiss();
                            activity.getOriginUserInfo();
                            ToastUtils.showShort(response.getMsg());
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_wallet_exchange;
    }
}
