/*
 * Bottom sheet for sending an amount to an article's author. The amount lives in num and is set in
 * two ways: select, which the grid adapter can reach because it is given this popup, clears the
 * text field and marks the matching preset, while typing resets the presets and parses the text.
 * The send button runs giftToUser, which checks the amount and posts beUserId, archieId and
 * number. Success closes the sheet and, for type 1, asks ArticleDetailsActivity to reload the
 * article; response code "2000" opens a confirm dialog that leads to MyWalletActivity instead.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.adapter.ArticleSendGiftsAdapter;
import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.bean.article.SendGiftBean;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.ui.mine.accountinfo.MyWalletActivity;
import com.elvaren.community.widget.MyGridView;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendGiftsBottomPopView extends BottomPopupView {
    private List<SendGiftBean> list = new ArrayList<>();
    private MyGridView gridView;
    private ArticleSendGiftsAdapter adapter;
    private EditText textView;
    /**
     * Current amount. It stays 0 until a preset is chosen or the field is parsed, and an
     * unparsable entry also sets it to 0.
     */
    private double num;
    private ArticleBean articleBean;
    /**
     * Type 1 also needs activity. The two-argument constructor leaves type at 0 and activity null,
     * so no reload happens.
     */
    private int type = 0;
    private ArticleDetailsActivity activity;

    public SendGiftsBottomPopView(Context context, ArticleBean articleBean) {
        super(context);
        this.articleBean = articleBean;
    }

    public SendGiftsBottomPopView(Context context, ArticleBean articleBean, int type, ArticleDetailsActivity activity) {
        super(context);
        this.articleBean = articleBean;
        this.type = type;
        this.activity = activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        textView = findViewById(R.id.et_num);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typing rebuilds the presets unselected, which clears a highlight left by
                // select.
                initData();
            }

            @Override
            public void afterTextChanged(Editable s) {
                initData();
                // Empty text does not reset num, so clearing the field keeps the last amount.
                // select depends on this: its setText(null) fires this watcher with empty text
                // before select assigns num.
                if (textView.getText() != null && !textView.getText().toString().isEmpty()) {
                    try {
                        num = Double.parseDouble(textView.getText().toString());
                    } catch (NumberFormatException e) {
                        num = 0;
                    }
                }
            }
        });

        findViewById(R.id.tv_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                giftToUser();
            }
        });

        initAdapter();
        initData();
    }

    public void giftToUser() {
        // number of digits after the decimal point
        int length = (num + "").length() - (num + "").indexOf(".") - 1;
        // Amounts below 0.1 or with more than two decimals are rejected before any request is
        // sent.
        if (num < 0.1 || length > 2) {
            ToastUtils.showShort("请输入正确的金额");
            return;
        }
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("beUserId", articleBean.getUserId());
        map.put("archieId", articleBean.getId());
        map.put("number", num);
        apiService.giftToUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> stringBasicResponse) {
                        if (stringBasicResponse.isSuccess()) {
                            if (type == 1) {
                                activity.getArticleDetial();
                            }
                            dismiss();
                            ToastUtils.showShort(stringBasicResponse.getMsg());
                        } else if (stringBasicResponse.getCode().equals("2000")) {
                            popConfirm();
                        } else {
                            ToastUtils.showShort(stringBasicResponse.getMsg());
                        }
                    }
                });
    }

    protected void initAdapter() {
        gridView = findViewById(R.id.gr_send_gifts);
        adapter = new ArticleSendGiftsAdapter(getActivity(), this);
        gridView.setAdapter(adapter);
    }

    public void initData() {
        // Rebuilds the same six presets, all unselected, and refreshes the grid.
        list.clear();
        list.add(new SendGiftBean(5, false));
        list.add(new SendGiftBean(10, false));
        list.add(new SendGiftBean(20, false));
        list.add(new SendGiftBean(50, false));
        list.add(new SendGiftBean(100, false));
        list.add(new SendGiftBean(200, false));
        adapter.notifyData(list);
    }

    public void select(double num) {
        textView.clearFocus();
        // Clearing the text triggers the watcher, which rebuilds the unselected list; the list is
        // then rebuilt again with the match marked, and num is set last.
        textView.setText(null);
        list.clear();
        // Exact equality on the double, so a value outside the six presets, such as 7, marks none
        // but still becomes num.
        list.add(new SendGiftBean(5, (num == 5) ? true : false));
        list.add(new SendGiftBean(10, (num == 10) ? true : false));
        list.add(new SendGiftBean(20, (num == 20) ? true : false));
        list.add(new SendGiftBean(50, (num == 50) ? true : false));
        list.add(new SendGiftBean(100, (num == 100) ? true : false));
        list.add(new SendGiftBean(200, (num == 200) ? true : false));
        adapter.notifyData(list);
        this.num = num;
    }

    private void popConfirm() {
        // Confirm opens MyWalletActivity and leaves this sheet open underneath; cancel closes this
        // sheet too.
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .asConfirm("余额不足", "您的论坛币余额不足，是否前方充值", "取消", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        JumpItent.jump(getActivity(), MyWalletActivity.class);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        dismiss();
                    }
                }, false)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_article_gifts;
    }
}
