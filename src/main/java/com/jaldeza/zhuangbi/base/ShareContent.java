/*
 * Plain holder of four public strings describing shared content.
 */
package com.jaldeza.zhuangbi.base;

/**分享内容*/
public class ShareContent {

	public String img;
	public String desc;
	public String title;
	public String url;
}
