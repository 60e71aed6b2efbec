/*
 * Holds app update details that jsonUpDate parses from a JSON string, and exposes them through
 * getters. The version code is kept as text and only turned into an int when getVersioncode is
 * called.
 */
package com.jaldeza.zhuangbi.base;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**更新*/
public class Update implements Serializable{
	
	private static final String VERSIONCODE = "versionCode";
	private static final String VERSIONNAME = "versionName";
	private static final String DOWNURL = "downurl";
	private static final String TITLE = "title";
	private static final String TEXT = "text";
	private static final String AUTOUP = "autoup";
	
	/**更新信息*/
	private String versioncode;
	public String getAutoup() {
		return autoup;
	}

	public String getDownurl() {
		return downurl;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns -1 when the stored code is null or not a whole number. For example, "12" gives 12
	 * and "1.2" gives -1.
	 */
	public int getVersioncode() {
		int temp = -1;
		try {
			temp = Integer.parseInt(versioncode);
		} catch (Exception e) {
			
		}
		return temp;
	}

	public String getVersionname() {
		return versionname;
	}

	private String autoup;
	private String versionname;
    private String downurl;
    private String title;
    private String text;
    
	public Update() {
		super();
	}

	public void jsonUpDate(String msg)
	{
		// Any exception is swallowed. Fields assigned before the failure keep their new values,
		// and the rest keep their old ones.
		try {
			JSONObject obj = JSONObject.parseObject(msg);
			versioncode = obj.getString(VERSIONCODE);
			versionname = obj.getString(VERSIONNAME);
			downurl = obj.getString(DOWNURL);
			title = obj.getString(TITLE);
			text = obj.getString(TEXT);
			autoup = obj.getString(AUTOUP);
		} catch (Exception e) {

		}
	}
    
    
}
