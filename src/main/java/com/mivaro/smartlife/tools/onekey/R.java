package com.mivaro.smartlife.tools.onekey;

public final class R {
    private R(){}

    public static final class string{
        private string(){}

        public static final int onekey_checkbox_no_hidden_protocol_prefix=2131952750;

	    public static final int onekey_cmcc_protocol = 2131952751;

        public static final int onekey_cmcc_slogan = 2131952752;

        public static final int onekey_ctcc_protocol = 2131952754;

        public static final int onekey_ctcc_slogan = 2131952755;

        public static final int onekey_cucc_protocol = 2131952757;

        public static final int onekey_cucc_slogan = 2131952758;

        public static final int onekey_text_btn_onekey_login = 2131952760;

        public static final int onekey_text_created_automatically = 2131952761;

        public static final int onekey_text_other_login_methods = 2131952762;

        public static final int onekey_user_agreement;

        public static final int onekey_user_privacy;

        public static final int toast_error_onekey_signin = 2131953293;

        public static final int toast_please_agree_privacy_protocol = 2131953314;

        // Assigned at class initialization, so these are not compile-time constants
        static {
            onekey_user_agreement=2131952766;
            onekey_user_privacy=2131952767;
        }
    }
}
