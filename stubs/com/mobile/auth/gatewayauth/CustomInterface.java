// Stand-in for the Aliyun number authentication SDK (not served here): the click callback of a view added to its page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
