package com.elvaren.community.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.elvaren.community.databinding.RefreshFooterViewBinding;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer of every list: a spinner while loading and a line of text that follows the pull
 * state, or "没有更多了" once the list has told it that no page is left.
 */
public class HTRefreshFooter extends SimpleComponent implements RefreshFooter {

    private final RefreshFooterViewBinding binding;
    private boolean noMoreData;

    public HTRefreshFooter(Context context) {
        super(context, null, 0);
        binding = RefreshFooterViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case PullUpToLoad:
                binding.progressBar.setVisibility(View.GONE);
                binding.tvFooter.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                binding.tvFooter.setText("释放立即加载");
                break;
            case Loading:
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.tvFooter.setText("正在加载...");
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        binding.progressBar.setVisibility(View.GONE);
        if (!noMoreData) {
            binding.tvFooter.setText(success ? "加载完成" : "加载失败");
        }
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        binding.progressBar.setVisibility(View.GONE);
        binding.tvFooter.setText(noMoreData ? "没有更多了" : "上拉加载更多");
        // true tells the layout that this footer shows the no-more state itself.
        return true;
    }
}
