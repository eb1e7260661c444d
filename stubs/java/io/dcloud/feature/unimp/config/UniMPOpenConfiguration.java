/* Stand-in for the DCloud uniMP SDK (io.dcloud.feature), not served by the registry: how to open a
 * mini-program: its splash view, start page and the data handed to it. */
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

public class UniMPOpenConfiguration {
    public Class<? extends IDCUniMPAppSplashView> splashClass;
    public String path;
    public JSONObject extraData = new JSONObject();
}
