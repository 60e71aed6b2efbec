/*
 * Covers the WeChat red packet, transfer, change and withdrawal forms. Fields are typed, rows are
 * clicked to toggle settings, and time dialogs are driven through their wheels' listeners. The
 * screen started by the create button is then followed and checked. Forms are reused within a
 * test, so settings carry over from one creation to the next.
 */
package com.jaldeza.zhuangbi.activity;

import static com.jaldeza.zhuangbi.Screens.click;
import static com.jaldeza.zhuangbi.Screens.follow;
import static com.jaldeza.zhuangbi.Screens.fromPanel;
import static com.jaldeza.zhuangbi.Screens.imageRes;
import static com.jaldeza.zhuangbi.Screens.returnResult;
import static com.jaldeza.zhuangbi.Screens.start;
import static com.jaldeza.zhuangbi.Screens.text;
import static com.jaldeza.zhuangbi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.create.CreatWxHbActivity;
import com.jaldeza.zhuangbi.activity.create.CreatWxLqActivity;
import com.jaldeza.zhuangbi.activity.create.CreatWxTxActivity;
import com.jaldeza.zhuangbi.activity.create.CreatWxZzActivity;
import com.jaldeza.zhuangbi.utils.Cansu;
import com.jaldeza.zhuangbi.view.TimePickerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** WeChat red packet, transfer, change and withdrawal: from the main panel to the result screen. */
@RunWith(RobolectricTestRunner.class)
public class WxPayTest {

    /**
     * The most recently shown dialog, which is the one the last click opened.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns a View visibility constant, to compare with View.VISIBLE or View.GONE.
     */
    static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void redPacketShowsAmountMessageAndPickedSender() {
        WxHbActivity form = fromPanel(R.id.main_hongbao, R.id.layout_jt_1, WxHbActivity.class);
        click(form, R.id.wx_tx_selecter);
        LxrAddActivity editor = follow(form, LxrAddActivity.class);
        int before = imageRes(form, R.id.wx_portrait_iv);
        // Tries at most 20 random clicks to reach a portrait other than the form's current one; if
        // all 20 repeat it, the assert below fails.
        for (int i = 0; i < 20 && imageRes(editor, R.id.lxr_add_iv) == before; i++) {
            click(editor, R.id.lxr_random_iv);
        }
        int portrait = imageRes(editor, R.id.lxr_add_iv);
        assertNotEquals(before, portrait);
        click(editor, R.id.lxr_add_name_layout);
        ((TextView) dialog().findViewById(R.id.select_name)).setText("阿强");
        dialog().findViewById(R.id.select_name_ensure).performClick();
        click(editor, R.id.lxr_btn_add);
        returnResult(form, editor);

        type(form, R.id.wx_hb_number, "88.5");
        type(form, R.id.wx_hb_text, "早点回家");
        click(form, R.id.wx_hb_creat);
        CreatWxHbActivity result = follow(form, CreatWxHbActivity.class);
        // The sender name gains 的红包, and the amount gets two decimals.
        assertEquals("阿强的红包", text(result, R.id.createrepacket_name));
        assertEquals("88.50", text(result, R.id.createrepacket_number));
        assertEquals("早点回家", text(result, R.id.createrepacket_content));
        assertEquals(portrait, imageRes(result, R.id.creatredpacket_iv));
        // No growth icon for 88.50; the next test shows it appearing for 100.
        assertEquals(View.GONE, shown(result, R.id.creat_wxhb_icon));
    }

    @Test
    public void redPacketCreateNeedsAmountUpTo200AndGrowsFrom100() {
        WxHbActivity form = start(WxHbActivity.class, null);
        View create = form.findViewById(R.id.wx_hb_creat);
        // Create is unclickable while the amount is empty.
        assertFalse(create.isClickable());
        type(form, R.id.wx_hb_number, "200.01");
        // Above 200 the button is clickable, but the click just shows a toast and starts nothing.
        assertTrue(create.isClickable());
        click(form, R.id.wx_hb_creat);
        assertEquals("红包金额不能超过200元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        type(form, R.id.wx_hb_number, "100");
        click(form, R.id.wx_hb_creat);
        CreatWxHbActivity result = follow(form, CreatWxHbActivity.class);
        // At 100 the result shows the growth icon and the 可增值 line, and hides creat_wxhb_sddq.
        assertEquals(View.VISIBLE, shown(result, R.id.creat_wxhb_icon));
        assertEquals("你的红包可增值，点击查看>", text(result, R.id.creat_wxhb_ycrlq));
        assertEquals(View.GONE, shown(result, R.id.creat_wxhb_sddq));
        // With no message typed, the content falls back to R.string.zfb_str_text.
        assertEquals(result.getString(R.string.zfb_str_text), text(result, R.id.createrepacket_content));

        type(form, R.id.wx_hb_number, "");
        assertFalse(create.isClickable());
    }

    /** Opens a ZhuangTimeDialog from its row, turns the hour and minute wheels, confirms; returns the row's text. */
    static String pickTime(Activity form, int row, int label, String hour, String minute) {
        click(form, row);
        Dialog picker = dialog();
        ((TimePickerView) picker.findViewById(R.id.send_time_hours)).getmSelectListener().onSelect(hour);
        ((TimePickerView) picker.findViewById(R.id.send_time_second)).getmSelectListener().onSelect(minute);
        picker.findViewById(R.id.select_time_ensure).performClick();
        return text(form, label);
    }

    @Test
    public void transferOutShowsNameAmountStatusAndTimes() {
        WxZzActivity form = fromPanel(R.id.main_transfer, R.id.layout_jt_1, WxZzActivity.class);
        // The name row stays hidden until wx_zz_zc switches the transfer to outgoing.
        assertEquals(View.GONE, shown(form, R.id.wx_zz_username_layout));
        click(form, R.id.wx_zz_zc);
        assertEquals(View.VISIBLE, shown(form, R.id.wx_zz_username_layout));
        click(form, R.id.wx_zz_random_name);
        String name = text(form, R.id.wx_zz_username);
        assertTrue(Arrays.asList(Cansu.WXNames).contains(name));
        type(form, R.id.wx_zz_number, "520");
        click(form, R.id.wx_zz_zzzt_layout);
        // One click flips the status from its default to 未收钱.
        assertEquals("未收钱", text(form, R.id.wx_zz_zzzt));
        String zzsj = pickTime(form, R.id.wx_zz_zzsj_layout, R.id.wx_zz_zzsj, "07", "45");
        // The row shows a date part before " 07:45"; the wheels set just the time.
        assertTrue(zzsj, zzsj.endsWith(" 07:45"));
        click(form, R.id.wx_zz_creat);

        CreatWxZzActivity result = follow(form, CreatWxZzActivity.class);
        // Outgoing and not yet collected: the name line asks that person to confirm.
        assertEquals("待" + name + "确认收钱", text(result, R.id.create_tv_money));
        assertEquals("520.00", text(result, R.id.createzhuang_number));
        assertEquals("转账时间：" + zzsj, text(result, R.id.zhuang_time));
    }

    @Test
    public void transferStatusAndDirectionChooseTheLayout() {
        WxZzActivity form = start(WxZzActivity.class, null);
        type(form, R.id.wx_zz_number, "3");
        // Only the collect time is set here, so status keeps its default 已收钱 and direction its
        // default incoming.
        String sqsj = pickTime(form, R.id.wx_zz_sqsj_layout, R.id.wx_zz_sqsj, "22", "05");
        // 转入, 已收钱: zz2 with the collect time, no name line
        click(form, R.id.wx_zz_creat);
        CreatWxZzActivity zz2 = follow(form, CreatWxZzActivity.class);
        assertEquals(View.VISIBLE, shown(zz2, R.id.shou_time));
        assertEquals("收钱时间：" + sqsj, text(zz2, R.id.shou_time));
        // Null means this layout has no name line at all, not just a hidden one.
        assertNull(zz2.findViewById(R.id.create_tv_money));
        // 转入, 未收钱: zz1, no collect time
        click(form, R.id.wx_zz_zzzt_layout);
        click(form, R.id.wx_zz_creat);
        CreatWxZzActivity zz1 = follow(form, CreatWxZzActivity.class);
        assertEquals(View.GONE, shown(zz1, R.id.shou_time));
        assertNull(zz1.findViewById(R.id.create_tv_money));
        // 转出, 已收钱: zz4 with the name and the collect time
        click(form, R.id.wx_zz_zc);
        type(form, R.id.wx_zz_username, "老王");
        click(form, R.id.wx_zz_zzzt_layout);
        click(form, R.id.wx_zz_creat);
        CreatWxZzActivity zz4 = follow(form, CreatWxZzActivity.class);
        assertEquals("老王已收钱", text(zz4, R.id.create_tv_money));
        assertEquals(View.VISIBLE, shown(zz4, R.id.shou_time));
    }

    @Test
    public void changeShowsAmountAndRuleLineByToggle() {
        WxLqActivity form = fromPanel(R.id.main_other, R.id.layout_jt_1, WxLqActivity.class);
        type(form, R.id.wx_lq_number, "1234.5");
        // The first toggle shows the rule line, and the second toggle further down hides it again.
        click(form, R.id.wx_lq_toggle);
        click(form, R.id.wx_lq_creat);
        CreatWxLqActivity shownRule = follow(form, CreatWxLqActivity.class);
        assertEquals("1234.50", text(shownRule, R.id.creat_wx_lq_number));
        assertEquals(View.VISIBLE, shown(shownRule, R.id.creat_wxlq_gz));

        click(form, R.id.wx_lq_toggle);
        click(form, R.id.wx_lq_creat);
        assertEquals(View.GONE, shown(follow(form, CreatWxLqActivity.class), R.id.creat_wxlq_gz));
    }

    @Test
    public void withdrawalShowsBankCardAmountAndFee() {
        WxTxActivity form = fromPanel(R.id.main_other, R.id.layout_jt_2, WxTxActivity.class);
        click(form, R.id.wx_tx_yx_layout);
        // Confirming without turning the wheel picks the middle bank, at index length / 2; with 9
        // banks that is index 4.
        dialog().findViewById(R.id.select_time_ensure).performClick();
        String bank = Cansu.WxYingHangs[Cansu.WxYingHangs.length / 2];
        assertEquals(bank, text(form, R.id.wx_tx_yx));
        type(form, R.id.wx_tx_yhkwh, "6688");
        type(form, R.id.wx_tx_txje, "1234.56");
        click(form, R.id.wx_tx_toggle);
        click(form, R.id.wx_tx_creat);

        CreatWxTxActivity result = follow(form, CreatWxTxActivity.class);
        // Shows the bank name, then 尾号 and the typed digits.
        assertEquals(bank + " 尾号6688", text(result, R.id.creat_wx_yhwh));
        assertEquals("￥1234.56", text(result, R.id.creat_wx_txje));
        assertEquals(View.VISIBLE, shown(result, R.id.creat_wx_txsf_layout));
        // Clicking the toggle turns on the fee row; for 1234.56 the fee reads ￥1.23.
        assertEquals("￥1.23", text(result, R.id.creat_wx_txsf));
    }

    @Test
    public void withdrawalFeeRowOnlyWhenToggledOn() {
        WxTxActivity form = start(WxTxActivity.class, null);
        type(form, R.id.wx_tx_yhkwh, "1");
        type(form, R.id.wx_tx_txje, "50");
        // Without the toggle click the fee row stays hidden.
        click(form, R.id.wx_tx_creat);
        assertEquals(View.GONE, shown(follow(form, CreatWxTxActivity.class), R.id.creat_wx_txsf_layout));
    }
}
