/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: the image viewer's
 * loader, through Glide (also fetching the file to save). */
package com.lxj.xpopup.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

public class SmartGlideImageLoader implements XPopupImageLoader {
    private final int errImgRes;

    /**
     * bigImage asks for big images to be shown whole: the viewer here always fits the whole image
     * to the screen, so it changes nothing.
     */
    public SmartGlideImageLoader(boolean bigImage, int errImgRes) {
        this.errImgRes = errImgRes;
    }

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        Glide.with(imageView).load(uri).error(errImgRes).into(imageView);
    }

    @Override
    public File getImageFile(Context context, Object uri) {
        try {
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
