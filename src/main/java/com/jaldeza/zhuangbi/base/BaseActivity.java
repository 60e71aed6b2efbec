/*
 * Helpers that subclasses call after setContentView. setTop fills the shared top bar, and addAD
 * moves the page into a column above a banner. checkFirstContent shows a reminder dialog only the
 * first time, tracked by a stored flag. setNavigationBarColor makes the status bar translucent and
 * lays a tinted strip under it.
 */
package com.jaldeza.zhuangbi.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.dialog.ReminderaJPDialog;
import com.jaldeza.zhuangbi.utils.Cansu;
import com.jaldeza.zhuangbi.utils.PreferencesUtils;
import com.jaldeza.zhuangbi.utils.SystemBarTintManager;

/**
 * 所有界面的基类：顶部栏、广告条、首次截图提示、状态栏着色
 */
public class BaseActivity extends Activity {

    private static final String IS_FIRST_CONTENT = "is_first_content";

    protected void setTop(int titleId, View.OnClickListener listener) {
        setTop(getString(titleId), listener);
    }

    /**
     * Needs a layout holding normal_top_title and go_home, so call it after setContentView.
     */
    protected void setTop(String title, View.OnClickListener listener) {
        ((TextView) findViewById(R.id.normal_top_title)).setText(title);
        findViewById(R.id.go_home).setOnClickListener(listener);
    }

    protected void addAD() {
        addAD(Cansu.adItem_ADID);
    }

    /** 页面下方的横幅广告（页面需已设置），去除广告后（is_ad 为 false）不再显示 */
    protected void addAD(String placeId) {
        // android.R.id.content holds the page set by setContentView as its first child; with none
        // set there is nothing to wrap.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (!PreferencesUtils.getBoolean(this, Cansu.IS_AD, true) || content.getChildCount() == 0) {
            return;
        }
        View page = content.getChildAt(0);
        content.removeView(page);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the page all the height the banner leaves, so the banner
        // stays at the bottom.
        column.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        column.addView(new AdView(this, placeId));
        content.addView(column);
    }

    /** 第一次进入截图界面时提示一次 */
    protected void checkFirstContent() {
        if (PreferencesUtils.getBoolean(this, IS_FIRST_CONTENT, true)) {
            // The flag is cleared before the dialog shows, so the reminder appears at most once
            // even if the screen is left while it is open.
            PreferencesUtils.putBoolean(this, IS_FIRST_CONTENT, false);
            new ReminderaJPDialog(this, null).show();
        }
    }

    public void finish(boolean anim) {
        finish();
        // overridePendingTransition takes effect when called right after finish().
        if (anim) {
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }
    }

    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        if (on) {
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void setNavigationBarColor(Activity activity, int color) {
        setTranslucentStatus(true);
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setTintColor(color);
    }
}
