/*
 * Contract for a pinned-header decoration: it exposes the drawn header's bounding rectangle and
 * the adapter position the header belongs to.
 */
package com.elvaren.basiclib.views.pinnedheader;

import android.graphics.Rect;

public interface IPinnedHeaderDecoration {
    /**
     * 获取悬浮paintHeader的左右上下距离
     */
    Rect getPinnedHeaderRect();

    /**
     * 关联悬浮header对应的itemView的position
     */
    int getPinnedHeaderPosition();

}
