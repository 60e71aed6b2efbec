/*
 * Runs the app's home screen. onCreate loads the layout, initializes DataUtils, may show a
 * first-run dialog, wires every button to onClick, checks for updates and requests an ad list
 * whose reply reaches jsonAd through adListener. The three category buttons store a value in mode
 * and slide up a three-option panel whose labels and icons depend on it. Picking an option then
 * reads the same mode to choose which activity to start. findId must run before showTypeLayout,
 * because the label and icon fields it fills are used without null checks.
 */
package com.jaldeza.zhuangbi;

import ValdeRo.FSmali.FDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jaldeza.zhuangbi.activity.HelpItemActivity;
import com.jaldeza.zhuangbi.activity.QqHbActivity;
import com.jaldeza.zhuangbi.activity.QqZzActivity;
import com.jaldeza.zhuangbi.activity.WxDhActivity;
import com.jaldeza.zhuangbi.activity.WxHbActivity;
import com.jaldeza.zhuangbi.activity.WxLqActivity;
import com.jaldeza.zhuangbi.activity.WxTxActivity;
import com.jaldeza.zhuangbi.activity.WxZzActivity;
import com.jaldeza.zhuangbi.activity.ZfbHbActivity;
import com.jaldeza.zhuangbi.activity.ZfbYeActivity;
import com.jaldeza.zhuangbi.activity.ZfbZzActivity;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.base.ShareContent;
import com.jaldeza.zhuangbi.data.DataUtils;
import com.jaldeza.zhuangbi.dialog.ReminderaDialog;
import com.jaldeza.zhuangbi.listener.DialogEnsureListener;
import com.jaldeza.zhuangbi.utils.BitmapUtils;
import com.jaldeza.zhuangbi.utils.Cansu;
import com.jaldeza.zhuangbi.utils.PostStringRequest;
import com.jaldeza.zhuangbi.utils.PreferencesUtils;
import com.jaldeza.zhuangbi.utils.UpdataUtils;
import com.jaldeza.zhuangbi.view.RippleLayout;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements OnClickListener {

    /*********** 广告植入字段 ***********/
    public static int clickId = 0;
    /**
     * Default endpoint for the ad list. onCreate uses it only when the system property
     * zhuangbi.ad_url is unset.
     */
    public static String adUrl = "http://api.promo.example/v1/home/index?do=promotions&api_sign=YOUR_API_SIGN";

    /*********** 视图配置 ***********/
    LinearLayout typeLayoutMain;
    /**
     * Looked up lazily by findType. typeLayout (jietu_type) is the view whose visibility is
     * toggled, and typeLayoutMain (jietu_type_main) is the view that plays the slide animations.
     */
    LinearLayout typeLayout;

    /**
     * Captions of the three option slots, filled by findId and rewritten for the current mode on
     * each showTypeLayout call.
     */
    TextView tv1Type;
    TextView tv2Type;
    TextView tv3Type;

    /**
     * Icons of the same three slots, switched per mode alongside the captions.
     */
    ImageView iv1Type;
    ImageView iv2Type;
    ImageView iv3Type;


    /*********** 参数配置 ***********/
    public final int INTO_MODE_HB = 2; // 红包模式
    /**
     * These are final with constant initializers, so they are constant variables and can serve as
     * case labels in the switches below.
     */
    public final int INTO_MODE_TR = 3; // 转账模式
    public final int INTO_MODE_OT = 4; // 其它模式

    /**
     * Written by the category buttons just before the panel opens, and read when an option is
     * picked. It starts as INTO_MODE_HB, so the first panel behaves as the red-packet mode until
     * another category is chosen.
     */
    int mode = INTO_MODE_HB;

    public MainActivity() {
        super();
    }

    /**
     * Registers this activity as click listener for the category, help and option views. Both
     * jietu_type and type_layout_cancel are wired here, so tapping the panel's own container also
     * closes it.
     */
    private void findId() {

        findViewById(R.id.main_hongbao).setOnClickListener(this);
        findViewById(R.id.main_other).setOnClickListener(this);
        findViewById(R.id.main_transfer).setOnClickListener(this);
        findViewById(R.id.main_wechat).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);

        findViewById(R.id.layout_jt_1).setOnClickListener(this);
        findViewById(R.id.layout_jt_2).setOnClickListener(this);
        findViewById(R.id.layout_jt_3).setOnClickListener(this);

        tv1Type = (TextView) findViewById(R.id.layout_jt_1_tv);
        tv2Type = (TextView) findViewById(R.id.layout_jt_2_tv);
        tv3Type = (TextView) findViewById(R.id.layout_jt_3_tv);

        iv1Type = (ImageView) findViewById(R.id.layout_jt_1_iv);
        iv2Type = (ImageView) findViewById(R.id.layout_jt_2_iv);
        iv3Type = (ImageView) findViewById(R.id.layout_jt_3_iv);

        findViewById(R.id.type_layout_cancel).setOnClickListener(this);
        findViewById(R.id.jietu_type).setOnClickListener(this);
    }

    /**
     * Called from showTypeLayout and hideTypeLayout whenever either field is still null, so both
     * views are fetched only when first needed.
     */
    private void findType() {
        typeLayout = (LinearLayout) findViewById(R.id.jietu_type);
        typeLayoutMain = (LinearLayout) findViewById(R.id.jietu_type_main);
    }

    /**
     * Reads Cansu.IS_FIRST with a default of true, so the dialog appears whenever the preference
     * has never been written. Nothing in this method writes it back. The dialog's callback
     * finishes the activity only when it passes exactly Cansu.FLAG_FINISH; any other text leaves
     * the screen open.
     */
    private void isFirst() {
        if (PreferencesUtils.getBoolean(this, Cansu.IS_FIRST, true)) {
            new ReminderaDialog(this, new DialogEnsureListener() {
                @Override
                public void ensure(String text) {
                    if (Cansu.FLAG_FINISH.equals(text)) {
                        finish();
                    }
                }
            }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FDialog.show(MainActivity.this);

        setContentView(R.layout.activity_main);

        // 初始化数据
        DataUtils.Init(this);

        isFirst();

        // 更新在线参数配置
        MobclickAgent.updateOnlineConfig(this);

        // 关闭日志加密和设备检查
        AnalyticsConfig.enableEncrypt(false);
        MobclickAgent.setCheckDevice(false);

        findId();

        // 检查更新
        UpdataUtils.checkAppUpdate(this);

        // 添加广告
        addAD("YOUR_AD_PLACE_ID");
        // The reply string goes to adListener, which hands it to jsonAd. A failed or non-JSON
        // reply leaves all ad slots untouched.
        GlobApp.getJsonStr(this, new PostStringRequest(System.getProperty("zhuangbi.ad_url", adUrl), adListener));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the DataUtils.Init call in onCreate.
        DataUtils.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Category buttons only set mode and open the panel. The three option slots act on the
        // stored mode. Help and the ad slots open HelpItemActivity with a title and URL.
        switch (v.getId()) {

            case R.id.help: {
                Intent intent = new Intent(MainActivity.this, HelpItemActivity.class);
                intent.putExtra("field_title", "帮助");
                intent.putExtra("field_url", "http://dwz.cn/36xXTC");
                startActivity(intent);
            }
            break;

            // 微信昵称 -///////////////
            case R.id.main_wechat: {
                startActivity(new Intent(MainActivity.this, WxDhActivity.class));
            }
            break;

            // 转账方式 -///////////////
            case R.id.main_transfer: {
                // mode must be set before showTypeLayout, which reads it to pick captions and
                // icons.
                mode = INTO_MODE_TR;
                showTypeLayout();
            }
            break;

            // 红包方式 ///////////////
            case R.id.main_hongbao: {
                mode = INTO_MODE_HB;
                showTypeLayout();
            }
            break;

            // 其他方式 ///////////////
            case R.id.main_other: {
                mode = INTO_MODE_OT;
                showTypeLayout();
            }
            break;

            // Either view closes the panel with the slide-down animation.
            case R.id.jietu_type:
            case R.id.type_layout_cancel: {
                hideTypeLayout();
            }
            break;


            /*********** 选择截图类型  **************/

            case R.id.layout_jt_1: {
                // Slot 1 by mode: INTO_MODE_HB starts WxHbActivity, INTO_MODE_TR starts
                // WxZzActivity, INTO_MODE_OT starts WxLqActivity. This matches the captions
                // showTypeLayout puts in slot 1.
                switch (mode) {

                    case INTO_MODE_HB:
                        startActivity(new Intent(MainActivity.this, WxHbActivity.class));
                        break;

                    case INTO_MODE_TR:
                        startActivity(new Intent(MainActivity.this, WxZzActivity.class));
                        break;

                    case INTO_MODE_OT:
                        startActivity(new Intent(MainActivity.this, WxLqActivity.class));
                        break;
                }
                // Hides the panel at once, without animation, so it is already closed when the
                // user comes back. typeLayout is non-null here because the options can only be
                // seen after showTypeLayout has run findType.
                typeLayout.setVisibility(View.GONE);
            }
            break;

            // Slot 2 follows the same pattern: ZfbHbActivity, ZfbZzActivity or WxTxActivity for
            // INTO_MODE_HB, TR and OT.
            case R.id.layout_jt_2: {
                switch (mode) {

                    case INTO_MODE_HB:
                        startActivity(new Intent(MainActivity.this, ZfbHbActivity.class));
                        break;

                    case INTO_MODE_TR:
                        startActivity(new Intent(MainActivity.this, ZfbZzActivity.class));
                        break;

                    case INTO_MODE_OT:
                        startActivity(new Intent(MainActivity.this, WxTxActivity.class));
                        break;
                }
                typeLayout.setVisibility(View.GONE);
            }
            break;

            // Slot 3 maps to QqHbActivity, QqZzActivity or ZfbYeActivity in the same mode order.
            case R.id.layout_jt_3: {
                switch (mode) {

                    case INTO_MODE_HB:
                        startActivity(new Intent(MainActivity.this, QqHbActivity.class));
                        break;

                    case INTO_MODE_TR:
                        startActivity(new Intent(MainActivity.this, QqZzActivity.class));
                        break;

                    case INTO_MODE_OT:
                        startActivity(new Intent(MainActivity.this, ZfbYeActivity.class));
                        break;
                }
                typeLayout.setVisibility(View.GONE);
            }
            break;
        }
    }


    /**
     * Forces the panel visible before animating, so the slide-down plays even if the panel was
     * already hidden. GONE is set only in onAnimationEnd, so the slide is not cut off. Example:
     * tapping cancel runs the movedown animation on typeLayoutMain, and when it finishes
     * typeLayout disappears.
     */
    protected void hideTypeLayout() {
        if (typeLayout == null || typeLayoutMain == null) {
            findType();
        }
        if (typeLayout != null && typeLayoutMain != null) {
            typeLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_movedown_anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    typeLayout.setVisibility(View.GONE);
                }
            });
            typeLayoutMain.startAnimation(animation);

        }
    }

    /**
     * Rewrites all three captions and icons for the current mode, then shows the panel and slides
     * typeLayoutMain up. Any mode value other than the three constants leaves the previous
     * captions in place.
     */
    protected void showTypeLayout() {
        if (typeLayout == null || typeLayoutMain == null) {
            findType();
        }
        if (typeLayout != null) {

            switch (mode) {

                case INTO_MODE_HB: {
                    tv1Type.setText("微信红包");
                    tv2Type.setText("支付宝红包");
                    tv3Type.setText("QQ红包");

                    iv1Type.setImageResource(R.drawable.hb_wechat);
                    iv2Type.setImageResource(R.drawable.hb_alipay);
                    iv3Type.setImageResource(R.drawable.hb_qq);
                }
                break;

                case INTO_MODE_TR: {
                    tv1Type.setText("微信转账");
                    tv2Type.setText("支付转账");
                    tv3Type.setText("QQ转账");

                    iv1Type.setImageResource(R.drawable.zz_wechat);
                    iv2Type.setImageResource(R.drawable.zz_alipay);
                    iv3Type.setImageResource(R.drawable.zz_qq);
                }
                break;

                case INTO_MODE_OT: {
                    tv1Type.setText("微信零钱");
                    tv2Type.setText("微信提现");
                    tv3Type.setText("支付宝余额");

                    iv1Type.setImageResource(R.drawable.lq_wechat);
                    iv2Type.setImageResource(R.drawable.tx_wechat);
                    iv3Type.setImageResource(R.drawable.ye_alipay);
                }
                break;
            }

            // Visibility must be set before the animation starts, or the slide-up would run on a
            // view that is not drawn.
            typeLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_moveup_anim);
            typeLayoutMain.startAnimation(animation);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time this screen returns to the foreground, including after one of the
        // started activities closes.
        GlobApp.cleanAllBm();

    }

    /**
     * 广告
     */
    private Response.Listener<String> adListener = new Response.Listener<String>() {
        @Override
        public void onResponse(String s) {
            // Volley delivers the reply here, and all parsing happens in jsonAd.
            jsonAd(s);
        }
    };

    /**
     * Expects an object with an "apps" array whose entries carry desc, img, name and url. Entry i
     * goes to a fixed slot. Even indexes show the left slot of a pair and mark its partner
     * INVISIBLE, which keeps its space. The next odd index then shows that partner. Example: with
     * 3 entries, main_ad_1 and main_ad_2 are shown, main_ad_3 is shown and main_ad_4 stays
     * invisible. Entries past index 9 match no case and are ignored.
     */
    private void jsonAd(String s) {
        // Any exception ends parsing silently. This covers a non-JSON reply, a missing "apps" key
        // (null array) or a bad entry. Slots filled before the failure keep their state.
        try {
            JSONObject object = JSONObject.parseObject(s);
            JSONArray array = object.getJSONArray("apps");
            if (array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    // A new final object per entry, so each slot's click listener captures its own
                    // title and URL rather than the last entry's.
                    final ShareContent content = new ShareContent();
                    JSONObject obj = array.getJSONObject(i);
                    content.desc = obj.getString("desc");
                    content.img = obj.getString("img");
                    content.title = obj.getString("name");
                    content.url = obj.getString("url");

                    switch (i) {
                        case 0: {
                            RippleLayout iv6s = (RippleLayout) findViewById(R.id.main_ad_1);
                            iv6s.setVisibility(View.VISIBLE);
                            RippleLayout iv6 = (RippleLayout) findViewById(R.id.main_ad_2);
                            iv6.setVisibility(View.INVISIBLE);
                            // Loads the entry's img into the slot. Each slot's listener opens
                            // HelpItemActivity with this entry's name as title and its url.
                            BitmapUtils.setRoundIv(content.img, iv6s, this);
                            iv6s.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, HelpItemActivity.class);
                                    intent.putExtra("field_title", content.title);
                                    intent.putExtra("field_url", content.url);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;

                        case 1: {
                            RippleLayout iv = (RippleLayout) findViewById(R.id.main_ad_2);
                            iv.setVisibility(View.VISIBLE);
                            BitmapUtils.setRoundIv(content.img, iv, this);
                            iv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, HelpItemActivity.class);
                                    intent.putExtra("field_title", content.title);
                                    intent.putExtra("field_url", content.url);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;

                        case 2: {
                            RippleLayout iv6s = (RippleLayout) findViewById(R.id.main_ad_3);
                            iv6s.setVisibility(View.VISIBLE);
                            RippleLayout iv6 = (RippleLayout) findViewById(R.id.main_ad_4);
                            iv6.setVisibility(View.INVISIBLE);
                            BitmapUtils.setRoundIv(content.img, iv6s, this);
                            iv6s.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, HelpItemActivity.class);
                                    intent.putExtra("field_title", content.title);
                                    intent.putExtra("field_url", content.url);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;

                        case 3: {
                            RippleLayout iv = (RippleLayout) findViewById(R.id.main_ad_4);
                            iv.setVisibility(View.VISIBLE);
                            BitmapUtils.setRoundIv(content.img, iv, this);
                            iv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, HelpItemActivity.class);
                                    intent.putExtra("field_title", content.title);
                                    intent.putExtra("field_url", content.url);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;

                        case 4: {
                            RippleLayout iv6s = (RippleLayout) findViewById(R.id.main_ad_5);
                            iv6s.setVisibility(View.VISIBLE);
                            RippleLayout iv6 = (RippleLayout) findViewById(R.id.main_ad_6);
                            iv6.setVisibility(View.INVISIBLE);
                            BitmapUtils.setRoundIv(content.img, iv6s, this);
                            iv6s.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, HelpItemActivity.class);
                                    intent.putExtra("field_title", content.title);
                                    intent.putExtra("field_url", content.url);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;

                        case 5: {
                            RippleLayout iv = (RippleLayout) findViewById(R.id.main_ad_6);
                            iv.setVisibility(View.VISIBLE);
                            BitmapUtils.setRoundIv(content.img, iv, this);
                            iv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, HelpItemActivity.class);
                                    intent.putExtra("field_title", content.title);
                                    intent.putExtra("field_url", content.url);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;

                        case 6: {
                            RippleLayout iv6s = (RippleLayout) findViewById(R.id.main_ad_7);
                            iv6s.setVisibility(View.VISIBLE);
                            RippleLayout iv6 = (RippleLayout) findViewById(R.id.main_ad_8);
                            iv6.setVisibility(View.INVISIBLE);
                            BitmapUtils.setRoundIv(content.img, iv6s, this);
                            iv6s.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, HelpItemActivity.class);
                                    intent.putExtra("field_title", content.title);
                                    intent.putExtra("field_url", content.url);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;

                        case 7: {
                            RippleLayout iv = (RippleLayout) findViewById(R.id.main_ad_8);
                            iv.setVisibility(View.VISIBLE);
                            BitmapUtils.setRoundIv(content.img, iv, this);
                            iv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, HelpItemActivity.class);
                                    intent.putExtra("field_title", content.title);
                                    intent.putExtra("field_url", content.url);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;

                        // Same pairing as the even cases above, with the order swapped: main_ad_10
                        // is hidden first and main_ad_9 receives the entry.
                        case 8: {
                            RippleLayout iv6s = (RippleLayout) findViewById(R.id.main_ad_10);
                            iv6s.setVisibility(View.INVISIBLE);
                            RippleLayout iv6 = (RippleLayout) findViewById(R.id.main_ad_9);
                            iv6.setVisibility(View.VISIBLE);
                            BitmapUtils.setRoundIv(content.img, iv6, this);
                            iv6.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, HelpItemActivity.class);
                                    intent.putExtra("field_title", content.title);
                                    intent.putExtra("field_url", content.url);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;

                        case 9: {
                            RippleLayout iv = (RippleLayout) findViewById(R.id.main_ad_10);
                            iv.setVisibility(View.VISIBLE);
                            BitmapUtils.setRoundIv(content.img, iv, this);
                            iv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MainActivity.this, HelpItemActivity.class);
                                    intent.putExtra("field_title", content.title);
                                    intent.putExtra("field_url", content.url);
                                    startActivity(intent);
                                }
                            });
                        }
                        break;
                    }
                }

            }
        } catch (Exception e) {
        }
    }


}
