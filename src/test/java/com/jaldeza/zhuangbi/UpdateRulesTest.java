/*
 * Checks the app's update check against StubServer. The installed version's reply opens no dialog,
 * and neither does a reply to a main screen finished before it arrived. A failing URL is requested
 * four times in all, and an update without autoup gives a cancelable dialog. Each network test
 * sets the zhuangbi.update_url property before starting MainActivity.
 */
package com.jaldeza.zhuangbi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.jaldeza.zhuangbi.base.Update;
import com.jaldeza.zhuangbi.dialog.UpdataDialog;
import com.jaldeza.zhuangbi.utils.UpdataUtils;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules the update check rests on: which version opens the dialog and on which screen, how often a failing server is asked, autoup. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {

    /**
     * Runs after every test and puts the URL back to the served update.json, which the
     * closed-screen test expects without setting it.
     */
    @After
    public void servedUpdate() {
        System.setProperty("zhuangbi.update_url", StubServer.URL + "update.json");
    }

    /**
     * Scans every dialog shown so far in the test, not just the latest one.
     */
    static boolean updateDialogShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdataDialog) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theInstalledVersionOpensNothing() throws Exception {
        System.setProperty("zhuangbi.update_url", StubServer.URL + "update-current.json");
        try (StubServer server = new StubServer()) {
            Screens.start(MainActivity.class, null);
            // Waits for the one request first, so the 1 s check for no dialog starts once the
            // reply can have arrived.
            assertTrue(Screens.await(10000, () -> server.hits("/update-current.json") == 1));
            assertFalse(Screens.await(1000, UpdateRulesTest::updateDialogShown));
        }
    }

    @Test
    public void aMainScreenClosedBeforeTheReplyOpensNothing() throws Exception {
        try (StubServer server = new StubServer()) {
            // finish() right after create() ends the screen while its request is still out.
            Robolectric.buildActivity(MainActivity.class).create().get().finish();
            assertTrue(Screens.await(10000, () -> server.hits("/update.json") == 1));
            assertFalse(Screens.await(1000, UpdateRulesTest::updateDialogShown));
        }
    }

    @Test
    public void aFailingServerIsAskedAgainAtMostThreeTimes() throws Exception {
        // the count of retries is kept for the whole process: start it as a new process does
        Field errors = UpdataUtils.class.getDeclaredField("errorNumber");
        errors.setAccessible(true);
        errors.setInt(null, 0);
        System.setProperty("zhuangbi.update_url", StubServer.URL + "missing.json");
        try (StubServer server = new StubServer()) {
            Screens.start(MainActivity.class, null);
            // Four requests: the first plus three repeats. The next check gives a fifth request 1
            // s to appear and fails if it does.
            assertTrue(Screens.await(10000, () -> server.hits("/missing.json") == 4));
            assertFalse(Screens.await(1000, () -> server.hits("/missing.json") > 4));
            assertFalse(updateDialogShown());
        }
    }

    @Test
    public void anUpdateWithoutAutoupCanBeCancelled() {
        MainActivity main = Screens.start(MainActivity.class, null);
        Update update = new Update();
        update.jsonUpDate("{\"versionCode\": \"2\", \"autoup\": \"0\"}");
        UpdataDialog dialog = new UpdataDialog(main, update);
        dialog.show();
        assertTrue(shadowOf(dialog).isCancelable());
    }
}
