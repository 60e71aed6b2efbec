/*
 * Robolectric tests that drive the chat screen the way a user would. They open it with openChat,
 * pick an add screen with choose, type and click through Screens, and read the latest Toast. They
 * then return the add screen's result so the chat screen's rows can be compared as strings.
 * Dialogs are found with ShadowDialog and their buttons pressed with tap, and saving is checked by
 * reading the stored JSON through DataUtils.
 */
package com.jaldeza.zhuangbi;

import static com.jaldeza.zhuangbi.WxChatTest.add;
import static com.jaldeza.zhuangbi.WxChatTest.choose;
import static com.jaldeza.zhuangbi.WxChatTest.list;
import static com.jaldeza.zhuangbi.WxChatTest.openChat;
import static com.jaldeza.zhuangbi.WxChatTest.rows;
import static com.jaldeza.zhuangbi.WxChatTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.jaldeza.zhuangbi.activity.WxDhActivity;
import com.jaldeza.zhuangbi.addact.AddPicActivity;
import com.jaldeza.zhuangbi.addact.AddTextActivity;
import com.jaldeza.zhuangbi.addact.AddTransActivity;
import com.jaldeza.zhuangbi.addact.AddVoiceActitiy;
import com.jaldeza.zhuangbi.data.DataUtils;
import com.jaldeza.zhuangbi.view.TimePickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules the chat composer rests on: voice range, refused input, emoji delete, time picker, saved JSON, saving on leave, the no-items layout. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    /**
     * Empty input has its own message. Zero, 61, letters and a number too large for int share the
     * range message, and after each the screen stays open and is left with go_home before the next
     * try. Then both bounds, 1 and 60, are accepted and shown as [语音]N".
     */
    @Test
    public void voiceLengthMustBeOneToSixty() {
        WxDhActivity wx = openChat();
        String[][] refused = {{"", "语音长度不能为空"}, {"0", "语音长度为1~60"}, {"61", "语音长度为1~60"},
                {"abc", "语音长度为1~60"}, {"99999999999", "语音长度为1~60"}};
        for (String[] input : refused) {
            AddVoiceActitiy voice = choose(wx, R.id.select_voice, AddVoiceActitiy.class);
            Screens.type(voice, R.id.ed_voice_time, input[0]);
            Screens.click(voice, R.id.add_btn_use);
            assertEquals(input[1], ShadowToast.getTextOfLatestToast());
            assertFalse(input[0], voice.isFinishing());
            Screens.click(voice, R.id.add_go_home);
            // Delivers the closed add screen's result to wx, as the system would.
            Screens.returnResult(wx, voice);
        }
        add(wx, R.id.select_voice, AddVoiceActitiy.class, R.id.ed_voice_time, "1", true);
        add(wx, R.id.select_voice, AddVoiceActitiy.class, R.id.ed_voice_time, "60", true);
        assertEquals(Arrays.asList("[语音]1\"", "[语音]60\""), rows(wx));
    }

    /**
     * Pressing use with nothing entered shows each screen's own message and keeps the screen open;
     * nothing reaches the chat list.
     */
    @Test
    public void emptyTextPictureAndAmountAreRefused() {
        WxDhActivity wx = openChat();
        Object[][] screens = {{R.id.select_text, AddTextActivity.class, "抱歉聊天内容不能为空"},
                {R.id.select_picture, AddPicActivity.class, "图片内容不能为空"},
                {R.id.select_transfer, AddTransActivity.class, "转账金额不能为空"}};
        for (Object[] screen : screens) {
            Activity add = choose(wx, (Integer) screen[0], ((Class<?>) screen[1]).asSubclass(Activity.class));
            Screens.click(add, R.id.add_btn_use);
            assertEquals(screen[2], ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
            Screens.click(add, R.id.add_go_home);
            Screens.returnResult(wx, add);
        }
        assertEquals(Arrays.asList(), rows(wx));
    }

    /**
     * Tags are slots of EmojUtils.emojName as EmojFragment sets them: 0 is [微笑] and 20 is page 0's
     * delete key, while 104 is [投降] on page 4 and 100 is that page's delete key.
     */
    @Test
    public void emojiDeleteRemovesAWholeNameOrOneCharacter() {
        WxDhActivity wx = openChat();
        AddTextActivity text = choose(wx, R.id.select_text, AddTextActivity.class);
        ViewPager pager = (ViewPager) text.findViewById(R.id.emoj_viewpager);
        Screens.type(text, R.id.text_ed, "ab");
        // A delete press straight after typing leaves the text unchanged.
        pager.findViewWithTag(20).performClick();
        assertEquals("ab", Screens.text(text, R.id.text_ed));
        pager.findViewWithTag(0).performClick();
        pager.setCurrentItem(4);
        Screens.idle();
        pager.findViewWithTag(104).performClick();
        assertEquals("ab[微笑][投降]", Screens.text(text, R.id.text_ed));
        // Each delete removes a trailing known name as a whole; once both names are gone, the next
        // press removes one character.
        pager.findViewWithTag(100).performClick();
        assertEquals("ab[微笑]", Screens.text(text, R.id.text_ed));
        pager.findViewWithTag(100).performClick();
        pager.findViewWithTag(100).performClick();
        assertEquals("a", Screens.text(text, R.id.text_ed));
        Screens.type(text, R.id.text_ed, "a]");
        ((EditText) text.findViewById(R.id.text_ed)).setSelection(2);
        // With the caret after a lone "]" that closes no name, delete removes just that character.
        pager.findViewWithTag(100).performClick();
        assertEquals("a", Screens.text(text, R.id.text_ed));
    }

    /** Drags a wheel of the time picker by {@code rows} (down is positive) and returns what it reports once it settles. */
    static String turn(Dialog dialog, int wheel, int rows) throws InterruptedException {
        TimePickerView view = (TimePickerView) dialog.findViewById(wheel);
        final TimePickerView.onSelectListener chosen = view.getmSelectListener();
        final String[] picked = {null};
        // Wraps the wheel's listener so the reported text is captured and still forwarded; the
        // original listener is restored before returning.
        view.setmSelectListener(text -> chosen.onSelect(picked[0] = text));
        float y = 0;
        // Each move goes a little over a third of the view's height, e.g. 101 px for height 300,
        // downward when rows is positive.
        float step = Math.signum(rows) * (view.getHeight() / 3f + 1);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 0; i < Math.abs(rows); i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y += step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        // Waits up to five seconds for the wheel to settle and report.
        assertTrue(Screens.await(5000, () -> picked[0] != null));
        view.setmSelectListener(chosen);
        return picked[0];
    }

    /**
     * The assertions show the wheels start at 12:30 with the day wheel on 今天. Twelve rows down
     * reach "00" and one more wraps to "23"; 29 rows up reach "59" and one more wraps to "00".
     * Picking today gives a bare "23:00". A second dialog starts again at 12:30 rather than at the
     * last pick, and choosing another day puts its weekday in front.
     */
    @Test
    public void timePickerOffersTheWholeDayAndDropsToday() throws Exception {
        WxDhActivity wx = openChat(Screens.launch());
        AddTextActivity text = choose(wx, R.id.select_text, AddTextActivity.class);
        Screens.click(text, R.id.ed_time);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> drawn = new ArrayList<String>();
        // Drawing onto a canvas that records drawText shows that "00" is among the labels painted
        // at the start.
        dialog.findViewById(R.id.send_time_hours).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertTrue(drawn.contains("00"));
        assertEquals("00", turn(dialog, R.id.send_time_hours, 12));
        assertEquals("23", turn(dialog, R.id.send_time_hours, 1));
        assertEquals("59", turn(dialog, R.id.send_time_second, -29));
        assertEquals("00", turn(dialog, R.id.send_time_second, -1));
        assertEquals("周一", turn(dialog, R.id.send_time_day, 1));
        assertEquals("今天", turn(dialog, R.id.send_time_day, -1));
        tap(dialog, R.id.select_time_ensure);
        assertEquals("23:00", Screens.text(text, R.id.ed_time));

        Screens.click(text, R.id.ed_time);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("周三", turn(dialog, R.id.send_time_day, 3));
        tap(dialog, R.id.select_time_ensure);
        assertEquals("周三 12:30", Screens.text(text, R.id.ed_time));
    }

    @Test
    public void savedJsonKeepsOrderAndFields() {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        // Single quotes become double quotes, so \\' becomes an escaped quote in the JSON. The
        // entries carry quotes, a backslash and an emoji name, and their unused fields hold the
        // string "null".
        String saved = ("{ 'datas':["
                + "{'mCreateMode':4,'mSendState':false,'mRecerverState':true,'mTime':'周一 09:05','mText':'null',"
                + "'mVoice':'null','mPicture':'null','mTrans':'null','mRedpacket':'大\\'吉\\''},"
                + "{'mCreateMode':1,'mSendState':true,'mRecerverState':false,'mTime':'','mText':'他说\\'好\\' c:\\\\d[微笑]',"
                + "'mVoice':'null','mPicture':'null','mTrans':'null','mRedpacket':'null'},"
                + "{'mCreateMode':5,'mSendState':false,'mRecerverState':false,'mTime':'','mText':'null',"
                + "'mVoice':'null','mPicture':'null','mTrans':'3','mRedpacket':'null'}]}").replace('\'', '"');
        DataUtils.setChatContent(main, saved);
        WxDhActivity wx = openChat(main);
        // Mode 4 with mRecerverState shows as [接收红包], mode 1 as its text with the escapes undone,
        // and mode 5 as [转账] plus the amount and 元.
        assertEquals(Arrays.asList("[接收红包]", "他说\"好\" c:\\d[微笑]", "[转账]3元"), rows(wx));
        Screens.click(wx, R.id.chat_go_home);
        // Leaving the chat writes the list back; the parsed JSON must equal the input, so the
        // order and every field survive.
        assertEquals(JSON.parse(saved), JSON.parse(DataUtils.getChatContent(main)));
    }

    @Test
    public void addedItemsSurviveTheScreenBeingRecreated() {
        // recreate() rebuilds the activity as on a configuration change, and the added row must
        // come back.
        ActivityController<WxDhActivity> chat = Robolectric.buildActivity(WxDhActivity.class).setup();
        add(chat.get(), R.id.select_text, AddTextActivity.class, R.id.text_ed, "一", true);
        assertEquals(Arrays.asList("一"), rows(chat.recreate().get()));
    }

    @Test
    public void chatIsSavedAfterAnOlderMainScreenCloses() {
        // A first MainActivity is destroyed after a second one starts; the chat opened from the
        // second must still save and reload its row.
        ActivityController<MainActivity> older = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = Screens.start(MainActivity.class, null);
        older.destroy();
        WxDhActivity wx = openChat(main);
        add(wx, R.id.select_text, AddTextActivity.class, R.id.text_ed, "一", true);
        Screens.click(wx, R.id.chat_go_home);
        assertEquals(Arrays.asList("一"), rows(openChat(main)));
    }

    @Test
    public void noItemsLayoutShowsOnlyWhileTheListIsEmpty() {
        WxDhActivity wx = openChat();
        View noItems = wx.findViewById(R.id.chat_no_inform_layout);
        add(wx, R.id.select_text, AddTextActivity.class, R.id.text_ed, "一", true);
        assertEquals(View.GONE, noItems.getVisibility());
        // Opening and cancelling the help dialog must leave both the list and the hidden layout as
        // they were.
        Screens.click(wx, R.id.iv_help);
        tap(ShadowDialog.getLatestDialog(), R.id.select_jt_cancel);
        assertEquals(Arrays.asList("一"), rows(wx));
        assertEquals(View.GONE, noItems.getVisibility());
        // Removing the only row shows the layout once queued work has run, and adding a voice row
        // hides it again.
        list(wx).getChildAt(0).findViewById(R.id.item_delete).performClick();
        Screens.idle();
        assertEquals(View.VISIBLE, noItems.getVisibility());
        add(wx, R.id.select_voice, AddVoiceActitiy.class, R.id.ed_voice_time, "9", true);
        assertEquals(View.GONE, noItems.getVisibility());
        assertTrue(rows(wx).contains("[语音]9\""));
    }
}
