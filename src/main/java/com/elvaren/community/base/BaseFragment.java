/*
 * Fragment counterpart of the activity base. onCreateView resolves the binding class from the
 * generic superclass and calls its static inflate(LayoutInflater, ViewGroup, boolean) with
 * attachToParent false. It then runs initView with the root view, initData and initListener, in
 * that order, and returns the root. Reflection failures are rethrown as IllegalStateException, so
 * view creation fails loudly.
 */
package com.elvaren.community.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.basiclib.base.HTBaseFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<T extends ViewBinding> extends HTBaseFragment {
    protected T vb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 通过反射获取 T 的类对象
        Class<T> tClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Passing false matters because the fragment machinery attaches the returned view
            // itself; attaching it here too would add it to the container twice.
            Method inflate = tClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            vb = (T) inflate.invoke(null, inflater, container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // 异常处理
            throw new IllegalStateException("Failed to inflate view binding " + tClass.getName(), e);
        }
        // Reflection failures are rethrown above, so vb is set here.
        View rootView = vb.getRoot();
        // The View overload of initView is the one called, and vb is already set when it runs.
        initView(rootView);
        initData();
        initListener();
        return rootView;
    }

    public void showSnake(String msg) {
        // Shows msg as a long-duration toast through ToastUtils.
        ToastUtils.showLong(msg);
    }

    /**
     * 初始化UI布局
     *
     * @param savedInstanceState
     */
    protected abstract void initView(Bundle savedInstanceState);


    /**
     * 初始化UI布局
     */
    public abstract void initView(View rootView);

    /**
     * 处理业务逻辑
     */
    public abstract void initData();

    /**
     * 点击事件
     *
     * @param v
     */
    public abstract void onClick(View v);

    /**
     * 初始化监听
     */
    public abstract void initListener();
}
