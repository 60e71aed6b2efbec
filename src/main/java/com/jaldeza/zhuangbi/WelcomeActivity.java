/*
 * Shows a full-screen splash, initializes BaiduManager and posts message 1 with a 1500 ms delay.
 * When it arrives, the handler starts MainActivity and closes this screen. onDestroy removes that
 * pending message, so leaving the splash early does not open MainActivity afterwards.
 */
package com.jaldeza.zhuangbi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mobads.BaiduManager;
import com.jaldeza.zhuangbi.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The title and fullscreen flags are applied before super.onCreate and setContentView,
        // because window features must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // 初始化百度推广
        BaiduManager.init(this);
        setContentView(R.layout.activity_welcome);
        handler.sendEmptyMessageDelayed(1, 1500);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            enterMain();
        }
    };

    @Override
    protected void onDestroy() {
        handler.removeMessages(1);
        super.onDestroy();
    }

    public void enterMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish(true);
    }
}
