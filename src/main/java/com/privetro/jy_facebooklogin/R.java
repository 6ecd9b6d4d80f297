package com.privetro.jy_facebooklogin;

public final class R {
    private R() {}

    public static final class string {
        public static final int fb_login_protocol_scheme=0x7f0c013f;
        public static final int facebook_app_id=0x7f0c013e;
        public static final int app_name=0x7f0c0027;
        private string() {}
    }

}
