/*
 * Checks that the package's launch intent leads to a splash activity which, after a timed delay on
 * the main looper, starts MainActivity and finishes itself. It then checks that the main screen
 * shows its four entries with their labels. The launcher class is read from the launch intent's
 * component, so the test follows whichever activity the manifest names.
 */
package com.jaldeza.zhuangbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashThenMainMenu() throws Exception {
        // getLaunchIntentForPackage returns null when no launcher activity is declared, so the
        // next line would throw before any assertion.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jaldeza.zhuangbi");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();

        // The two idles bracket the splash delay. After 1400 ms nothing has been started, and
        // after 100 ms more (1500 ms in all) the next activity has, so the delay falls in (1400,
        // 1500] ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // ids and labels are parallel arrays: index i pairs each entry view with its expected
        // text.
        int[] ids = {R.id.main_hongbao, R.id.main_transfer, R.id.main_other, R.id.main_wechat};
        String[] labels = {"红包", "转账", "其他", "微信对话"};
        for (int i = 0; i < ids.length; i++) {
            TextView entry = (TextView) main.findViewById(ids[i]);
            assertEquals(View.VISIBLE, entry.getVisibility());
            assertEquals(labels[i], entry.getText().toString());
        }
    }
}
