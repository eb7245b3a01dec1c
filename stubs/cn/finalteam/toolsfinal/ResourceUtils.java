// Stand-in for toolsfinal's ResourceUtils (cn.finalteam:toolsfinal is not served by the Maven registry), written from this app's callers.
package cn.finalteam.toolsfinal;

import android.content.Context;

/**
 * Resource lookups by name.
 */
public class ResourceUtils {

    /** The id of the app's drawable with this name, or 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
