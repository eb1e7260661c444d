/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: the confirm button
 * listener of asConfirm. */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
