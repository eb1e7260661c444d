/*
 * Edits one text field of the user's profile, chosen by the "type" extra: 1 nickname, 2 signature,
 * 3 intro, 4 a new tag. initView uses type to set the title, the hint and the character limit max.
 * The TextWatcher keeps an "n/max" counter current and trims input past max. Tapping the right
 * action sends the text to userLabelAdd for type 4, or to editUserList for the other types. Both
 * requests close the screen with result code 3 on success and show the server's message otherwise.
 */
package com.elvaren.community.ui.mine.userinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.cares.CareUserBean;
import com.elvaren.community.databinding.ActivityMineUserinfoSettextBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class SetNameActivity extends BaseActivity<ActivityMineUserinfoSettextBinding> implements View.OnClickListener {
    /**
     * Read from the intent in initView, then used again by onClick and editUserList to choose the
     * request and its key.
     */
    private int type;
    /**
     * The limit for the current type is 10, 200, 200 or 6. It stays 0 when type is outside 1–4.
     */
    private int max;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extras must hold an Integer under "type", because the cast unboxes it; a missing
        // bundle or value fails here.
        type = (int) getIntent().getExtras().getSerializable("type");
        // Any other type sets no title or hint and leaves max at 0.
        switch (type) {
            case 1:
                vb.headView.tvTitle.setText("设置昵称");
                vb.headView.tvRight.setVisibility(View.VISIBLE);
                vb.etInput.setHint("请输入你的昵称");
                max = 10;
                vb.tvInputNum.setText("0/" + max);
                break;
            case 2:
                vb.headView.tvTitle.setText("设置签名");
                vb.headView.tvRight.setVisibility(View.VISIBLE);
                vb.etInput.setHint("请输入你的签名");
                max = 200;
                vb.tvInputNum.setText("0/" + max);
                break;
            case 3:
                vb.headView.tvTitle.setText("设置简介");
                vb.headView.tvRight.setVisibility(View.VISIBLE);
                vb.etInput.setHint("请输入你的简介");
                max = 200;
                vb.tvInputNum.setText("0/" + max);
                break;
            case 4:
                vb.headView.tvTitle.setText("添加标签");
                vb.headView.tvRight.setVisibility(View.VISIBLE);
                vb.etInput.setHint("请输入你的标签");
                max = 6;
                vb.tvInputNum.setText("0/" + max);
                break;

        }
    }

    /**
     * The input text is sent as labelName exactly as typed, and nothing here rejects an empty
     * string. The request runs on the io scheduler and its result returns on the main thread,
     * because it either finishes the activity or shows a message.
     */
    public void userLabelAdd() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        HashMap<String, Object> post = new HashMap<>();
        post.put("labelName", vb.etInput.getText().toString());
        apiService.userLabelAdd(post)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CareUserBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CareUserBean> bean) {
                        if (bean.isSuccess()) {
                            // Result code 3 goes back to the caller before closing; editUserList
                            // returns the same code.
                            setResult(3);
                            finish();
                        } else {
                            showSnake(bean.getMsg());
                        }
                    }
                });
    }

    public void editUserList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        HashMap<String, Object> post = new HashMap<>();
        // Only the key for the current type is added, so each request changes a single field. Type
        // 4 never reaches here, because onClick sends it to userLabelAdd.
        switch (type) {
            case 1:
                post.put("username", vb.etInput.getText().toString());
                break;
            case 2:
                post.put("personalSignature", vb.etInput.getText().toString());
                break;
            case 3:
                post.put("intro", vb.etInput.getText().toString());
                break;
        }
        apiService.editUserList(post)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CareUserBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CareUserBean> bean) {
                        if (bean.isSuccess()) {
                            setResult(3);
                            finish();
                        } else {
                            showSnake(bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.headView.tvRight.setOnClickListener(this);
        // All three callbacks rewrite the counter from the box's current length, so after a third
        // nickname character it reads "3/10".
        vb.etInput.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Kept for the over-limit check in afterTextChanged.
                temp = s;
                vb.tvInputNum.setText(vb.etInput.getText().toString().length() + "/" + max);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                vb.tvInputNum.setText(vb.etInput.getText().toString().length() + "/" + max);
            }

            @Override
            public void afterTextChanged(Editable s) {
                vb.tvInputNum.setText(vb.etInput.getText().toString().length() + "/" + max);
                //获取光标开始和结束位置
                editStart = vb.etInput.getSelectionStart();
                editEnd = vb.etInput.getSelectionEnd();
                //编辑框的字符数超过上限
                if (temp.length() > max) {
                    ToastUtils.showShort("你输入的字数已经超过了限制！");
                    // 删除多余的输入
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    //恢复光标位置
                    vb.etInput.setText(s);
                    vb.etInput.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and the right action are registered in initListener. The right
        // action sends type 4 to userLabelAdd and every other type to editUserList.
        switch (v.getId()) {
            case R.id.ib_nav_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                if (type == 4) {
                    userLabelAdd();
                } else {
                    editUserList();
                }
                break;
        }
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The nav bar is marked as the title bar so it sits below the transparent status bar;
        // keyboardEnable keeps the input usable while the soft keyboard is shown.
        ImmersionBar.with(this)
                .titleBar(vb.headView.flNav)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white).init();
    }


}
