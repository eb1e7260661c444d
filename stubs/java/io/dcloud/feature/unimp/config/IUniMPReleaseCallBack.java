/* Stand-in for the DCloud uniMP SDK (io.dcloud.feature), not served by the registry: the result of
 * releasing a package, code 1 on success. */
package io.dcloud.feature.unimp.config;

public interface IUniMPReleaseCallBack {
    void onCallBack(int code, Object pArgs);
}
