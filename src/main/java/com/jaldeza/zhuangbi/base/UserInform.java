/*
 * Keeps the signed-in user's details in static fields shared across the app. jsonUserInform fills
 * them from a JSON string whose values sit under a "data" object, and it also stores the ad flag
 * in preferences.
 */
package com.jaldeza.zhuangbi.base;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jaldeza.zhuangbi.utils.PreferencesUtils;

/**用户信息*/
public class UserInform {

	public static String currnums;//当前数量
	
	public static String neednums;//去除广告所需数量
	
	public static String removead;//是否去除广告	1为去除广告
	
	public static String removemoney = "";//去除广告价格
	
	public static String username;//登录名称
	
	public static String uid;//用户id
	
	public static String kefuqq = "";
	
	/**
	 * 解析用户信息
	 * */
	public static void jsonUserInform(Context context,String jsonStr)
	{
		// Any failure is swallowed: statics assigned so far stay updated, and is_ad is not
		// written.
		try {
			JSONObject jsonOb = JSONObject.parseObject(jsonStr);
			// All values are read from the nested "data" object, not from the top level.
			jsonOb = jsonOb.getJSONObject("data");
			uid = jsonOb.getString("uid");
			username = jsonOb.getString("username");
			removead = jsonOb.getString("removead");
			neednums = jsonOb.getString("neednums");
			currnums = jsonOb.getString("currnums");
			removemoney = jsonOb.getString("removemoney");
			kefuqq = jsonOb.getString("kefuqq");
			// Only the exact string "1" turns ads off. A null, "0" or any other value stores is_ad
			// as true.
			if("1".equals(removead))
			{
				PreferencesUtils.putBoolean(context, "is_ad", false);
			}else
			{
				PreferencesUtils.putBoolean(context, "is_ad", true);
			}
		} catch (Exception e) {
			
		}
	}
	
}
