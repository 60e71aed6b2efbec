/*
 * Starts the app and prints what it shows instead of asserting. It launches from the splash and
 * waits up to 10 s for the first promotion image (a RoundedDrawable) and the update dialog. It
 * then prints the visible texts of the main window and of every shown dialog, and renders the
 * decor view to a 480x800 PNG. printTexts walks the view tree depth-first and, for each visible
 * RippleLayout, taps it and prints the title and URL extras of the page it starts.
 */
package com.jaldeza.zhuangbi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.view.RippleLayout;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app from its launcher activity as a user would (README's start command): the splash, then the main
 * screen, whose texts, promotions (from the stand-in server the command runs) and dialogs are printed and whose
 * picture goes to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity main = Screens.launch();
        ImageView firstApp = (ImageView) main.findViewById(R.id.main_ad_1);
        // The await result is ignored, so a timeout still leads to printing and a picture of
        // whatever has loaded by then.
        Screens.await(10000, () -> firstApp.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable
                && UpdateRulesTest.updateDialogShown());
        View root = main.getWindow().getDecorView();
        System.out.println("Started " + main.getClass().getName() + " from " + WelcomeActivity.class.getSimpleName());
        printTexts(root);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // The decor view is measured with exact 480x800 specs and laid out before drawing; without
        // this its size could be zero and the bitmap would stay blank.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or FileOutputStream throws.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RippleLayout) {
            view.performClick();
            // getNextStartedActivity removes the intent that the click just started, so each
            // RippleLayout's page is read right after its own tap.
            Intent page = shadowOf((Activity) view.getContext()).getNextStartedActivity();
            System.out.println("  [" + page.getStringExtra("field_title") + " " + page.getStringExtra("field_url") + "]");
        }
        // TextViews with empty text are skipped, so only visible, non-empty labels are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, depth-first, so the printed order follows the
            // view hierarchy.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
