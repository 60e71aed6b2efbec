/*
 * Fills the three payment forms reached from the main screen's panels (red packet, transfer and
 * balance) and checks what the created result screen shows. Inputs are typed or picked through the
 * Screens helpers. follow() then takes the result screen that the create button started.
 */
package com.jaldeza.zhuangbi;

import static com.jaldeza.zhuangbi.Screens.click;
import static com.jaldeza.zhuangbi.Screens.follow;
import static com.jaldeza.zhuangbi.Screens.fromPanel;
import static com.jaldeza.zhuangbi.Screens.pickContact;
import static com.jaldeza.zhuangbi.Screens.text;
import static com.jaldeza.zhuangbi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jaldeza.zhuangbi.activity.ZfbHbActivity;
import com.jaldeza.zhuangbi.activity.ZfbYeActivity;
import com.jaldeza.zhuangbi.activity.ZfbZzActivity;
import com.jaldeza.zhuangbi.activity.create.CreatZfbHbActivity;
import com.jaldeza.zhuangbi.activity.create.CreatZfbYeActivity;
import com.jaldeza.zhuangbi.activity.create.CreatZfbZzActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZfbPayTest {

    @Test
    public void redPacketShowsNameAmountMessageAndTodaysNumber() {
        // Reached through the main screen's hongbao button and the panel's second row.
        ZfbHbActivity form = fromPanel(R.id.main_hongbao, R.id.layout_jt_2, ZfbHbActivity.class);
        pickContact(form, R.id.zfb_tx_selecter, "阿明");
        type(form, R.id.zfb_hb_number, "6.6");
        type(form, R.id.zfb_hb_text, "新年快乐");
        click(form, R.id.zfb_hb_creat);

        CreatZfbHbActivity result = follow(form, CreatZfbHbActivity.class);
        assertEquals("阿明", text(result, R.id.zfb_hongbao_creat_name));
        // The amount gains two decimals: "6.6" shows as "6.60".
        assertEquals("6.60", text(result, R.id.zfb_hongbao_creat_number));
        assertEquals("新年快乐", text(result, R.id.zfb_hongbao_creat_text));
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The number must start with today's date as yyyyMMdd, followed by the fixed digits in the
        // pattern, ten digits, "000" and seven digits.
        assertTrue(text(result, R.id.zfb_hb_id).matches("红包编号：" + today + "00063001\\d{10}000\\d{7}"));
    }

    @Test
    public void transferShowsContactMaskedAccountAndToggles() {
        ZfbZzActivity form = fromPanel(R.id.main_transfer, R.id.layout_jt_2, ZfbZzActivity.class);
        pickContact(form, R.id.zfb_tx_selecter, "小周");
        type(form, R.id.zfb_zz_ed_accounts, "13912345678");
        type(form, R.id.zfb_zz_ed_number, "20");
        type(form, R.id.zfb_zz_ed_ly, "房租");
        // Each row click flips one setting from its default; the result then shows 余额宝 and 处理中.
        click(form, R.id.zfb_zz_fcmx_layout);
        click(form, R.id.zfb_zz_jyzt_layout);
        click(form, R.id.zfb_zz_cjsj_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_time_ensure).performClick();
        // The time set by the confirmed picker is read back from the form and must reach the
        // result unchanged.
        String time = text(form, R.id.zfb_zz_cjsj);
        click(form, R.id.zfb_zz_creat);

        CreatZfbZzActivity result = follow(form, CreatZfbZzActivity.class);
        assertEquals("小周", text(result, R.id.creat_zfb_zz_username));
        // An 11-digit account keeps its first three and last four digits after the contact name:
        // 13912345678 becomes 139****5678.
        assertEquals("小周 139****5678", text(result, R.id.creat_zfb_zz_userMail));
        // Outgoing by default: a minus sign, and the balance row shows the same amount.
        assertEquals("-20.00", text(result, R.id.create_zfb_zz_number));
        assertEquals("20.00", text(result, R.id.creat_zfb_zz_ye));
        assertEquals(View.VISIBLE, result.findViewById(R.id.creat_zfb_zz_ye_layout).getVisibility());
        assertEquals("房租", text(result, R.id.creat_zfb_zz_ly));
        assertEquals("余额宝", text(result, R.id.creat_zfb_zz_fcmx));
        assertEquals("处理中", text(result, R.id.create_zfb_zz_jyzt));
        assertEquals(time, text(result, R.id.creat_zfb_zz_time));
    }

    @Test
    public void incomingTransferNeedsAccountAndAmountShowsPlusWithoutBalanceRow() {
        ZfbZzActivity form = Screens.start(ZfbZzActivity.class, null);
        type(form, R.id.zfb_zz_ed_number, "3");
        // An amount alone leaves create unclickable; after change_accounts it becomes clickable.
        assertFalse(form.findViewById(R.id.zfb_zz_creat).isClickable());
        click(form, R.id.zfb_zz_change_accounts);
        assertTrue(form.findViewById(R.id.zfb_zz_creat).isClickable());
        // zr switches the transfer to incoming: a plus sign, no balance row, and with no message
        // typed the default 转账.
        click(form, R.id.zfb_zz_zr);
        click(form, R.id.zfb_zz_creat);

        CreatZfbZzActivity result = follow(form, CreatZfbZzActivity.class);
        assertEquals("+3.00", text(result, R.id.create_zfb_zz_number));
        assertEquals(View.GONE, result.findViewById(R.id.creat_zfb_zz_ye_layout).getVisibility());
        assertEquals("转账", text(result, R.id.creat_zfb_zz_ly));
    }

    @Test
    public void okMailMasksOnlyLongAccounts() {
        CreatZfbZzActivity screen = Robolectric.buildActivity(CreatZfbZzActivity.class).setup().get();
        // A 10-digit account is returned as is. An 11-digit one keeps 3 and 4 digits around ****.
        // A mail address keeps the first three characters of its local part, then ***@ and the
        // domain.
        assertEquals("1380000017", screen.getOKMail("1380000017"));
        assertEquals("138****0001", screen.getOKMail("13800000001"));
        assertEquals("use***@mail.example", screen.getOKMail("user01@mail.example"));
    }

    @Test
    public void balanceNeedsBothFieldsShowsYuanWithTwoDecimalsAndPoints() {
        ZfbYeActivity form = fromPanel(R.id.main_other, R.id.layout_jt_3, ZfbYeActivity.class);
        type(form, R.id.zfb_ye_number, "1234.5");
        // Create stays unclickable until both the balance and the points are typed.
        assertFalse(form.findViewById(R.id.zfb_ye_creat).isClickable());
        type(form, R.id.zfb_ye_jfb, "88");
        assertTrue(form.findViewById(R.id.zfb_ye_creat).isClickable());
        click(form, R.id.zfb_ye_creat);

        CreatZfbYeActivity result = follow(form, CreatZfbYeActivity.class);
        assertEquals("1234.50元", text(result, R.id.create_zfbye_ye));
        assertEquals("88个", text(result, R.id.create_zfbye_jfb));
    }
}
