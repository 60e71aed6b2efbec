/*
 * Checks the hint dialog that appears the first time a result screen opens. The ZfbYeActivity form
 * is reached through fromPanel, two amounts are typed and create is tapped. The hint's
 * select_jt_cancel button both closes it and starts a help page with its own title, and a second
 * result screen in the same run adds no new dialog.
 */
package com.jaldeza.zhuangbi;

import static com.jaldeza.zhuangbi.Screens.click;
import static com.jaldeza.zhuangbi.Screens.follow;
import static com.jaldeza.zhuangbi.Screens.fromPanel;
import static com.jaldeza.zhuangbi.Screens.text;
import static com.jaldeza.zhuangbi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.jaldeza.zhuangbi.activity.HelpItemActivity;
import com.jaldeza.zhuangbi.activity.ZfbYeActivity;
import com.jaldeza.zhuangbi.activity.create.CreatZfbYeActivity;
import com.jaldeza.zhuangbi.dialog.ReminderaJPDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotHintTest {

    @Test
    public void firstResultScreenShowsHintOnceAndItsHelpOpensHelpPage() {
        ZfbYeActivity form = fromPanel(R.id.main_other, R.id.layout_jt_3, ZfbYeActivity.class);
        type(form, R.id.zfb_ye_number, "1");
        type(form, R.id.zfb_ye_jfb, "2");
        click(form, R.id.zfb_ye_creat);
        CreatZfbYeActivity first = follow(form, CreatZfbYeActivity.class);

        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof ReminderaJPDialog);
        assertTrue(hint.isShowing());
        // This button closes the hint and also starts HelpItemActivity from the result screen, as
        // the next line follows.
        hint.findViewById(R.id.select_jt_cancel).performClick();
        assertFalse(hint.isShowing());
        HelpItemActivity help = follow(first, HelpItemActivity.class);
        assertEquals("截图帮助", text(help, R.id.normal_top_title));

        click(form, R.id.zfb_ye_creat);
        follow(form, CreatZfbYeActivity.class);
        // The latest dialog is still the same object, so the second result screen showed no hint.
        assertEquals(hint, ShadowDialog.getLatestDialog());
    }
}
