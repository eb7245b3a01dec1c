// Stand-in for the UMeng share SDK (not served here): a button of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    /**
     * Only the keyword of the SDK's board button is kept here.
     */
    public String mKeyword;
}
