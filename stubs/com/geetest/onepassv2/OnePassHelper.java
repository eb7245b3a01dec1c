// Stand-in for the Geetest OnePass SDK (not served here): one-pass verification is not available, so nothing is pending.
package com.geetest.onepassv2;

public class OnePassHelper {
    private static final OnePassHelper INSTANCE = new OnePassHelper();

    public static OnePassHelper with() {
        return INSTANCE;
    }

    public void cancel() {
    }
}
