/* Stand-in for the DCloud uniMP SDK (io.dcloud.feature), not served by the registry: the splash
 * view a mini-program shows while it starts (UniMPOpenConfiguration.splashClass). */
package io.dcloud.feature.sdk.Interface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IDCUniMPAppSplashView {
    View getSplashView(Context context, String appid, String icon, String name);

    void onCloseSplash(ViewGroup rootView);
}
