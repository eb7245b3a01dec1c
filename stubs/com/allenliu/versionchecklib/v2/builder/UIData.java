// Stand-in for AllenVersionChecker (not served here): what its update dialog would show; the app returns none.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
}
