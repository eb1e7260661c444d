/* Stand-in for the DCloud uniMP SDK (io.dcloud.feature), not served by the registry: which package
 * file to release. */
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    public String wgtPath;
}
