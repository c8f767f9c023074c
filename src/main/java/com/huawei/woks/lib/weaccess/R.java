package com.huawei.woks.lib.weaccess;

public final class R {
    private R() {}

    public static final class raw {
        public static final int weaccess_cer = 2131951628;

        private raw() {}
    }

    public static final class xml {
        public static final int weaccess_network_security_config = 2132213769;

        private xml() {}
    }
}
