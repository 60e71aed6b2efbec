/*
 * Holds app-wide constants, lazily cached device facts, and builders for signed server request
 * URLs. Each URL builder appends an api_sign, hashed through StringUtils.getMD5Str32byte from the
 * action word joined to a fixed string. The login-type builders also add a param_sign hashed from
 * the credentials. getUA builds a user-agent from the WebView default plus channel, device ID and
 * version name, each from its own cached getter, and falls back to the KEY_UA preference when
 * nothing is built. The cached values sit in public static fields with no locking, so concurrent
 * first calls may each compute them.
 */
package com.jaldeza.zhuangbi.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jaldeza.zhuangbi.GlobApp;
import com.jaldeza.zhuangbi.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Every member is static; callers use the class directly and no instance state exists.
 */
public class Cansu {
    public static final String APPNAME = "ZBJT";
    public static final String FLAG_FINISH = "flag_finish";
    public static final String FLAG_INTO = "flag_into";
    public static final String IS_FIRST = "is_first";
    public static final String IS_AD = "is_ad";
    public static final String HTTP_URL_JTFF = "http://dwz.cn/2UNwIh";
    public static final String HTTP_URL_BBSM = "http://dwz.cn/2UNxgb";

    public static final String adItem_ADID = "YOUR_AD_ITEM_ID";
    public static final String adMain_ADID = "YOUR_AD_MAIN_ID";

    public static final String UPDATE_URL = "http://update.app.example/android/zhuangbi.json";

    // 文件路径前缀
    public static final String FILE_PIX = "file://";
    // 图片裁剪后的返回码
    public static final int CROP_RESULT_CODE = 3;
    // 打开相册的请求码
    public static final int START_ALBUM_REQUESTCODE = 2;

    // =============================================逗人
    // 注册登录=================================================
    public static final String HTTP_DR_DO = "/v1/login/index?do=login&api_sign=";
    public static final String HTTP_ZC_DO = "/v1/login/index?do=register&api_sign=";
    /**
     * Base for every URL built below; the path constants start with a slash and already end in
     * api_sign=, so a builder only appends the hash.
     */
    public static final String HTTP_MAIN = "https://api.app.example";

    public static final String AREA_ZC_USERNAME = "area_zc_username";
    public static final String AREA_ZC_PASSWORD = "area_zc_password";

    // ============================================== 理财
    // ==================================================================
    public static final String AREA_SFB_ZHYE = "area_zfb_zhye";
    public static final String AREA_ZFB_YEB_ZJE = "area_zfb_yeb_zje";

    public static final String AREA_ZFB_YEB_MIN = "area_zfb_yeb_min";
    public static final String AREA_ZFB_YEB_MAX = "area_zfb_yeb_max";

    public static final String AREA_ZFB_YEB_VALUES1 = "area_zfb_yeb_values1";
    public static final String AREA_ZFB_YEB_VALUES2 = "area_zfb_yeb_values2";
    public static final String AREA_ZFB_YEB_VALUES3 = "area_zfb_yeb_values3";
    public static final String AREA_ZFB_YEB_VALUES4 = "area_zfb_yeb_values4";
    public static final String AREA_ZFB_YEB_VALUES5 = "area_zfb_yeb_values5";
    public static final String AREA_ZFB_YEB_VALUES6 = "area_zfb_yeb_values6";
    public static final String AREA_ZFB_YEB_VALUES7 = "area_zfb_yeb_values7";

    public static final String AREA_ZFB_YEB_LJSY = "area_zfb_yeb_ljsy";
    public static final String AREA_ZFB_YEB_WFSY = "area_zfb_yeb_wfsy";

    public static final String AREA_SFB_CJSJ = "area_sfb_cjsj";
    public static final String AREA_SFB_FCMX = "area_sfb_fcmx";
    public static final String AREA_SFB_ISZ = "area_zfb_isz";
    public static final String AREA_SFB_IVURL = "area_zfb_ivurl";
    public static final String AREA_SFB_JFB = "area_zfb_jfb";
    public static final String AREA_SFB_JYZT = "area_sfb_jyzt";
    public static final String AREA_SFB_LIYOU = "area_sfb_liyou";
    public static final String AREA_SFB_NUMBER = "area_sfb_number";
    public static final String AREA_SFB_USERMAIL = "area_sfb_usermail";
    public static final String AREA_SFB_USERNAME = "area_zfb_username";
    public static final String AREA_SFB_YH = "area_sfb_yh";
    public static final String AREA_SFB_YXCWH = "area_sfb_yxcwh";
    public static final String AREA_SFB_ZCJE = "area_sfb_zcje";
    /**
     * Fifty-one drawable IDs, img_10000 through img_10050, so valid indexes run from 0 to 50.
     */
    public static int[] LxrPortraitIDs = {R.drawable.img_10000, R.drawable.img_10001, R.drawable.img_10002,
            R.drawable.img_10003, R.drawable.img_10004, R.drawable.img_10005, R.drawable.img_10006,
            R.drawable.img_10007, R.drawable.img_10008, R.drawable.img_10009, R.drawable.img_10010,
            R.drawable.img_10011, R.drawable.img_10012, R.drawable.img_10013, R.drawable.img_10014,
            R.drawable.img_10015, R.drawable.img_10016, R.drawable.img_10017, R.drawable.img_10018,
            R.drawable.img_10019, R.drawable.img_10020, R.drawable.img_10021, R.drawable.img_10022,
            R.drawable.img_10023, R.drawable.img_10024, R.drawable.img_10025, R.drawable.img_10026,
            R.drawable.img_10027, R.drawable.img_10028, R.drawable.img_10029, R.drawable.img_10030,
            R.drawable.img_10031, R.drawable.img_10032, R.drawable.img_10033, R.drawable.img_10034,
            R.drawable.img_10035, R.drawable.img_10036, R.drawable.img_10037, R.drawable.img_10038,
            R.drawable.img_10039, R.drawable.img_10040, R.drawable.img_10041, R.drawable.img_10042,
            R.drawable.img_10043, R.drawable.img_10044, R.drawable.img_10045, R.drawable.img_10046,
            R.drawable.img_10047, R.drawable.img_10048, R.drawable.img_10049, R.drawable.img_10050};

    /**
     * Eighty-two names with repeats near the end; because this is longer than LxrPortraitIDs, an
     * index shared by both arrays must stay below 51 to reach both.
     */
    public static String[] LxrNames = {"微商截图王", "楚小沐", "文杰", "小四", "晴天", "幽默姐姐", "小琳儿", "佳", "Abby", "小路", "辰逸", "夏末",
            "哈娜", "周娟", "莎莎", "黄妙", "之然", "何煜", "Evo", "桃子", "思睿", "鬼鬼", "Gina", "小北", "纳米", "伊人醉", "香香",
            "胡轩", "潇潇", "Hannah", "关静宇", "萌", "致远", "茉莉", "子骞", "可儿", "苹果", "思颖", "樱芷月", "红豆", "成美", "小伶",
            "Bonnie", "苏菲", "黎昕", "白卉", "Carry", "张茜", "何秀丽", "糖糖", "常美倩", "晓晓", "映真", "Daisy", "慕儿", "佑怡", "樱芷月",
            "海莲", "Ella", "燕子", "晨曦", "张雪琪", "昊飞 ", "姗姗", "Vicky", "林奈媛", "听薇", "谷兰", "曼", "王沛蕊", "Irene",
            "陈南真", "白凡", "玛丽", "Irene", "陈南真", "白凡", "玛丽", "Irene", "陈南真", "白凡", "玛丽"};
    /**
     * Mixes e-mail-style and phone-style strings, some repeated; nothing in the array tells the
     * two kinds apart.
     */
    public static String[] UserMails = {"user01@mail.example", "13800000001", "user02@mail.example", "13800000002",
            "user03@mail.example", "13800000003", "user04@mail.example", "13800000004", "user05@mail.example", "13800000005",
            "13800000006", "user06@mail.example", "user07@mail.example", "user08@mail.example", "13800000007", "13800000005",
            "user09@mail.example", "user05@mail.example", "13800000006", "user10@mail.example", "13800000008", "13800000009",
            "user03@mail.example", "user11@mail.example", "user12@mail.example", "13800000010", "13800000011", "13800000012",
            "13800000013", "user13@mail.example", "13800000014", "13800000015", "13800000016", "user14@mail.example",
            "1380000017", "13800000018", "user15@mail.example", "13800000019", "user16@mail.example", "13800000020",
            "13800000021", "13800000022", "user17@mail.example", "13800000023", "13800000024", "13800000025",
            "user18@mail.example", "user15@mail.example", "13800000026", "user19@mail.example", "13800000027",
            "user20@mail.example", "13800000003", "user21@mail.example"};

    public static final String AREA_WX_ZZSQSJ = "area_wx_zzsqsj";
    public static final String AREA_WX_ZZZZSJ = "area_wx_zzzzsj";
    public static final String AREA_WX_ZZJYZT = "area_wx_zzjyzt";

    public static final String AREA_WX_TXJE = "area_wx_txje";
    public static final String AREA_WX_TXSF = "area_wx_txsf";

    public static final String AREA_WX_ZZNUMBER = "area_wx_zznumber";
    public static final String AREA_WX_ZZISZR = "area_wx_zziszr";
    public static final String AREA_WX_ZZNAME = "area_wx_zzname";
    public static final String AREA_WX_LQGZ = "area_wx_lqgz";

    public static final String AREA_WX_LQ = "area_wx_lq";

    public static final String AREA_WX_YHCWH = "area_wx_yhcwh";

    /**
     * Eleven names in the same order as YingHangIDs (abc, boc, ccb and so on), so index i names
     * the bank whose icon is YingHangIDs[i].
     */
    public static final String[] WxYingHangs = {"中国农业银行", "中国银行", "中国建设银行", "招商银行", "中国民生银行", "交通银行", "华夏银行", "中国工商银行",
            "中国邮政储蓄", "浦发银行", "农村信用社"};
    // ===========================================钱宝=========================================================================

    public static final String[] ZfbYingHangs = {"农业银行", "中国银行", "建设银行", "招商银行", "民生银行", "交通银行", "华夏银行", "工商银行",
            "中国邮政储蓄", "浦发银行", "农村信用社"};
    /**
     * Icon list shared by index with both WxYingHangs and ZfbYingHangs, eleven entries each;
     * reordering one array without the others pairs names with the wrong icons.
     */
    public static final int[] YingHangIDs = {R.drawable.bank_abc, R.drawable.bank_boc, R.drawable.bank_ccb,
            R.drawable.bank_cmb, R.drawable.bank_cmbc, R.drawable.bank_comm, R.drawable.bank_hxbank,
            R.drawable.bank_icbc, R.drawable.bank_psbc, R.drawable.bank_spdb, R.drawable.bank_ydrcb};

    // ===========================================QQ钱包===============================
    public static final String[] QQYingHangs = {"农业银行", "中国银行", "建设银行", "招商银行", "民生银行", "交通银行", "华夏银行", "工商银行",
            "中国邮政储蓄", "浦发银行", "农村信用社", "平安银行"};

    /**
     * Twelve entries matching QQYingHangs by index; some slots use qqbank_ drawables, and the rest
     * reuse the bank_ ones from YingHangIDs.
     */
    public static final int[] QQYingHangIDs = {R.drawable.qqbank_abc, R.drawable.qqbank_boc, R.drawable.qqbank_ccb,
            R.drawable.qqbank_cmb, R.drawable.bank_cmbc, R.drawable.bank_comm, R.drawable.bank_hxbank,
            R.drawable.qqbank_icbc, R.drawable.bank_psbc, R.drawable.bank_spdb, R.drawable.bank_ydrcb,
            R.drawable.qqbank_pingan};

    /**
     * Background per bank, also twelve entries under the same index, with many banks sharing
     * btn_qqqianbao_d.
     */
    public static final int[] QQYingHangBgIDs = {R.drawable.btn_qqqianbao_i, R.drawable.btn_qqqianbao_h,
            R.drawable.btn_qqqianbao_g, R.drawable.btn_qqqianbao_f, R.drawable.btn_qqqianbao_d,
            R.drawable.btn_qqqianbao_d, R.drawable.btn_qqqianbao_d, R.drawable.btn_qqqianbao_e,
            R.drawable.btn_qqqianbao_d, R.drawable.btn_qqqianbao_d, R.drawable.btn_qqqianbao_d,
            R.drawable.btn_qqqianbao_c};

    public static final String AREA_QQ_QQHBNUMBER = "area_qq_qqhbnumber";
    public static final String AREA_QQ_QQHBOPNAME = "area_qq_qqhbopname";
    public static final String AREA_QQ_QQHBMYNAME = "area_qq_qqhbmyname";
    public static final String AREA_QQ_QQHBTIME = "area_qq_qqhbtime";
    public static final String AREA_QQ_QQHBTEXT = "area_qq_qqhbtext";

    public static final String AREA_QQ_QQZZNAME = "area_qq_qqzzname";
    public static final String AREA_QQ_QQZZNUMBER = "area_qq_qqzznumber";
    public static final String AREA_QQ_QQZZISZR = "area_qq_qqzziszr";

    public static final String AREA_QQ_QQQBHYWH = "area_qq_qqqbhywh";
    public static final String AREA_QQ_QQYENUMBER = "area_qq_qqyenumber";
    public static final String AREA_QQ_QQQBQBYE = "area_qq_qqqbqbye";
    public static final String AREA_QQ_QQYEZH = "area_qq_qqyezh";
    public static final String AREA_QQ_QQQBZHYE = "area_qq_qqqbzhye";
    public static final String AREA_QQ_QQQBYHK = "area_qq_qqqbyhk";

    /**
     * Pool of display names whose later part repeats entries from LxrNames.
     */
    public static final String[] WXNames = {"花花花、小伙 ", "Au revoir、", "墨尔本╮情", "女人、玩的是命", "妞╮笑个 ", "一半╮眼线", "無盡透明的思念",
            "豆芽菜╮", "過客。", "solo", "粉红。顽皮豹", "恋人爱成路人", "放肆丶小侽人", "笑叹★尘世美", "孤单*无名指", "一生承诺 ", "▂_倥絔",
            "只求一份安定", "浮殇年華", "哭花了素颜、", "焚心劫", "习惯", "簡單灬愛", "残花为谁悲丶", "淡淡の、清香", "﹎℡默默的爱", "言己", "爱我所爱@",
            "姐抽的是寂寞", "黒色ン誘惑", "樱雪之城", "慢热型男", "石头队长再见了", "石头剪子布", "对半感情", "彼此爱人", "Vie", "颓废囧妳",
            "小二逼", "88招代理", "冰冰酱", "张小桌", "Hannah", "关静宇", "萌", "致远", "茉莉", "子骞", "可儿", "苹果", "思颖", "樱芷月", "红豆",
            "成美", "小伶", "Bonnie", "苏菲", "黎昕", "白卉", "Carry", "张茜", "何秀丽", "糖糖", "常美倩", "晓晓", "映真", "Daisy", "慕儿", "佑怡",
            "樱芷月", "海莲", "Ella", "燕子", "晨曦", "张雪琪", "昊飞 ", "姗姗", "Vicky", "林奈媛", "听薇", "谷兰", "曼", "王沛蕊", "Irene",
            "陈南真", "白凡", "玛丽"};

    /**
     * Null means not yet computed; once getChannel runs it is never null again, though any code
     * may reassign it because it is public.
     */
    public static String channel = null;

    /**
     * Scans the installed APK's ZIP entries once and caches the result in channel, so later calls
     * skip the file entirely.
     */
    public static String getChannel(Context mContext) {
        if (channel == null) {
            ZipFile zipfile = null;
            String sourceDir = mContext.getApplicationInfo().sourceDir;
            // Set before the scan so that an APK without a marker entry, or one that fails to
            // open, caches "0" and is not rescanned.
            channel = "0";
            try {
                zipfile = new ZipFile(sourceDir);// 获得APK文件

                Enumeration<?> entries = zipfile.entries();// 获得APK全部实体
                while (entries.hasMoreElements()) {// 遍历APK实体
                    ZipEntry ze = (ZipEntry) entries.nextElement();
                    String name = ze.getName();
                    // Matches the marker anywhere in the entry path, and the first match in ZIP
                    // entry order wins.
                    int biIndex = name.indexOf("mtchannel");// 查找渠道标记文件
                    if (biIndex >= 0) {// 渠道号取下划线之后的部分
                        // Takes everything after the first underscore in the whole path, e.g.
                        // "META-INF/mtchannel_abc" gives "abc"; a name with no underscore gives
                        // indexOf -1, so substring(0) returns the full path.
                        channel = name.substring(name.indexOf("_") + 1);
                        break;
                    }
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } finally {
                // Closing in finally releases the APK file handle whether the scan finished, broke
                // early or threw.
                if (zipfile != null) {
                    try {
                        zipfile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return channel;
    }

    /**
     * The api_sign depends only on the action word, so every call returns the same URL string.
     */
    public static String getAdUrl() {
        return HTTP_MAIN + "/v1/home/index?do=apps&api_sign=" + getAppsApiSign();
    }

    /**
     * Hash input is the action word, a '|' and a fixed string; the other *ApiSign methods follow
     * the same pattern with their own action word.
     */
    public static String getAppsApiSign() {
        return StringUtils.getMD5Str32byte("apps" + "|" + "API_SIGN_SECRET");
    }

    /**
     * Returns the full trade-creation URL, carrying only api_sign as a query parameter, rather
     * than an identifier.
     */
    public static String getTransId() {
        return HTTP_MAIN + "/v1/pay/trade?do=create&api_sign=" + getTransidApiSign();
    }

    /**
     * Credentials are URL-encoded in the query, but param_sign hashes the raw values, so the
     * server must decode before comparing; username "a&b" appears as a%26b while the hash input
     * starts "a&b&".
     */
    public static String getDrHttp(String username, String pwd) {
        return HTTP_MAIN + HTTP_DR_DO + getDRApiSign() + "&username=" + encode(username) + "&pwd=" + encode(pwd)
                + "&param_sign=" + getParamSign(username, pwd);
    }

    /**
     * param_sign covers only username and pwd; repwd and telname are sent without any signature
     * over them.
     */
    public static String getZcHttp(String username, String pwd, String repwd, String telname) {
        return HTTP_MAIN + HTTP_ZC_DO + getZCApiSign() + "&username=" + encode(username) + "&pwd=" + encode(pwd)
                + "&repwd=" + encode(repwd) + "&telname=" + encode(telname)
                + "&param_sign=" + getParamSign(username, pwd);
    }

    /** 查询参数按 utf-8 编码，&、#、+、空格和中文原样送到服务器 */
    private static String encode(String value) {
        // URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c" and Chinese characters
        // become %XX UTF-8 bytes; UTF-8 is a charset every Java platform must support, so the
        // raw-value fallback is not reached in practice.
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return value;
        }
    }

    private static String getTransidApiSign() {
        return StringUtils.getMD5Str32byte("create" + "|" + "API_SIGN_SECRET");
    }

    public static String getDRApiSign() {
        return StringUtils.getMD5Str32byte("login" + "|" + "API_SIGN_SECRET");
    }

    public static String getZCApiSign() {
        return StringUtils.getMD5Str32byte("register" + "|" + "API_SIGN_SECRET");
    }

    /**
     * The nickname is encoded inline with the same raw-value fallback as encode; only the token is
     * covered by param_sign, and headimgurl and nickname are not.
     */
    public static String getWXLoginUrl(String token, String headImgUrl, String nickName) {
        String nNickName = nickName;
        try {
            nNickName = URLEncoder.encode(nickName, "utf-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

        // The token is sent as the unionid parameter, and getParamSign(token) hashes its raw,
        // unencoded form.
        return HTTP_MAIN + "/v1/login/index?do=wxlogin&api_sign=" + getWXApiSign() + "&unionid=" + encode(token)
                + "&param_sign=" + getParamSign(token) + "&headimgurl=" + encode(headImgUrl) + "&nickname=" + nNickName;
    }

    /**
     * Like the other fixed-action builders, this adds no user parameters; only the api_sign
     * varies, and only by action word.
     */
    public static String getShareUrl() {
        return HTTP_MAIN + "/v2/user/index?do=shareinfo&api_sign=" + getShareApiSign();
    }

    public static String getUserUrl() {
        return HTTP_MAIN + "/v2/user/index?do=removead&api_sign=" + getUserApiSign();
    }

    private static String getWXApiSign() {
        return StringUtils.getMD5Str32byte("wxlogin" + "|" + "API_SIGN_SECRET");
    }

    private static String getShareApiSign() {
        return StringUtils.getMD5Str32byte("shareinfo" + "|" + "API_SIGN_SECRET");
    }

    private static String getUserApiSign() {
        return StringUtils.getMD5Str32byte("removead" + "|" + "API_SIGN_SECRET");
    }

    // 接口用
    public static String getParamSign(String username, String pwd) {
        // The '&' before '|' is part of the hash input, so username u and pwd p hash the literal
        // string "u&p&|PARAM_SIGN_SECRET"; changing separators or order breaks matching on the
        // server.
        return StringUtils.getMD5Str32byte(username + "&" + pwd + "&" + "|" + "PARAM_SIGN_SECRET");
    }

    /**
     * Single-value variant used for the WeChat login; token t hashes "t&|PARAM_SIGN_SECRET".
     */
    public static String getParamSign(String token) {
        return StringUtils.getMD5Str32byte(token + "&" + "|" + "PARAM_SIGN_SECRET");
    }

    /**
     * Caches the telephony device ID in IMEI after the first successful read; a failure returns
     * null without caching, so the next call tries again.
     */
    public static String getDeviceIMEI(Context mContext) {
        if (IMEI == null) {
            try {
                /**
                 * 获取手机imei
                 */
                TelephonyManager mTelephonyMgr = (TelephonyManager) mContext
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // Reading the device ID needs the phone-state permission; the SecurityException
                // thrown without it lands in the catch, and getDeviceId can itself return null,
                // which then stays uncached too.
                IMEI = mTelephonyMgr.getDeviceId();

            } catch (Exception e) {
                return null;
            }
        }
        return IMEI;
    }

    /**
     * Public and mutable; getUA embeds whatever it holds, so null shows up in the user-agent as
     * the text "null".
     */
    public static String IMEI = null;

    /**
     * Builds the UA through GlobApp.mContext only when UA is empty and that context exists;
     * otherwise it returns the current UA, which may still be null.
     */
    public static String getUa() {
        if (TextUtils.isNull(UA) && GlobApp.mContext != null) {
            UA = getUA(GlobApp.mContext);
            if (TextUtils.isNull(UA)) {
                // Falls back to the value stored under KEY_UA, with "" when none is stored.
                UA = PreferencesUtils.getString(GlobApp.mContext, KEY_UA, "");
            }
        }
        return UA;
    }

    /**
     * Caches packInfo.versionName after the first lookup; if the package lookup throws,
     * appVersionName stays null and the lookup repeats on the next call.
     */
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        if (appVersionName == null) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo;
            try {
                packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                appVersionName = packInfo.versionName;
            } catch (NameNotFoundException e) {

                e.printStackTrace();
            }

        }
        return appVersionName;
    }

    /**
     * Null until getVersionName succeeds.
     */
    private static String appVersionName;

    /**
     * Shared by getUa and getUA; once non-empty, both return it unchanged for the life of the
     * process.
     */
    private static String UA;

    /**
     * Builds the string only while UA is empty, then falls back to the KEY_UA preference if it is
     * still empty.
     */
    public static String getUA(Context mContext) {

        if (TextUtils.isNull(UA)) {

            // Constructs a WebView just to read its default user-agent, so this call belongs on
            // the main thread, where Android expects WebView use.
            WebView wb = new WebView(mContext);
            WebSettings wps =  wb.getSettings();
            UA = wps.getUserAgentString();

            // Each tag is appended with a ';' separator, giving "<webview
            // UA>;{clientTag:zbjt-android};{extendID:0};{token:null};{app_version:<versionName>};"
            // for an APK with no channel marker and no readable device ID.
            UA += ";{clientTag:zbjt-android}";
            UA += ";{extendID:" + getChannel(mContext) + "}";
            UA += ";{token:" + getDeviceIMEI(mContext) + "}";
            UA += ";{app_version:" + getVersionName(mContext) + "}";
            UA += ";";
            if(!TextUtils.isNull(UA)){
                UA = getUa();
            }
        }
        if(TextUtils.isNull(UA)){
            // Reached only when the build produced nothing; the preference value is returned as it
            // is and does not pass through the tag appending above.
            UA = PreferencesUtils.getString(mContext, KEY_UA, "");
        }

        return UA;
    }


    /**
     * Two cookie names kept together in one array; their order is fixed, so index 0 and index 1
     * each always refer to the same cookie.
     */
    public static final String KEY_COOKIES[] = {"wsjt_sign", "wsjt_uid"};

    /**
     * Preference key that getUa and getUA read as their fallback user-agent; this class only reads
     * it and never writes it.
     */
    public static final String KEY_UA = "ua";
}
