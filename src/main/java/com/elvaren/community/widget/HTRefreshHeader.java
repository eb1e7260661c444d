/*
 * Shows the refresh layout's pull state as one line of text. The layout calls onStateChanged as
 * the pull goes on, and the text is set for pulling, ready to release and refreshing. onFinish
 * then shows success or failure and returns how long the header stays before it closes.
 */
package com.elvaren.community.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.elvaren.community.databinding.RefreshHeaderViewBinding;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header of every list: the loading animation over a line of text that follows
 * the pull state.
 */
public class HTRefreshHeader extends SimpleComponent implements RefreshHeader {

    private final RefreshHeaderViewBinding binding;

    public HTRefreshHeader(Context context) {
        super(context, null, 0);
        // Inflated with attach true, so the bound layout becomes this component's child.
        binding = RefreshHeaderViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here leave the last text in place, so the finish message is not
        // overwritten.
        switch (newState) {
            case PullDownToRefresh:
                binding.tvHeader.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                binding.tvHeader.setText("释放立即刷新");
                break;
            case Refreshing:
                binding.tvHeader.setText("正在刷新...");
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        binding.tvHeader.setText(success ? "刷新完成" : "刷新失败");
        // The result stays readable for this many milliseconds before the header closes.
        return 300;
    }
}
