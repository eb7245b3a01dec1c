package com.wj.android.http;

public final class R {

    private R() {}

    public static final class string {
        public static final int app_name = 0x7f11001c;

        private string() {}
    }

}
