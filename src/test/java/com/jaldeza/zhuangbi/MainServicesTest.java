/*
 * Exercises the main screen's network-driven and prompt-driven behaviour, with each test starting
 * the app through Screens.launch. Tests that need replies open a StubServer in try-with-resources
 * and poll the main looper with Screens.await until the reply shows in the UI. The helpers read
 * dialog text, sample the centre pixel of an image view, and check that a tap opens
 * HelpItemActivity with a given title and loaded URL. NATIVE graphics mode makes drawing into a
 * Bitmap produce real pixel colours, which the image checks compare.
 */
package com.jaldeza.zhuangbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.activity.HelpItemActivity;
import com.jaldeza.zhuangbi.dialog.ReminderaDialog;
import com.jaldeza.zhuangbi.dialog.UpdataDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The main screen's services, each from the app's start (splash, then MainActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainServicesTest {

    /**
     * The view is cast to TextView, so id must name a TextView in the dialog's content; an id the
     * dialog lacks makes findViewById return null and the call throw.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The colour in the middle of what the view shows. */
    static int shown(ImageView view) {
        // Returning 0 for an empty view never equals RED, BLUE or GREEN, so an await on a colour
        // keeps polling until the image arrives.
        if (view.getDrawable() == null) {
            return 0;
        }
        // Drawing at a fixed 48x48 and sampling (24, 24) reads the centre whatever the drawable's
        // own size; a single-colour image yields exactly that colour.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        view.getDrawable().setBounds(0, 0, 48, 48);
        view.getDrawable().draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }

    /** A tap on {@code id} opens the help page with {@code title}, loading {@code url}. */
    static void assertOpensPage(MainActivity main, int id, String title, String url) {
        // follow asserts that the tap started HelpItemActivity and builds the page from that very
        // intent, so the title and URL checked below are the ones the main screen sent.
        Screens.click(main, id);
        HelpItemActivity page = Screens.follow(main, HelpItemActivity.class);
        assertEquals(title, Screens.text(page, R.id.normal_top_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.help_webview)).getLastLoadedUrl());
    }

    @Test
    public void newerVersionOpensUpdateDialogAndTheUnsignedDownloadIsDeleted() throws Exception {
        // The download path below sits under external storage, which is reported as mounted for
        // this test only.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File apk = new File(Environment.getExternalStorageDirectory(), "ZBJT/Update/ZBJT_2.0.apk");
        try (StubServer server = new StubServer()) {
            MainActivity main = Screens.launch();
            // The version check replies asynchronously, so the dialog is awaited for up to 10 s
            // rather than read at once.
            assertTrue(Screens.await(10000, () -> ShadowDialog.getLatestDialog() instanceof UpdataDialog));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本 2.0", text(dialog, R.id.updata_title));
            assertEquals("1. 新增QQ转账截图\n2. 修复已知问题", text(dialog, R.id.updata_content_text));
            // A non-cancelable dialog cannot be dismissed with back, so the user must use its
            // buttons.
            assertFalse(shadowOf(dialog).isCancelable());

            dialog.findViewById(R.id.updata_down).performClick();
            // All three must hold together: progress shows 100%, the APK path was requested
            // exactly once, and the file is gone afterwards.
            assertTrue(Screens.await(10000, () -> "正在下载  100%".equals(text(dialog, R.id.updata_progress))
                    && server.hits("/zhuangbi-2.0.apk") == 1 && !apk.exists()));
            // The download directory stays behind even though the file itself was removed.
            assertTrue(apk.getParentFile().isDirectory());
            // No activity, such as an installer, is started after the download.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void servedAppsFillTheirSlotsAndOpenTheirPage() throws Exception {
        try (StubServer server = new StubServer()) {
            MainActivity main = Screens.launch();
            ImageView first = (ImageView) main.findViewById(R.id.main_ad_1);
            ImageView second = (ImageView) main.findViewById(R.id.main_ad_2);
            // The served promotions give slot 1 a red image and slot 2 a blue one; both must be
            // drawn before the checks go on.
            assertTrue(Screens.await(10000, () -> shown(first) == Color.RED
                    && shown(second) == Color.BLUE));
            assertEquals(View.VISIBLE, first.getVisibility());
            assertEquals(View.VISIBLE, second.getVisibility());
            // With two promotions the third slot is GONE, whereas with three the fourth stays
            // INVISIBLE (see the last test), so an odd count keeps the next slot's space.
            assertEquals(View.GONE, main.findViewById(R.id.main_ad_3).getVisibility());

            // The page title and URL for slot 2 come from the served promotion data.
            assertOpensPage(main, R.id.main_ad_2, "天气早知道", "http://127.0.0.1:38765/apps/tianqi");
        }
    }

    @Test
    public void helpOpensTheHelpPage() {
        // No StubServer is needed, because the help page's title and URL do not depend on a server
        // reply.
        assertOpensPage(Screens.launch(), R.id.help, "帮助", "http://dwz.cn/36xXTC");
    }

    @Test
    public void firstRunPromptAgreedIsNotAskedAgain() {
        // Robolectric resets app state between tests, so each test launches as a first run and
        // sees ReminderaDialog as the latest dialog.
        MainActivity main = Screens.launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ReminderaDialog);
        prompt.findViewById(R.id.select_ensure).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(main.isFinishing());

        // A second launch in the same test sees the agreement remembered, so this prompt is not
        // shown again.
        Screens.launch();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ReminderaDialog);
    }

    @Test
    public void groupPromptOnEveryStartJoinsOrDismisses() {
        MainActivity main = Screens.launch();
        AlertDialog group = ShadowAlertDialog.getLatestAlertDialog();
        Button join = group.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("点击加群", join.getText().toString());
        join.performClick();
        // AlertDialog button listeners run through a posted message, so the looper must idle
        // before the started activity can be read.
        Screens.idle();
        assertEquals("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp"
                + "%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY", shadowOf(main).getNextStartedActivity().getDataString());

        MainActivity again = Screens.launch();
        AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
        // A new AlertDialog instance on the second launch shows that the group prompt returns on
        // every start, even after joining.
        assertNotSame(group, next);
        Button later = next.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("考虑一下", later.getText().toString());
        later.performClick();
        Screens.idle();
        assertFalse(next.isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void firstRunPromptRefusedClosesTheAppAndAsksAgain() {
        MainActivity main = Screens.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_cancel).performClick();
        // Refusing the first-run prompt finishes the main screen.
        assertTrue(main.isFinishing());

        Screens.launch();
        // The refusal is not remembered, so the next launch shows the prompt again.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReminderaDialog);
    }

    @Test
    public void threeAppsLeaveTheFourthSlotHeldEmpty() throws Exception {
        // Points the promotions URL property at a three-entry list before launch; the test relies
        // on the app reading this property when it fetches.
        System.setProperty("zhuangbi.ad_url", StubServer.URL + "promotions-3.json");
        try (StubServer server = new StubServer()) {
            MainActivity main = Screens.launch();
            ImageView third = (ImageView) main.findViewById(R.id.main_ad_3);
            assertTrue(Screens.await(10000, () -> shown(third) == Color.GREEN));
            assertEquals(View.VISIBLE, third.getVisibility());
            assertEquals(View.INVISIBLE, main.findViewById(R.id.main_ad_4).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.main_ad_5).getVisibility());
        } finally {
            // System properties outlive the test, so the finally block restores the default list
            // even when an assertion fails.
            System.setProperty("zhuangbi.ad_url", StubServer.URL + "promotions.json");
        }
    }
}
