package com.huawei.cbg.phoenix.modules;

/**
 * Where the app runs: debug mode and the back-end environment.
 */
public interface IPhxEnvironment extends IPhxModule {
    boolean isDebug();

    DevEnvironment getDevEnvironment();

    /**
     * Back-end environments, as named by the manifest meta-data {@code phoenix_env}.
     */
    enum DevEnvironment {
        ICSL("icsl"), DEV("dev"), SIT("sit"), IT("it"), UAT("uat"), PRO("pro");

        private final String value;

        DevEnvironment(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * The environment of the given name (case ignored); SIT for an unknown name.
         */
        public static DevEnvironment fromValue(String value) {
            for (DevEnvironment env : values()) {
                if (env.value.equalsIgnoreCase(value)) {
                    return env;
                }
            }
            return SIT;
        }
    }
}
