/* Stand-in for the DCloud uniMP SDK (io.dcloud.feature), not served by the registry: a mini-program
 * asked for by openUniMP. */
package io.dcloud.feature.sdk.Interface;

import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

public interface IUniMP {
    String getAppid();

    UniMPOpenConfiguration getConfiguration();
}
