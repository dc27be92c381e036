/*
 * Immutable-by-convention settings of enabled flag, environment and endpoint, built through a
 * chainable Builder. The fields themselves are public and can still be reassigned after
 * construction.
 */
package com.quariria.ares.core;

/**
 * @ClassName: SdkConfig
 * @Description: 配置信息
 */
public class SdkConfig {

    /**
     * Static and non-final, so any code can reassign it and change the value for all readers.
     */
    public static String VERSION = "3.0";

    public boolean enabled;
    public AresEnvironment environment;
    public String endpoint;

    public SdkConfig(boolean enabled, AresEnvironment environment, String endpoint) {
        this.enabled = enabled;
        this.environment = environment;
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public AresEnvironment getEnvironment() {
        return this.environment;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * An unset Builder yields enabled false and a null environment and endpoint, because build
     * passes its fields through unchecked.
     */
    public static class Builder {
        public boolean enabled;
        public AresEnvironment environment;
        public String endpoint;

        public Builder setEnvironment(AresEnvironment environment) {
            this.environment = environment;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this.enabled, this.environment, this.endpoint);
        }
    }
}
