// Stand-in for toolsfinal's ManifestUtils (cn.finalteam:toolsfinal is not served by the Maven registry), written from this app's callers.
package cn.finalteam.toolsfinal;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Values from the app's manifest.
 */
public class ManifestUtils {

    /** The app's versionName, or "" when the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
