/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: the image viewer's
 * long-press listener. Every caller passes null and the viewer here has no long press. */
package com.lxj.xpopup.interfaces;

public interface OnImageViewerLongPressListener {
}
