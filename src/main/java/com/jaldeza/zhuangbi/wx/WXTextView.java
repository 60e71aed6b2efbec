/*
 * Builds the TextView for one chat text message: black 16sp text, vertically centred, with
 * wrap-content LinearLayout params. On matching devices it also loads a vendor font from
 * /system/fonts. The constructor passes itself to isSetTypeface, which tries the Smartisan check
 * first and only then the Xiaomi-plus-MIUI check. Each check looks for one exact file name and
 * stops at the first match. onMeasure resets a maximum width on every measure pass.
 */
package com.jaldeza.zhuangbi.wx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldeza.zhuangbi.utils.MIUIUtils;
import com.jaldeza.zhuangbi.utils.ScreenUtils;

import java.io.File;

/**
 * Function:微信文字聊天view
 */

public class WXTextView extends TextView {
    /**
     * miui
     */
    public static final String XIAOMI_FONTS_CONFIG = "Miui-Regular.ttf";
    /**
     * 锤子
     */
    public static final String SMARTISAN_FONTS_CONFIG = "Smartisan_Compact-Regular.otf";

    public WXTextView(Context context) {
        super(context);
        setTextSize(16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(params);
        // Runs after size and colour are set; the boolean result is ignored here.
        isSetTypeface(this);
    }

    private static boolean getXiaomiInfo() {
        String model = Build.MODEL;
        String brand = Build.BRAND;
        // The checks are case-sensitive, and either one is enough: a model containing "MI" or a
        // brand containing "Xiaomi".
        if ((model != null && model.contains("MI") || (brand != null && brand.contains("Xiaomi")))) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean getSmartisanInfo() {
        String brand = Build.BRAND;
        // Only the all-upper and all-lower spellings match, so a brand reported as "Smartisan"
        // returns false.
        if (brand != null && (brand.contains("SMARTISAN") || brand.contains("smartisan"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return the device's system font configuration location
     */
    public static File getSystemFontConfigLocation() {
        return new File("/system/fonts/");
    }

    /**
     * Returns true when the MIUI font file exists even if title is null, so it also works as a
     * pure device check. Smartisan wins when both checks would pass.
     */
    public static boolean isSetTypeface(TextView title) {
        if (isSmartisanSetTypeface(title)) {
            return true;
        }
        // Both the Build check and MIUIUtils.isMIUI must pass before any file listing happens.
        if (!(getXiaomiInfo() && MIUIUtils.isMIUI())) {
            return false;
        }
        File fontDir = WXTextView.getSystemFontConfigLocation();
        if (fontDir != null && fontDir.exists()) {
            File[] files = fontDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Logs, at error level, every name scanned up to the match.
                Log.e("files+", "---files:" + files[i].getName());
                if (XIAOMI_FONTS_CONFIG.equals(files[i].getName())) {
                    if (title != null) {
                        title.setTypeface(Typeface.createFromFile(files[i]), -1);
                        Log.e("setTypeface+", "---FONTS_CONFIG");
                    }
                    return true;
                }

            }
        } else {
            Log.e("systemFontConfigLocation", "no");
        }
        return false;
    }

    public static boolean isSmartisanSetTypeface(TextView title) {
        if (!getSmartisanInfo()) return false;
        File fontDir = WXTextView.getSystemFontConfigLocation();
        if (fontDir != null && fontDir.exists()) {
            File[] files = fontDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (SMARTISAN_FONTS_CONFIG.equals(files[i].getName())) {
                    if (title != null) {
                        title.setTypeface(Typeface.createFromFile(files[i]), -1);
                        Log.e("setTypeface+", "---FONTS_CONFIG");
                    }
                    return true;
                }

            }
        } else {
            Log.e("systemFontConfigLocation", "no");
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(getPaint() != null) {
            int padding = ScreenUtils.dip2px(getContext(), 10);
            // Caps the width at the measured width of a fixed 13-character string plus padding
            // plus 1.5 × padding. If dip2px returns 30 for 10, the cap is that text width + 30 +
            // 45 = 75 px.
            setMaxWidth((int) getPaint().measureText("哈哈哈哈哈哈哈哈啊哈哈哈哈") + padding + (int) (padding + padding / 2.0F));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
