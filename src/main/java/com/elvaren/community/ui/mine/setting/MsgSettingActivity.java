/*
 * Shows five notification switches and keeps them in step with the user's settings on the server.
 * getUserSet loads the settings into setBean, and setData then sets each switch and attaches its
 * listener. Each toggle calls userSet with a one-key map of 1 or 0. Listeners are attached only
 * after the initial states are set, so loading the screen does not send updates.
 */
package com.elvaren.community.ui.mine.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.SetBean;
import com.elvaren.community.databinding.ActivityMineMsgSettingBinding;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.suke.widget.SwitchButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class MsgSettingActivity extends BaseActivity<ActivityMineMsgSettingBinding> implements View.OnClickListener {
    /**
     * The settings from the last successful getUserSet. It is null until then, and setData reads
     * it without a null check, so setData must only run after it is assigned.
     */
    private SetBean setBean;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("消息通知设置");
        getUserSet();
    }

    @Override
    public void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_nav_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(vb.headView.flNav).keyboardEnable(true).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    /**
     * Sends a partial update holding only the keys in map, one per toggle. Success is silent and a
     * failure shows the server message. The switch is not reset on failure.
     */
    public void userSet(Map<String, Object> map) {
        RetrofitHelper.getApiService().editUserSet(map).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(@NonNull BasicResponse<String> basicResponse) {
                        if (!basicResponse.isSuccess()) {
                            showSnake(basicResponse.getMsg());
                        }
                    }
                });

    }

    /**
     * Called once from initView. If the response lacks data, the switches keep their layout
     * defaults and get no listeners, so toggling them sends nothing.
     */
    public void getUserSet() {
        RetrofitHelper.getApiService().getUserSet().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<SetBean>>() {
                    @Override
                    public void onSuccess(@NonNull BasicResponse<SetBean> basicResponse) {
                        if (basicResponse.isSuccess() && basicResponse.getData() != null) {
                            // setBean is stored before setData runs because setData reads every
                            // flag from it.
                            setBean = basicResponse.getData();
                            setData();
                        } else {
                            showSnake(basicResponse.getMsg());
                        }
                    }
                });
    }

    public void setData() {
        // A switch is on only when its flag is exactly 1. A null flag, 0 or any other number
        // leaves it off.
        vb.sbCollectSwitch.setChecked(setBean.getBeCollectInform() != null && setBean.getBeCollectInform().intValue() == 1);
        vb.sbLikeSwitch.setChecked(setBean.getBeLikeInform() != null && setBean.getBeLikeInform().intValue() == 1);
        vb.sbCommentSwitch.setChecked(setBean.getBeCommentInform() != null && setBean.getBeCommentInform().intValue() == 1);
        vb.sbMsgSwitch.setChecked(setBean.getBePrivateChat() != null && setBean.getBePrivateChat().intValue() == 1);
        vb.sbCaredSwitch.setChecked(setBean.getBeFollowInform() != null && setBean.getBeFollowInform().intValue() == 1);

        // Listeners are added after all five setChecked calls, so those initial states do not
        // trigger requests.
        vb.sbCollectSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, Object> map = new HashMap<>();
                // The checked state is written back in the same encoding that was read: 1 for on,
                // 0 for off.
                map.put("beCollectInform", isChecked ? 1 : 0);
                userSet(map);
            }
        });
        vb.sbLikeSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, Object> map = new HashMap<>();
                map.put("beLikeInform", isChecked ? 1 : 0);
                userSet(map);
            }
        });
        vb.sbCommentSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, Object> map = new HashMap<>();
                map.put("beCommentInform", isChecked ? 1 : 0);
                userSet(map);
            }
        });
        // The message switch controls the bePrivateChat flag.
        vb.sbMsgSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, Object> map = new HashMap<>();
                map.put("bePrivateChat", isChecked ? 1 : 0);
                userSet(map);
            }
        });
        // The "cared" switch reads and writes the beFollowInform flag.
        vb.sbCaredSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, Object> map = new HashMap<>();
                map.put("beFollowInform", isChecked ? 1 : 0);
                userSet(map);
            }
        });
    }
}
