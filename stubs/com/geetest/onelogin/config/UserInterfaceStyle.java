// Stand-in for the Geetest OneLogin SDK (not served here): the status bar style of the authorization page.
package com.geetest.onelogin.config;

public enum UserInterfaceStyle {
    UNSPECIFIED
}
