// Stand-in for the UMeng share SDK (not served here): its global settings.
package com.umeng.socialize;

public class Config {
    /** Mini program cards would go to the preview version; nothing is shared here, so it changes nothing. */
    public static void setMiniPreView() {
    }
}
