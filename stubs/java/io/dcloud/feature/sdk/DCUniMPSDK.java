/* Stand-in for the DCloud uniMP SDK (io.dcloud.feature), not served by the registry: the host
 * runtime of mini-programs. It releases a package by copying its .wgt to the app's run path, opens
 * nothing but records each openUniMP of a released package (app id and configuration, see
 * getOpenedUniMPs), and keeps the app's event callback so an event can be delivered to it
 * (deliverEvent). */
package io.dcloud.feature.sdk;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private Context context;
    private IOnUniMPEventCallBack eventCallBack;
    private final List<IUniMP> opened = new ArrayList<>();

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, DCSDKInitConfig config) {
        this.context = context.getApplicationContext();
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** Copies the package to files/apps/<appid>/<appid>.wgt: code 1 with that path, or -1 with the reason. */
    public void releaseWgtToRunPath(String appid, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        try {
            File runPath = new File(context.getFilesDir(), "apps/" + appid + "/" + appid + ".wgt");
            runPath.getParentFile().mkdirs();
            Files.copy(new File(configuration.wgtPath).toPath(), runPath.toPath(), StandardCopyOption.REPLACE_EXISTING);
            callBack.onCallBack(1, runPath.getPath());
        } catch (Exception e) {
            callBack.onCallBack(-1, String.valueOf(e));
        }
    }

    /** Shows nothing here; the request is recorded. As the runtime, it opens only a package released to its run path. */
    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        if (!new File(this.context.getFilesDir(), "apps/" + appid + "/" + appid + ".wgt").isFile()) {
            throw new Exception("mini-program " + appid + " is not released to its run path");
        }
        IUniMP uniMP = new IUniMP() {
            @Override
            public String getAppid() {
                return appid;
            }

            @Override
            public UniMPOpenConfiguration getConfiguration() {
                return configuration;
            }
        };
        opened.add(uniMP);
        return uniMP;
    }

    /** Every mini-program asked for by openUniMP, oldest first. */
    public List<IUniMP> getOpenedUniMPs() {
        return opened;
    }

    /** What the runtime does when a mini-program sends an event: hands it to the app's callback. */
    public void deliverEvent(String appid, String event, Object data) {
        if (eventCallBack != null) {
            eventCallBack.onUniMPEventReceive(appid, event, data, new DCUniMPJSCallback());
        }
    }
}
