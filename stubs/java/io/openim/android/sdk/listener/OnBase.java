/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: the
 * result callback of an SDK call, called on the main thread. */
package io.openim.android.sdk.listener;

public interface OnBase<T> {
    void onError(int code, String error);

    void onSuccess(T data);
}
