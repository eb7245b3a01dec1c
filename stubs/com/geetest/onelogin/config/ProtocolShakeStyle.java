// Stand-in for the Geetest OneLogin SDK (not served here): how the privacy clause shakes when it is not ticked.
package com.geetest.onelogin.config;

public enum ProtocolShakeStyle {
    SHAKE_HORIZONTAL
}
