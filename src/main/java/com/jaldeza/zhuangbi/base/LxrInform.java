package com.jaldeza.zhuangbi.base;

/**联系人*/
public class LxrInform {

	/**名字*/
	public String lxrName;
	/**头像地址*/
	public String lxrUrl;
}
