/*
 * Test helpers that drive activities under Robolectric the way a user would. Every action that can
 * post work (start, click, type, result delivery) runs the main looper to idle afterwards, so
 * callers can assert straight away. Navigation goes through follow, which takes the intent the
 * previous activity started, checks its target class and builds the next activity from it, so
 * chains such as fromPanel and pickContact walk the same path as the app. Results travel back
 * through returnResult.
 */
package com.jaldeza.zhuangbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.activity.LxrAddActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Drives screens as a user does: start, tap, type, follow the started activity, hand its result back. */
public final class Screens {

    private Screens() {
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume; idle then runs whatever
        // those steps posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the app from its splash, as the launcher does, and follows it to the main screen. */
    public static MainActivity launch() {
        // The splash is started with a null intent; 1500 ms covers its delay, which LaunchTest
        // shows fires after 1400 ms and by 1500 ms.
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return follow(welcome, MainActivity.class);
    }

    public static void idle() {
        // idle runs only tasks that are due now; delayed tasks need idleFor, as in launch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper (where network replies arrive) until {@code done} holds or {@code millis} have passed. */
    public static boolean await(long millis, BooleanSupplier done) throws InterruptedException {
        // Each pass checks done first, then the deadline, then idles and sleeps 20 ms of real time
        // so background threads can post their replies. It returns true at once if done already
        // holds, and false only once the deadline has passed, e.g. after about 10 s for millis =
        // 10000.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle();
        }
        return true;
    }

    /** The drawable resource the image shows (0 or less for a bitmap set in code or loaded). */
    public static int imageRes(ImageView image) {
        // For a drawable that was not built from a resource, the returned id is not positive, so
        // comparing two such images proves nothing.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    public static int imageRes(Activity activity, int id) {
        return imageRes((ImageView) activity.findViewById(id));
    }

    /** The activity that {@code from} started last, checked to be of {@code type}, started with its intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second follow for the same
        // start fails with "nothing was started".
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        // Class names are compared because the intent holds only the component name, not the
        // class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Opens a form from the main screen: the panel entry (main_hongbao/main_transfer/main_other), then its choice. */
    public static <T extends Activity> T fromPanel(int entry, int choice, Class<T> form) {
        // A fresh MainActivity is started directly, without the splash.
        MainActivity main = start(MainActivity.class, null);
        click(main, entry);
        // The choice id is looked up in main after the entry click, so it must be in main's view
        // tree by then.
        click(main, choice);
        return follow(main, form);
    }

    /** Picks a contact on {@code form} through the contact editor opened by {@code row}: types the name, takes a random portrait. */
    public static void pickContact(Activity form, int row, String name) {
        click(form, row);
        Activity editor = follow(form, LxrAddActivity.class);
        click(editor, R.id.lxr_add_name_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.select_name)).setText(name);
        dialog.findViewById(R.id.select_name_ensure).performClick();
        click(editor, R.id.lxr_random_iv);
        click(editor, R.id.lxr_btn_add);
        // The form is the caller, because it started the editor for a result.
        returnResult(form, editor);
    }

    /** Hands the result that {@code finished} set back to {@code caller}, for the request that started it (nesting allowed). */
    public static void returnResult(Activity caller, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        // receiveResult finds the request code that caller recorded for this intent, which is why
        // the editor's own starting intent is passed and why nested requests resolve correctly.
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }
}
