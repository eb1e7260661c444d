/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: the full-window
 * image viewer of XPopup.Builder.asImageViewer: a pager over the images, starting at the given
 * one; a tap on an image closes it. Its 保存 button copies the image shown, as the image loader
 * fetches it, into the public Pictures folder. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    private final int position;
    private final List<?> urls;
    private final boolean isShowSaveBtn;
    private final int bgColor;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final XPopupImageLoader imageLoader;

    public ImageViewerPopupView(Context context, int position, List<?> urls, boolean isShowSaveBtn, int bgColor,
                                OnSrcViewUpdateListener srcViewUpdateListener, XPopupImageLoader imageLoader) {
        super(context);
        this.position = position;
        this.urls = urls;
        this.isShowSaveBtn = isShowSaveBtn;
        this.bgColor = bgColor;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
    }

    /** The source view serves the opening and closing animation, which this viewer does not play. */
    public void updateSrcView(ImageView srcView) {
    }

    @Override
    protected View createImplView() {
        ViewPager pager = new ViewPager(getContext());
        pager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setBackgroundColor(bgColor);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page is a plain ImageView with no pinch or double-tap zoom, unlike XPopup,
                // whose image viewer pages can be zoomed.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dismiss());
                imageLoader.loadImage(position, urls.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
                }
            }
        });
        if (!isShowSaveBtn) return pager;
        // No page counter such as 2/5 is drawn over the pager here, unlike XPopup, whose viewer
        // shows one unless it is turned off; only the save button is laid over it.
        FrameLayout frame = new FrameLayout(getContext());
        frame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frame.addView(pager);
        TextView save = new TextView(getContext());
        save.setText("保存");
        save.setTextColor(Color.WHITE);
        save.setBackgroundColor(0x66FFFFFF);
        int pad = XPopupUtils.dp2px(getContext(), 10);
        save.setPadding(2 * pad, pad, 2 * pad, pad);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        params.setMargins(pad, pad, 2 * pad, 3 * pad);
        save.setOnClickListener(v -> save(urls.get(pager.getCurrentItem())));
        frame.addView(save, params);
        return frame;
    }

    /** Fetches the image off the main thread, copies it into Pictures and says how it went. */
    private void save(Object uri) {
        Context context = getContext().getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = imageLoader.getImageFile(context, uri);
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File out = new File(dir, System.currentTimeMillis() + "_" + Uri.parse(String.valueOf(uri)).getLastPathSegment());
            boolean saved = false;
            if (file != null && (dir.isDirectory() || dir.mkdirs())) {
                try {
                    Files.copy(file.toPath(), out.toPath());
                    saved = true;
                } catch (IOException e) {
                    out.delete();
                }
            }
            if (saved) MediaScannerConnection.scanFile(context, new String[]{out.getPath()}, null, null);
            String message = saved ? "已保存到相册" : "保存失败";
            main.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
