/*
 * Base for activities whose layout is the ViewBinding given as the type argument. onCreate finds
 * that binding class through the generic superclass and inflates it with its static
 * inflate(LayoutInflater). It then sets the result as content, locks portrait, styles the
 * navigation bar, and calls initView, initData and initListener in that order. onDestroy releases
 * MediaManager and removes the activity from AppManager.
 */
package com.elvaren.community.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.base.HTBaseActivity;
import com.elvaren.community.R;
import com.elvaren.community.manager.AppManager;
import com.elvaren.community.utils.MediaManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<T extends ViewBinding> extends HTBaseActivity {

    protected T vb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过反射获取 T 的类对象
        Class<T> tClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Needs the binding's static inflate(LayoutInflater). If reflection fails, onCreate
            // throws with the underlying cause.
            Method inflate = tClass.getDeclaredMethod("inflate", LayoutInflater.class);
            vb = (T) inflate.invoke(null, getLayoutInflater());
            setContentView(vb.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // 异常处理
            e.printStackTrace();
            throw new RuntimeException("Failed to inflate view binding " + tClass.getName(), e);
        }
        // Orientation and bar styling are applied after setContentView, and the subclass hooks
        // come last so they can use vb.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initImmersionBar();
        initView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs whenever any BaseActivity is destroyed, not only the one that started
        // playback.
        MediaManager.release();
        AppManager.getInstance().removeActivity(this);
    }


    /**
     * 沉浸式
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();
    }

    /**
     * 初始化布局
     *
     * @param savedInstanceState
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    /**
     * 点击事件
     *
     * @param v
     */
    public abstract void onClick(View v);
}
