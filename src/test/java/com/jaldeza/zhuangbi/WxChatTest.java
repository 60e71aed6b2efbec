/*
 * Drives the chat composer from the main screen through the Screens helpers. Each item is added by
 * choosing a kind in the add dialog, filling the add screen and handing its result back to
 * WxDhActivity, whose list is then laid out and read row by row. Pictures come from a PNG written
 * to disk and returned as the system picker would, then awaited from the image loader's threads.
 * Tests go on to the info screen and the generated CreatWxDhActivity, whose rows describe()
 * reduces to a side and the visible texts.
 */
package com.jaldeza.zhuangbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.activity.AlbumActivity;
import com.jaldeza.zhuangbi.activity.InfoActivity;
import com.jaldeza.zhuangbi.activity.LxrAddActivity;
import com.jaldeza.zhuangbi.activity.WxDhActivity;
import com.jaldeza.zhuangbi.activity.create.CreatWxDhActivity;
import com.jaldeza.zhuangbi.addact.AddPicActivity;
import com.jaldeza.zhuangbi.addact.AddRedActivity;
import com.jaldeza.zhuangbi.addact.AddTextActivity;
import com.jaldeza.zhuangbi.addact.AddTransActivity;
import com.jaldeza.zhuangbi.addact.AddVoiceActitiy;
import com.jaldeza.zhuangbi.utils.Cansu;
import com.jaldeza.zhuangbi.wx.WXMessageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The WeChat chat composer from the main screen: add screens, the list, saving, chat info, the generated chat. */
@RunWith(RobolectricTestRunner.class)
public class WxChatTest {

    /**
     * Clicks the main screen's WeChat button and takes the WxDhActivity it started; the overload
     * below starts a fresh main screen first.
     */
    static WxDhActivity openChat(MainActivity main) {
        Screens.click(main, R.id.main_wechat);
        return Screens.follow(main, WxDhActivity.class);
    }

    static WxDhActivity openChat() {
        return openChat(Screens.start(MainActivity.class, new Intent()));
    }

    /** Add button, then one choice of ChatItemDialog. */
    static <T extends Activity> T choose(WxDhActivity wx, int choice, Class<T> type) {
        // Opens the add-item dialog, clicks the chosen entry in it, and follows to the add screen
        // that entry started.
        Screens.click(wx, R.id.chat_btn_add);
        tap(ShadowDialog.getLatestDialog(), choice);
        return Screens.follow(wx, type);
    }

    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Screens.idle();
    }

    static void use(WxDhActivity wx, Activity add) {
        // The add screen's use button sets its result, and returnResult delivers it to wx, which
        // adds the row.
        Screens.click(add, R.id.add_btn_use);
        Screens.returnResult(wx, add);
    }

    /** An add screen with one text field filled in, sent by the other side unless {@code mine}. */
    static void add(WxDhActivity wx, int choice, Class<? extends Activity> type, int field, String value, boolean mine) {
        // Only the opposite side is ever clicked, so mine relies on the side the add screen starts
        // with.
        Activity add = choose(wx, choice, type);
        Screens.type(add, field, value);
        if (!mine) {
            Screens.click(add, R.id.add_btn_opposite);
        }
        use(wx, add);
    }

    /** AlbumActivity as {@code caller} started it, answered by the system picker with a 60x40 PNG. */
    static void pick(Activity caller) throws Exception {
        // The PNG goes in the caller's files dir. The caller must already have been clicked so
        // that it started AlbumActivity.
        File file = new File(caller.getFilesDir(), "pic.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        AlbumActivity album = Screens.follow(caller, AlbumActivity.class);
        // AlbumActivity itself starts the system picker for a result; the test answers that
        // request with the file's URI, as the picker would.
        Intent picker = shadowOf(album).getNextStartedActivityForResult().intent;
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Then the album's own result, carrying the chosen picture, is handed back to the caller.
        Screens.returnResult(caller, album);
    }

    static ListView list(WxDhActivity wx) {
        ListView lv = (ListView) wx.findViewById(R.id.chat_listview);
        // A ListView creates child views only for rows that fit after layout, so it is given a
        // fixed 720 by 3000 box. Without it getChildCount() stays 0, and rows beyond the height
        // would be missing.
        lv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 720, 3000);
        return lv;
    }

    static List<String> rows(WxDhActivity wx) {
        ListView lv = list(wx);
        List<String> rows = new ArrayList<String>();
        // One string per laid-out row, taken from its item_content text; for example, a transfer
        // of 88 reads "[转账]88元".
        for (int i = 0; i < lv.getChildCount(); i++) {
            rows.add(((TextView) lv.getChildAt(i).findViewById(R.id.item_content)).getText().toString());
        }
        return rows;
    }

    /** Waits for the image loader's worker thread to hand a picture to {@code iv} on the main looper. */
    static Bitmap loaded(final ImageView iv) throws InterruptedException {
        // The instanceof check alone is not enough: imageRes must also be 0 or less, so a drawable
        // set from a resource id does not count as the loaded picture. The result of await is not
        // checked, so a timeout shows up as a failing cast or assert.
        Screens.await(10000, () -> iv.getDrawable() instanceof BitmapDrawable && Screens.imageRes(iv) <= 0);
        return ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    /** What a row of the generated chat shows: its side (L/R, by where the portrait sits) and its visible texts. */
    static String describe(View child) {
        // Rows that are not WXMessageView are plain TextViews, such as the time "12:30" or a
        // notice line, and are described by their text alone.
        if (!(child instanceof WXMessageView)) {
            return ((TextView) child).getText().toString();
        }
        ViewGroup row = (ViewGroup) ((ViewGroup) child).getChildAt(0);
        // The portrait ImageView sits after the content on the right side and before it on the
        // left. An ImageView in slot 1 therefore means "R" with the content column in slot 0;
        // otherwise the column is slot 1.
        boolean right = row.getChildAt(1) instanceof ImageView;
        ViewGroup column = (ViewGroup) row.getChildAt(right ? 0 : 1);
        // Starts with the content view's class name, then its texts; for example "R WXTextView
        // 你好[微笑]".
        return (right ? "R " : "L ") + texts(column.getChildAt(0), new StringBuilder(column.getChildAt(0).getClass().getSimpleName()));
    }

    static StringBuilder texts(View v, StringBuilder out) {
        // Only visible, non-empty TextViews contribute, in depth-first order, so hidden labels in
        // a layout never reach the expected strings.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).length() > 0) {
            out.append(' ').append(((TextView) v).getText());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void addScreensBringEachKindIntoTheList() throws Exception {
        WxDhActivity wx = openChat();

        AddTextActivity text = choose(wx, R.id.select_text, AddTextActivity.class);
        Screens.type(text, R.id.text_ed, "你好");
        // The emoji with tag 0 appends "[微笑]" to the typed text, as the expected first row shows.
        text.findViewById(R.id.emoj_viewpager).findViewWithTag(0).performClick();
        Screens.click(text, R.id.ed_time);
        // Confirming the time dialog without turning a wheel gives "12:30".
        tap(ShadowDialog.getLatestDialog(), R.id.select_time_ensure);
        assertEquals("12:30", Screens.text(text, R.id.ed_time));
        assertEquals(View.VISIBLE, text.findViewById(R.id.add_time_clean).getVisibility());
        Screens.click(text, R.id.add_time_clean);
        // Advances the main looper's clock by 300 ms, so delayed work posted by the clean click
        // runs before the field is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("", Screens.text(text, R.id.ed_time));
        assertEquals(View.GONE, text.findViewById(R.id.add_time_clean).getVisibility());
        use(wx, text);
        add(wx, R.id.select_text, AddTextActivity.class, R.id.text_ed, "在吗", false);

        add(wx, R.id.select_voice, AddVoiceActitiy.class, R.id.ed_voice_time, "7", true);
        add(wx, R.id.select_voice, AddVoiceActitiy.class, R.id.ed_voice_time, "60", false);
        // One picture per side; unlike add(), each side is clicked explicitly here.
        for (boolean mine : new boolean[] {true, false}) {
            AddPicActivity pic = choose(wx, R.id.select_picture, AddPicActivity.class);
            Screens.click(pic, R.id.pic_select);
            pick(pic);
            // 60 is the width of the PNG pick() wrote, so this shows the picked file reached the
            // preview.
            assertEquals(60, loaded((ImageView) pic.findViewById(R.id.pic_iv)).getWidth());
            Screens.click(pic, mine ? R.id.add_btn_myself : R.id.add_btn_opposite);
            use(wx, pic);
        }
        add(wx, R.id.select_redpacket, AddRedActivity.class, R.id.ed_red_inform, "恭喜发财", true);
        // An empty message is accepted. The side decides the row text: mine shows [发送红包], the
        // other side [接收红包].
        add(wx, R.id.select_redpacket, AddRedActivity.class, R.id.ed_red_inform, "", false);
        add(wx, R.id.select_transfer, AddTransActivity.class, R.id.ed_trans_inform, "88", true);
        add(wx, R.id.select_transfer, AddTransActivity.class, R.id.ed_trans_inform, "0.5", false);

        // Rows keep the order they were added in. Voice rows show seconds with a double quote,
        // transfers append 元, and pictures show just [图片].
        assertEquals(Arrays.asList("你好[微笑]", "在吗", "[语音]7\"", "[语音]60\"", "[图片]", "[图片]",
                "[发送红包]", "[接收红包]", "[转账]88元", "[转账]0.5元"), rows(wx));
        TextView first = (TextView) list(wx).getChildAt(0).findViewById(R.id.item_content);
        // The emoji is drawn as exactly one ImageSpan, even though the row's text reads "你好[微笑]".
        assertEquals(1, ((Spanned) first.getText()).getSpans(0, first.length(), ImageSpan.class).length);
    }

    @Test
    public void listRowsAreDeletedAndClearedAfterAsking() {
        WxDhActivity wx = openChat();
        View noItems = wx.findViewById(R.id.chat_no_inform_layout);
        // With an empty list the help button shows a notice dialog with R.string.zwdhnr; further
        // down, with rows present, the same button asks whether to clear.
        Screens.click(wx, R.id.iv_help);
        Dialog nothing = ShadowDialog.getLatestDialog();
        assertEquals(wx.getString(R.string.zwdhnr), ((TextView) nothing.findViewById(R.id.select_content)).getText().toString());
        tap(nothing, R.id.know_layout);
        assertEquals(View.VISIBLE, noItems.getVisibility());

        add(wx, R.id.select_text, AddTextActivity.class, R.id.text_ed, "一", true);
        add(wx, R.id.select_voice, AddVoiceActitiy.class, R.id.ed_voice_time, "3", true);
        add(wx, R.id.select_transfer, AddTransActivity.class, R.id.ed_trans_inform, "5", true);
        assertEquals(View.GONE, noItems.getVisibility());
        // Deletes the second row, the 3-second voice, leaving the first and third.
        list(wx).getChildAt(1).findViewById(R.id.item_delete).performClick();
        Screens.idle();
        assertEquals(Arrays.asList("一", "[转账]5元"), rows(wx));

        Screens.click(wx, R.id.iv_help);
        // Confirming the clear dialog empties the list and brings the empty-list layout back.
        tap(ShadowDialog.getLatestDialog(), R.id.select_jt_ensure);
        assertEquals(Arrays.asList(), rows(wx));
        assertEquals(View.VISIBLE, noItems.getVisibility());
    }

    @Test
    public void leavingSavesTheListAndReopeningShowsItInOrder() {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        WxDhActivity wx = openChat(main);
        add(wx, R.id.select_transfer, AddTransActivity.class, R.id.ed_trans_inform, "9", true);
        add(wx, R.id.select_text, AddTextActivity.class, R.id.text_ed, "早[微笑]", false);
        add(wx, R.id.select_redpacket, AddRedActivity.class, R.id.ed_red_inform, "红包", false);
        add(wx, R.id.select_voice, AddVoiceActitiy.class, R.id.ed_voice_time, "15", true);
        // Leaving through chat_go_home finishes the screen.
        Screens.click(wx, R.id.chat_go_home);
        assertTrue(wx.isFinishing());

        // A new WxDhActivity, so its rows can only come from what was saved on leaving.
        WxDhActivity again = openChat(main);
        assertEquals(Arrays.asList("[转账]9元", "早[微笑]", "[接收红包]", "[语音]15\""), rows(again));
        assertEquals(View.GONE, again.findViewById(R.id.chat_no_inform_layout).getVisibility());
    }

    /** Through the contact editor: a typed name and a random portrait other than the current one; returns its drawable. */
    static int editSide(InfoActivity info, int side, String name) {
        // Opens the contact editor for one side, myself or opposite, from the info screen.
        Screens.click(info, side);
        LxrAddActivity lxr = Screens.follow(info, LxrAddActivity.class);
        Screens.click(lxr, R.id.lxr_add_name_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.select_name)).setText(name);
        tap(dialog, R.id.select_name_ensure);
        ImageView portrait = (ImageView) lxr.findViewById(R.id.lxr_add_iv);
        int before = Screens.imageRes(portrait);
        // Random picks may repeat the current portrait, so the test clicks until it changes.
        do {
            Screens.click(lxr, R.id.lxr_random_iv);
        } while (Screens.imageRes(portrait) == before);
        Screens.click(lxr, R.id.lxr_btn_add);
        Screens.returnResult(info, lxr);
        // Read after the editor has returned its result; the editor's view still holds the picked
        // resource.
        return Screens.imageRes(portrait);
    }

    @Test
    public void chatInfoChangesNamesPortraitsAndBackground() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        WxDhActivity wx = openChat(main);
        add(wx, R.id.select_text, AddTextActivity.class, R.id.text_ed, "我的", true);
        add(wx, R.id.select_text, AddTextActivity.class, R.id.text_ed, "你的", false);
        Screens.click(wx, R.id.chat_btn_information);
        InfoActivity info = Screens.follow(wx, InfoActivity.class);
        int mine = editSide(info, R.id.inform_btn_myself_iv, "小明");
        int theirs = editSide(info, R.id.inform_btn_opposite_iv, "小红");
        Screens.click(info, R.id.inform_btn_back_iv);
        // The background comes from the album: the 60x40 PNG, checked by width here and by its
        // height of 40 on the generated chat.
        tap(ShadowDialog.getLatestDialog(), R.id.select_album);
        pick(info);
        assertEquals(60, loaded((ImageView) info.findViewById(R.id.inform_iv_back)).getWidth());
        Screens.click(info, R.id.inform_btn_back);
        // The info screen ends with result code 6. returnResult then applies the new names and
        // portraits to the chat screen.
        assertEquals(6, shadowOf(info).getResultCode());
        Screens.returnResult(wx, info);
        assertEquals(mine, Screens.imageRes((ImageView) wx.findViewById(R.id.chat_iv_myself)));
        assertEquals(theirs, Screens.imageRes((ImageView) wx.findViewById(R.id.chat_iv_opposite)));

        Screens.click(wx, R.id.chat_btn_create);
        CreatWxDhActivity chat = Screens.follow(wx, CreatWxDhActivity.class);
        assertEquals("小红", Screens.text(chat, R.id.wx_name));
        assertEquals(40, loaded((ImageView) chat.findViewById(R.id.wx_backIv)).getHeight());
        ViewGroup items = (ViewGroup) chat.findViewById(R.id.wx_layout);
        // Item 0 was added as mine and item 1 by the other side, so each shows that side's new
        // portrait.
        assertEquals(mine, Screens.imageRes(((WXMessageView) items.getChildAt(0)).getHeadPortrait()));
        assertEquals(theirs, Screens.imageRes(((WXMessageView) items.getChildAt(1)).getHeadPortrait()));

        // Leaving saves the chat info too, so the reopened chat's info screen shows both names and
        // portraits again.
        Screens.click(wx, R.id.chat_go_home);
        WxDhActivity again = openChat(main);
        Screens.click(again, R.id.chat_btn_information);
        info = Screens.follow(again, InfoActivity.class);
        assertEquals("小明", Screens.text(info, R.id.inform_tv_myself));
        assertEquals("小红", Screens.text(info, R.id.inform_tv_opposite));
        assertEquals(mine, Screens.imageRes((ImageView) info.findViewById(R.id.inform_iv_myself)));
        assertEquals(theirs, Screens.imageRes((ImageView) info.findViewById(R.id.inform_iv_opposite)));
        Screens.click(info, R.id.inform_btn_back_iv);
        // select_photo puts back R.drawable.img_10000, and the generated chat then has no
        // background drawable at all.
        tap(ShadowDialog.getLatestDialog(), R.id.select_photo);
        assertEquals(R.drawable.img_10000, Screens.imageRes((ImageView) info.findViewById(R.id.inform_iv_back)));
        Screens.click(info, R.id.inform_btn_back);
        Screens.returnResult(again, info);
        Screens.click(again, R.id.chat_btn_create);
        assertNull(((ImageView) Screens.follow(again, CreatWxDhActivity.class).findViewById(R.id.wx_backIv)).getDrawable());
    }

    @Test
    public void generatedChatShowsEveryItemInOrder() throws Exception {
        WxDhActivity wx = openChat();
        AddTextActivity text = choose(wx, R.id.select_text, AddTextActivity.class);
        // Typed directly here, the [微笑] code still becomes an ImageSpan, which the end of the test
        // checks.
        Screens.type(text, R.id.text_ed, "你好[微笑]");
        Screens.click(text, R.id.ed_time);
        tap(ShadowDialog.getLatestDialog(), R.id.select_time_ensure);
        use(wx, text);
        for (String length : new String[] {"2", "30"}) {
            AddVoiceActitiy voice = choose(wx, R.id.select_voice, AddVoiceActitiy.class);
            Screens.type(voice, R.id.ed_voice_time, length);
            Screens.click(voice, R.id.add_btn_opposite);
            // Only the 30-second voice gets voice_receiver clicked; the end of the test shows it
            // is the one with the red dot.
            if (length.equals("30")) {
                Screens.click(voice, R.id.voice_receiver);
            }
            use(wx, voice);
        }
        AddPicActivity pic = choose(wx, R.id.select_picture, AddPicActivity.class);
        Screens.click(pic, R.id.pic_select);
        pick(pic);
        use(wx, pic);
        AddRedActivity red = choose(wx, R.id.select_redpacket, AddRedActivity.class);
        Screens.type(red, R.id.ed_red_inform, "大吉大利");
        Screens.click(red, R.id.add_btn_opposite);
        Screens.click(red, R.id.red_receiver);
        use(wx, red);
        AddTransActivity trans = choose(wx, R.id.select_transfer, AddTransActivity.class);
        Screens.type(trans, R.id.ed_trans_inform, "88");
        Screens.click(trans, R.id.trans_receiver);
        use(wx, trans);

        Screens.click(wx, R.id.chat_btn_create);
        CreatWxDhActivity chat = Screens.follow(wx, CreatWxDhActivity.class);
        ViewGroup items = (ViewGroup) chat.findViewById(R.id.wx_layout);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < items.getChildCount(); i++) {
            shown.add(describe(items.getChildAt(i)));
        }
        // The text item's time gives the leading "12:30" row. The red packet with red_receiver
        // adds the notice row after it. The transfer with trans_receiver gives two rows: mine
        // sending, then the other side's "已收钱". Default sides and the default name 微商作图神器 fill in
        // the rest.
        assertEquals(Arrays.asList("12:30", "R WXTextView 你好[微笑]", "L WXVoiceView 2\"", "L WXVoiceView 30\"",
                "R WXPictureView", "L WXRedpacketView 大吉大利 领取红包 微信红包", "你领取了微商作图神器的红包",
                "R WXTransView 转账给微商作图神器 ￥88.00 微信转账", "L WXTransView 已收钱 ￥88.00 微信转账"), shown);
        assertEquals("微商作图神器", Screens.text(chat, R.id.wx_name));

        // Item 1 is on the right, so its content column is slot 0 of the row. The path goes row,
        // column, WXTextView, then the TextView holding the text.
        TextView said = (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) items.getChildAt(1)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(1, ((Spanned) said.getText()).getSpans(0, said.length(), ImageSpan.class).length);
        TextView heard = (TextView) items.getChildAt(2).findViewById(R.id.right_voice_long);
        TextView unheard = (TextView) items.getChildAt(3).findViewById(R.id.right_voice_long);
        // The 30-second voice's bubble allows a larger max width than the 2-second one.
        assertTrue(((TextView) items.getChildAt(3).findViewById(R.id.right_margin)).getMaxWidth()
                > ((TextView) items.getChildAt(2).findViewById(R.id.right_margin)).getMaxWidth());
        // The 2-second voice, without voice_receiver, has no right-hand drawable; the 30-second
        // one carries voice_circle_red_shape.
        assertNull(heard.getCompoundDrawables()[2]);
        assertEquals(R.drawable.voice_circle_red_shape, shadowOf(unheard.getCompoundDrawables()[2]).getCreatedFromResId());
    }
}
