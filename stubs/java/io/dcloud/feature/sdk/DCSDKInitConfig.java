/* Stand-in for the DCloud uniMP SDK (io.dcloud.feature), not served by the registry: start-up
 * options of the runtime; nothing runs in the background or shows a capsule here. */
package io.dcloud.feature.sdk;

public class DCSDKInitConfig {
    public static class Builder {
        public Builder setCapsule(boolean capsule) {
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig();
        }
    }
}
