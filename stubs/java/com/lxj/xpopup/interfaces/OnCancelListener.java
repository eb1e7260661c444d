/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: the cancel button
 * listener of asConfirm. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
