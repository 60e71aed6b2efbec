/*
 * Checks that Cansu's URL builders produce https addresses whose query values decode back to
 * exactly what was passed in, including spaces, reserved characters, Chinese text and a nested
 * URL. Robolectric supplies a working android.net.Uri on the JVM.
 */
package com.jaldeza.zhuangbi.utils;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account addresses: sent over https, each typed value arriving whole. */
@RunWith(RobolectricTestRunner.class)
public class ServerUrlsTest {

    @Test
    public void loginAndRegisterCarryTheirValuesWhole() {
        // Left unencoded, & would cut the password short and # would start a fragment.
        Uri login = Uri.parse(Cansu.getDrHttp("li lei", "a&b#c+d"));
        assertEquals("https", login.getScheme());
        assertEquals("li lei", login.getQueryParameter("username"));
        assertEquals("a&b#c+d", login.getQueryParameter("pwd"));
        Uri register = Uri.parse(Cansu.getZcHttp("li", "1&2", "1&2", "小米 5"));
        assertEquals("1&2", register.getQueryParameter("repwd"));
        assertEquals("小米 5", register.getQueryParameter("telname"));
        // The image URL has its own ? and &, so it stays one value only if it is encoded.
        Uri wx = Uri.parse(Cansu.getWXLoginUrl("u+1", "http://img.example/a.png?s=1&t=2", "小明"));
        assertEquals("u+1", wx.getQueryParameter("unionid"));
        assertEquals("http://img.example/a.png?s=1&t=2", wx.getQueryParameter("headimgurl"));
    }
}
