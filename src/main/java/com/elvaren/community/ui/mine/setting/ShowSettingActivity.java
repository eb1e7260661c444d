/*
 * Loads the user's display settings once the view is built, shows each one as a switch, and sends
 * each later toggle back to the server as its own small edit. getUserSet stores the response in
 * setBean and calls setData. setData maps each Integer flag to a switch and only then attaches the
 * listeners. Each listener builds a one-key map and passes it to userSet. Both requests are
 * observed on the main thread, because their callbacks touch views or show a message.
 */
package com.elvaren.community.ui.mine.setting;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.SetBean;
import com.elvaren.community.databinding.ActivityMineShowSettingBinding;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.suke.widget.SwitchButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ShowSettingActivity extends BaseActivity<ActivityMineShowSettingBinding> implements View.OnClickListener {
    /**
     * Set only from a successful getUserSet response; setData reads every flag from it, so it must
     * be assigned before setData runs.
     */
    private SetBean setBean;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("动态展示设置");
        // The request starts right after the title is set. Until the response arrives, the
        // switches show their layout defaults and have no listeners, so toggling them sends
        // nothing.
        getUserSet();
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener in initListener.
        if (v.getId() == R.id.ib_nav_left) {
            onBackPressed();
        }
    }

    @Override
    public void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(vb.headView.flNav)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white).init();
    }

    /**
     * Fetches the current settings with no request body. On a successful response it fills setBean
     * and calls setData; any error outside onSuccess is left to DefaultObserver.
     */
    public void getUserSet() {
        RetrofitHelper.getApiService()
                .getUserSet()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<SetBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<SetBean> basicResponse) {
                        // The switches are filled in only when the call succeeds and data is
                        // non-null. Otherwise the server's message is shown and the
                        // switches keep their layout defaults.
                        if (basicResponse.isSuccess() && basicResponse.getData() != null) {
                            setBean = basicResponse.getData();
                            setData();
                        } else {
                            showSnake(basicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends a partial update holding only the keys in data, each set to 1 or 0 by a switch
     * listener. A successful response needs no further action. On a failed response the message is
     * shown, and the switch keeps the position the user gave it.
     */
    public void userSet(Map<String, Object> data) {
        RetrofitHelper.getApiService()
                .editUserSet(data)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> basicResponse) {
                        if (!basicResponse.isSuccess()) {
                            showSnake(basicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * A switch is checked only when its flag is non-null and equal to 1, so null, 0 or any other
     * number leaves it off. Example: isShowLike = 2 gives an unchecked like switch.
     */
    public void setData() {
        vb.sbCollectSwitch.setChecked(setBean.getIsShowCollect() != null && setBean.getIsShowCollect() == 1);
        vb.sbLikeSwitch.setChecked(setBean.getIsShowLike() != null && setBean.getIsShowLike() == 1);
        vb.sbCommentSwitch.setChecked(setBean.getIsShowComment() != null && setBean.getIsShowComment() == 1);
        vb.sbCommentBackSwitch.setChecked(setBean.getIsShowBack() != null && setBean.getIsShowBack() == 1);
        vb.sbArticleSwitch.setChecked(setBean.getIsShowArticle() != null && setBean.getIsShowArticle() == 1);
        vb.sbCareSwitch.setChecked(setBean.getIsShowFollow() != null && setBean.getIsShowFollow() == 1);
        // Listeners are attached only after all six initial states are set, so filling in the
        // switches does not send edits back. Each listener sends one key named after the getter
        // its switch was read from.
        vb.sbCollectSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, Object> data = new HashMap<>();
                // Example: turning this switch off calls userSet with {isShowCollect=0}.
                data.put("isShowCollect", isChecked ? 1 : 0);
                userSet(data);
            }
        });
        vb.sbLikeSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, Object> data = new HashMap<>();
                data.put("isShowLike", isChecked ? 1 : 0);
                userSet(data);
            }
        });
        vb.sbCommentSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, Object> data = new HashMap<>();
                data.put("isShowComment", isChecked ? 1 : 0);
                userSet(data);
            }
        });
        vb.sbCommentBackSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, Object> data = new HashMap<>();
                data.put("isShowBack", isChecked ? 1 : 0);
                userSet(data);
            }
        });
        vb.sbArticleSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, Object> data = new HashMap<>();
                data.put("isShowArticle", isChecked ? 1 : 0);
                userSet(data);
            }
        });
        vb.sbCareSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, Object> data = new HashMap<>();
                data.put("isShowFollow", isChecked ? 1 : 0);
                userSet(data);
            }
        });
    }
}
