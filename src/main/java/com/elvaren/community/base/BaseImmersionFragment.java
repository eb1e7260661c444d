/*
 * Base fragment that builds its view binding by reflection from the subclass's type argument and
 * then uses ImmersionBar to keep the status-bar placeholder or toolbar clear of the system status
 * bar. onCreateView inflates the binding. onViewCreated looks up those two views, applies the
 * offset and then runs the subclass hooks. The offset is applied again on every configuration
 * change.
 */
package com.elvaren.community.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseImmersionFragment<T extends ViewBinding> extends ImmersionFragment {

    protected View view;
    protected Toolbar toolbar;

    protected T vb;

    protected View statusBarView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first type argument of the direct generic superclass is read, so a subclass
        // must extend this class directly with a concrete binding class.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> tClass = (Class<T>) type.getActualTypeArguments()[0];
        try {
            Method method = tClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // The generated static inflate is invoked with a null receiver and attachToParent
            // false, because the fragment framework attaches the returned root itself.
            vb = (T) method.invoke(null, inflater, container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        view = vb.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusBarView = view.findViewById(R.id.status_bar_view);
        toolbar = view.findViewById(R.id.toolbar);
        //沉浸式配置
        fitsLayoutOverlap();
        // The hooks run in the order initView, initData, initListener, after the lookups and the
        // offset, so they can already use vb, toolbar and statusBarView.
        initView(view);
        initData();
        initListener();
    }

    @Override
    public void initImmersionBar() {
        // keyboardEnable(true) lets the content adjust when the soft keyboard opens.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //当屏幕切换时重新适配沉浸式
        fitsLayoutOverlap();
    }

    //Toast提示
    public void showSnake(String msg) {
        ToastUtils.showLong(msg);
    }

    //沉浸式设置
    private void fitsLayoutOverlap() {
        // A status_bar_view in the layout takes precedence, and the toolbar is offset only when
        // that view is absent.
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        } else {
            ImmersionBar.setTitleBar(this, toolbar);
        }
    }

    protected abstract void initView(Bundle savedInstanceState);
    public abstract void initView(View view);

    public abstract void initData();

    public abstract void initListener();

    //点击事件
    public abstract void onClick(View v);


}
