/*
 * Opens the contact editor from the WeChat red packet form and checks two ways it fills the form's
 * sender. One is a portrait from the album, cropped through ClipImageActivity; the other is a name
 * that must not be empty. Results go back step by step with returnResult, from each inner screen
 * to the one that started it.
 */
package com.jaldeza.zhuangbi.activity;

import static com.jaldeza.zhuangbi.Screens.click;
import static com.jaldeza.zhuangbi.Screens.follow;
import static com.jaldeza.zhuangbi.Screens.returnResult;
import static com.jaldeza.zhuangbi.Screens.start;
import static com.jaldeza.zhuangbi.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.Screens;
import com.jaldeza.zhuangbi.utils.Cansu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The contact editor, reached from the WeChat red packet's sender row. */
@RunWith(RobolectricTestRunner.class)
public class LxrAddTest {

    static LxrAddActivity openEditor(WxHbActivity form) {
        // The form's sender row starts LxrAddActivity.
        click(form, R.id.wx_tx_selecter);
        return follow(form, LxrAddActivity.class);
    }

    @Test
    public void albumPictureIsCroppedAndComesBackToForm() throws Exception {
        WxHbActivity form = Screens.fromPanel(R.id.main_hongbao, R.id.layout_jt_1, WxHbActivity.class);
        LxrAddActivity editor = openEditor(form);

        click(editor, R.id.lxr_add_iv_layout);
        AlbumActivity album = follow(editor, AlbumActivity.class);
        // The 60x40 PNG goes in the album's cache dir and is returned through a file URI.
        File picture = new File(album.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent request = shadowOf(album).getNextStartedActivity();
        // AlbumActivity asks for content with ACTION_GET_CONTENT, and the test answers that
        // request as the picker would.
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(album).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The album's result makes the editor start ClipImageActivity.
        returnResult(editor, album);

        ClipImageActivity clip = follow(editor, ClipImageActivity.class);
        ArrayList<View> ok = new ArrayList<View>();
        // The crop screen's confirm button is found by its text 确定.
        clip.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        returnResult(editor, clip);
        // A width of 40, not the source's 60, shows the cropped picture came back to the editor.
        assertEquals(40, width((ImageView) editor.findViewById(R.id.lxr_add_iv)));

        click(editor, R.id.lxr_btn_add);
        returnResult(form, editor);
        // the form loads the cropped file through the image loader's own threads: wait for it, at most 10 s
        ImageView portrait = (ImageView) form.findViewById(R.id.wx_portrait_iv);
        Screens.await(10000, () -> width(portrait) == 40);
        // The result of await is not checked, so this assert is what fails on a timeout.
        assertEquals(40, width(portrait));
    }

    /**
     * Gives -1 when no bitmap is shown, so it never equals a real width.
     */
    static int width(ImageView iv) {
        Drawable shown = iv.getDrawable();
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getWidth() : -1;
    }

    @Test
    public void emptyNameIsRefusedUntilOneIsPicked() {
        WxHbActivity form = start(WxHbActivity.class, null);
        LxrAddActivity editor = openEditor(form);
        click(editor, R.id.lxr_add_name_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.select_name)).setText("");
        dialog.findViewById(R.id.select_name_ensure).performClick();
        click(editor, R.id.lxr_btn_add);
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        click(editor, R.id.lxr_random_tv);
        String name = text(editor, R.id.lxr_add_name);
        // The random name must come from Cansu.LxrNames; the name is the assert message, shown on
        // failure.
        assertTrue(name, Arrays.asList(Cansu.LxrNames).contains(name));
        click(editor, R.id.lxr_btn_add);
        assertTrue(editor.isFinishing());
        returnResult(form, editor);
        // The chosen name reaches the form's wx_hb_name once the editor's result is returned.
        assertEquals(name, text(form, R.id.wx_hb_name));
    }
}
