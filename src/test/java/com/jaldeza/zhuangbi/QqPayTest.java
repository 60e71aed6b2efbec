/*
 * Drives the QqHbActivity and QqZzActivity forms, both reached from the main screen's panel,
 * through the Screens helpers as a user would. Each test then follows the activity that the form's
 * create button starts and checks the texts and images it shows. Contacts are chosen through the
 * contact editor, and each result activity is built from the form's own intent, so it shows
 * exactly the extras the form sent.
 */
package com.jaldeza.zhuangbi;

import static com.jaldeza.zhuangbi.Screens.click;
import static com.jaldeza.zhuangbi.Screens.follow;
import static com.jaldeza.zhuangbi.Screens.fromPanel;
import static com.jaldeza.zhuangbi.Screens.imageRes;
import static com.jaldeza.zhuangbi.Screens.pickContact;
import static com.jaldeza.zhuangbi.Screens.text;
import static com.jaldeza.zhuangbi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.jaldeza.zhuangbi.activity.QqHbActivity;
import com.jaldeza.zhuangbi.activity.QqZzActivity;
import com.jaldeza.zhuangbi.activity.create.CreatQqHbActivity;
import com.jaldeza.zhuangbi.activity.create.CreatQqZzActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QqPayTest {

    @Test
    public void redPacketShowsBothSidesAmountDefaultMessageAndPickedTime() {
        QqHbActivity form = fromPanel(R.id.main_hongbao, R.id.layout_jt_3, QqHbActivity.class);
        pickContact(form, R.id.qq_mytx_selecter, "大伟");
        pickContact(form, R.id.qq_op_tx_layout, "小红");
        type(form, R.id.qq_hb_number, "52");
        click(form, R.id.qq_hb_time);
        // Confirms the time dialog without changing anything; the time text checked below is what
        // that untouched choice produces.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_time_ensure).performClick();
        click(form, R.id.qq_hb_creat);

        CreatQqHbActivity result = follow(form, CreatQqHbActivity.class);
        // The sides cross over: the contact picked on qq_mytx_selecter shows as the op name with
        // its prefix, and the one picked on qq_op_tx_layout shows as my name.
        assertEquals("来自大伟", text(result, R.id.creat_qqhb_opname));
        assertEquals("小红", text(result, R.id.creat_qq_hb_myname));
        // The portraits cross the same way; imageRes compares drawable resource ids, which relies
        // on the random portrait being a resource drawable.
        assertEquals(imageRes(form, R.id.qq_my_portrait_iv), imageRes(result, R.id.creat_qq_hb_opiv));
        assertEquals(imageRes(form, R.id.qq_op_iv), imageRes(result, R.id.creat_qq_hb_myiv));
        // The typed 52 is formatted to two decimals, giving 52.00 in both amount fields.
        assertEquals("共52.00元", text(result, R.id.creat_qqhb_number));
        assertEquals("52.00元", text(result, R.id.creat_qqhb_money));
        // The message field was never typed into, so the default text appears.
        assertEquals("恭喜发财", text(result, R.id.creat_qqhb_text));
        assertEquals("12:30:30", text(result, R.id.creat_qqhb_time));
    }

    @Test
    public void transferShowsNoNameWhenReceivedAndTheNameWhenSent() {
        QqZzActivity form = fromPanel(R.id.main_transfer, R.id.layout_jt_3, QqZzActivity.class);
        type(form, R.id.qq_zz_number, "9.9");
        click(form, R.id.qq_zz_creat);
        CreatQqZzActivity received = follow(form, CreatQqZzActivity.class);
        // In received mode, 9.9 is shown as 9.90, and the layout has no name view at all: null
        // rather than hidden.
        assertEquals("9.90", text(received, R.id.creat_qqzz_number));
        assertNull(received.findViewById(R.id.creat_qqzz_name));

        // qq_zz_zc switches to sent mode, which makes create unclickable until a user name is
        // typed; typing makes it clickable again.
        click(form, R.id.qq_zz_zc);
        assertFalse(form.findViewById(R.id.qq_zz_creat).isClickable());
        type(form, R.id.qq_zz_username, "老王");
        assertTrue(form.findViewById(R.id.qq_zz_creat).isClickable());
        click(form, R.id.qq_zz_creat);
        CreatQqZzActivity sent = follow(form, CreatQqZzActivity.class);
        assertEquals("9.90", text(sent, R.id.creat_qqzz_number));
        assertEquals("已转入老王的余额", text(sent, R.id.creat_qqzz_name));
    }
}
