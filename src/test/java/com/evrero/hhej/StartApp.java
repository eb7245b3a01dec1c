/*
 * Launches the app screen by screen under Robolectric and holds the helpers the other tests
 * import. launch builds an activity from a class name and intent. waitFor and until run the main
 * looper against real time. nextIntent and next take the screen an activity started, and print
 * with dump writes the visible view tree. start() follows at most four screens, answers the
 * guide's two consent dialogs, the system's permission request and the start button on the way,
 * and stops when a screen starts nothing.
 */
package com.evrero.hhej;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrero.hhej.stubserver.StubServer;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command: runs the server stand-in, points the app at it (hhej.server), launches the launcher activity
 * from the manifest under Robolectric and prints what each screen shows as the app moves on.
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // Set before any screen is built and cleared in finally with the server stopped, so a
        // later test in the same JVM does not reach a stopped server.
        System.setProperty("hhej.server", server.baseUrl());
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Asks the package manager which activity of this package answers MAIN with category
            // LAUNCHER, and takes the first.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            Activity activity = launch(found.get(0).activityInfo.name, main);
            for (int screen = 0; screen < 4; screen++) {
                // The lambda below needs an effectively final variable, while activity changes
                // each round.
                Activity current = activity;
                // Returns after 15 seconds even if nothing started; the screen is printed anyway,
                // and the null check below then ends the loop.
                waitFor(() -> shadowOf(current).peekNextStartedActivity() != null, 15000);
                print(current);
                if (current instanceof com.evrero.hhej.activity.GuideActivity) {
                    for (int shown = 0; shown < 2; shown++) { // the privacy dialog, then the permission dialog
                        // Read again each round, because tapping the privacy dialog's agreement
                        // view shows the permission dialog, which is then the latest.
                        Dialog dialog = ShadowDialog.getLatestDialog();
                        StringBuilder out = new StringBuilder("== ").append(dialog.getClass().getName()).append('\n');
                        dump(dialog.findViewById(android.R.id.content), 0, out);
                        System.out.print(out);
                        System.out.println("-- the visitor taps " + ((TextView) dialog.findViewById(R.id.agreement_tv)).getText());
                        dialog.findViewById(R.id.agreement_tv).performClick();
                    }
                    // Runs what the last tap posted, so the permission request has been made
                    // before it is read.
                    ShadowLooper.idleMainLooper();
                    // Taking this intent off the list makes the getNextStartedActivity below
                    // return the screen started by the start button.
                    shadowOf(current).getNextStartedActivity(); // the system's permission request
                    System.out.println("-- the system asks for " + String.join(", ", shadowOf(current).getLastRequestedPermission().requestedPermissions));
                    System.out.println("-- the visitor taps " + ((TextView) current.findViewById(R.id.tv_immediate_experience)).getText());
                    current.findViewById(R.id.tv_immediate_experience).performClick();
                }
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                activity = launch(next.getComponent().getClassName(), next);
            }
        } finally {
            System.clearProperty("hhej.server");
            server.stop();
        }
    }

    /**
     * setup() runs create, start, post-create and resume and makes the activity visible, so the
     * returned screen is ready to be clicked.
     */
    public static Activity launch(String name, Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Lets the main looper run (network answers arrive on it) until the condition holds or the time is up; its clock
     * goes on with the time waited, so delayed work (the boot image's seconds) comes due.
     */
    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Each round idles the looper, sleeps 20 ms so network threads can post their answers,
        // then moves the looper clock on by 20 ms; a task posted 3 s ahead thus comes due after
        // about 150 rounds.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // A last idle runs what the final round posted, whether the condition held or the time ran
        // out.
        ShadowLooper.idleMainLooper();
    }

    /** waitFor with the tests' 15 s, failing when the condition still does not hold. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 15000);
        // Checked again after the wait, because waitFor returns quietly on a timeout.
        assertTrue(condition.getAsBoolean());
    }

    /** The intent of the next screen started from an activity, which must be of the expected class. */
    public static Intent nextIntent(Activity from, Class<?> expected) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen started from an activity, launched. */
    public static Activity next(Activity from, Class<?> expected) throws Exception {
        return launch(expected.getName(), nextIntent(from, expected));
    }

    static void print(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measured and laid out at a fixed 1080 by 1920 pixels so the views have sizes before the
        // tree is dumped.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder("== ").append(activity.getClass().getName()).append('\n');
        dump(activity.findViewById(android.R.id.content), 0, out);
        System.out.print(out);
    }

    private static void dump(View v, int depth, StringBuilder out) {
        // A view that is invisible or gone is skipped with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        // Ids from resources carry a nonzero package byte in their top eight bits, while ids made
        // at run time do not and getResourceEntryName would throw for them, so only resource ids
        // are named.
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1, out);
            }
        }
    }
}
