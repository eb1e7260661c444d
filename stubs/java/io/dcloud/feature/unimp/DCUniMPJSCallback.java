/* Stand-in for the DCloud uniMP SDK (io.dcloud.feature), not served by the registry: the reply
 * channel of a mini-program event; the app never replies. */
package io.dcloud.feature.unimp;

public class DCUniMPJSCallback {
}
