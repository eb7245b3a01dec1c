// Stand-in for the UMeng share SDK (not served here): its entry point, which gets activity results.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    /** The served common SDK (9.3+) takes a share SDK that declares this field as 7.1.0 or later. */
    private static boolean isZyb = true;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No share client was opened, so there is no result to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
