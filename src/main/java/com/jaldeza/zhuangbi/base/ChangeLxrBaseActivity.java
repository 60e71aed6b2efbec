package com.jaldeza.zhuangbi.base;

/**修改联系人*/
public class ChangeLxrBaseActivity extends BaseActivity {

	/**修改我的联系人*/
	protected static final int REQUEST_CODE_REVAMP_MY = 20;
	/**修改他的联系人*/
	protected static final int REQUEST_CODE_REVAMP_OP = 21;
	
	/**改名我的联系人*/
	protected static final int REQUEST_CODE_CHANGE_MY = 23;
	/**改名他的联系人*/
	protected static final int REQUEST_CODE_CHANGE_OP = 24;
	

}
