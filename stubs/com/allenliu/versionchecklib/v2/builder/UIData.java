// Stand-in for AllenVersionChecker (not served here): what its own update dialog would show; the app returns none and shows its own.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
}
