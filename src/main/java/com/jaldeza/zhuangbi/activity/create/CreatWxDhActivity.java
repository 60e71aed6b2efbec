/*
 * Rebuilds a chat conversation from a serialized List<ChatItemInform> in the "field_data" extra,
 * appending views to mLayoutView in list order. Each item can add a time row first, then a message
 * row whose side and avatar depend on its send state and whose content depends on its create mode.
 * Red-packet and transfer items can also append a receipt row. The title name and an optional
 * background image come from other extras, and the static IS_BACK records whether a background was
 * given.
 */
package com.jaldeza.zhuangbi.activity.create;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.GlobApp;
import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.WxDhActivity;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.data.DataUtils;
import com.jaldeza.zhuangbi.listener.DialogEnsureListener;
import com.jaldeza.zhuangbi.utils.BitmapUtils;
import com.jaldeza.zhuangbi.utils.ChatItemInform;
import com.jaldeza.zhuangbi.utils.EmojUtils;
import com.jaldeza.zhuangbi.utils.ScreenUtils;
import com.jaldeza.zhuangbi.wx.WXGetRedView;
import com.jaldeza.zhuangbi.wx.WXLayoutView;
import com.jaldeza.zhuangbi.wx.WXMessageView;
import com.jaldeza.zhuangbi.wx.WXPictureView;
import com.jaldeza.zhuangbi.wx.WXRedpacketView;
import com.jaldeza.zhuangbi.wx.WXScrollView;
import com.jaldeza.zhuangbi.wx.WXTextView;
import com.jaldeza.zhuangbi.wx.WXTimeView;
import com.jaldeza.zhuangbi.wx.WXTransView;
import com.jaldeza.zhuangbi.wx.WXVoiceView;

import java.util.List;

public class CreatWxDhActivity extends BaseActivity implements View.OnClickListener, DialogEnsureListener {
	/**
	 * Static, so it is shared across instances and holds the value from the most recent onCreate.
	 */
	public static boolean IS_BACK = false;
	WXScrollView mScrollView;
	WXLayoutView mLayoutView;
	ImageView mBackIv;
	TextView name;
	private List<ChatItemInform> mData;
	private String ussBackUrl, useName;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx);
		checkFirstContent();
		addAD();
		findId();
		Intent intent = getIntent();
		useName = intent.getStringExtra("field_name");
		ussBackUrl = intent.getStringExtra("field_back");
		// Both a null and an empty name fall back to the string resource.
		if (useName == null || "".equals(useName))
			useName = getResources().getString(R.string.main_str_area1);
		if (ussBackUrl != null && !"".equals(ussBackUrl)) {
			IS_BACK = true;
			GlobApp.setImage(ussBackUrl, mBackIv);
		} else {
			IS_BACK = false;
		}
		name.setText(useName);
		getHead();
		getData(intent);
		// Colour 0 is fully transparent, so the background image in mBackIv shows behind the
		// messages.
		mLayoutView.setBackgroundColor(0);
	}

	private void findId() {
		mScrollView = (WXScrollView) findViewById(R.id.wx_scroll);
		mLayoutView = (WXLayoutView) findViewById(R.id.wx_layout);
		mBackIv = (ImageView) findViewById(R.id.wx_backIv);
		name = (TextView) findViewById(R.id.wx_name);
		findViewById(R.id.wx_go_home).setOnClickListener(this);
		EditText ed = (EditText) findViewById(R.id.wx_ed);
		// TYPE_NULL keeps the soft keyboard from opening for this display-only input box.
		ed.setInputType(InputType.TYPE_NULL);
	}

	private void getData(Intent intent) {
		// Unchecked cast. A missing extra leaves mData null, and the for-each in addMessage then
		// throws NullPointerException.
		mData = (List<ChatItemInform>) intent.getSerializableExtra("field_data");
		addMessage();
	}

	private void addMessage() {
		for (ChatItemInform data : mData) {
			this.addItem(data);
		}
	}

	// Create modes: 1 text, 2 voice, 3 picture, 4 red packet, 5 transfer
	private void addItem(ChatItemInform data) {
		// The time row is added before the content is checked, so an item with empty text still
		// leaves its time stamp.
		String time = data.getmTime();
		if (time != null && !"".equals(time)) {
			WXTimeView mWXTimeView = new WXTimeView(this, time);
			mLayoutView.addView(mWXTimeView);
		}
		int type = data.getmCreateMode();
		// A message view, with its avatar load, is made for every item. It reaches the layout only
		// when a creator below adds it, so unknown modes and empty content are dropped.
		WXMessageView mWXmsgView = this.createMessageView(data.ismSendState());
		switch (type) {
		case WxDhActivity.MODE_CHAT_TEXT:
			// Only text messages get this margin adjustment.
			mWXmsgView.setMessageLayoutMargin();
			creatItemText(data, mWXmsgView);
			break;
		case WxDhActivity.MODE_CHAT_VOICE:
			creatItemVoice(data, mWXmsgView);
			break;
		case WxDhActivity.MODE_CHAT_REDPACKET:
			creatItemRedpacket(data, mWXmsgView);
			break;
		case WxDhActivity.MODE_CHAT_TRANS:
			creatItemTrans(data, mWXmsgView);
			break;
		case WxDhActivity.MODE_CHAT_PICTURE:
			creatItemPicture(data, mWXmsgView);
			break;
		default:
			break;
		}
	}

	private void creatItemText(ChatItemInform data, WXMessageView mWXmsgView) {
		DisplayMetrics dm = new DisplayMetrics();     
        getWindowManager().getDefaultDisplay().getMetrics(dm); 
		int widthPixels = dm.widthPixels;
		int heightPixels= dm.heightPixels;
		String text = data.getText();
		if (text != null && !"".equals(text)) {
			// Spacing is 10dp in pixels, e.g. 30px at density 3. The bubble's tail side gets 1.5
			// times that (45px): right padding for left bubbles, left padding for right bubbles.
			int spacing = ScreenUtils.dip2px(this, 10);
			EmojUtils emojUtils = new EmojUtils();
			SpannableString ss = emojUtils.getSpannableString(text,this,spacing,widthPixels,heightPixels);
			WXTextView mWXTextView = new WXTextView(this);
			// Extra line spacing is applied only when EmojUtils reports no emoji in the text.
			if (!emojUtils.isHaveEmoj())
				mWXTextView.setLineSpacing(spacing, 0.6f);
			mWXTextView.setText(ss);
			switch (mWXmsgView.getType()) {
			case WXMessageView.TYPE_LEFT:
				mWXTextView.setBackgroundResource(R.drawable.acw);
				mWXTextView.setPadding(spacing, spacing, (int) (spacing + spacing / 2f), spacing);
				break;
			case WXMessageView.TYPE_RIGHT:
				mWXTextView.setBackgroundResource(R.drawable.acp);
				mWXTextView.setPadding((int) (spacing + spacing / 2f), spacing, spacing, spacing);
				break;
			}
			mWXmsgView.addMessage(mWXTextView);
			mLayoutView.addView(mWXmsgView);
		}
	}

	// TYPE_LEFT (1) is the own (sent) side, TYPE_RIGHT (2) the opposite side
	private WXMessageView createMessageView(boolean isSend) {
		// Avatar paths come from DataUtils for each side. The empty if block has no effect, so the
		// path is loaded either way.
		WXMessageView messageView;
		String addStr = "";
		if (isSend) {
			messageView = new WXMessageView(this, WXMessageView.TYPE_LEFT);
			addStr = DataUtils.getMyselfUrl(this);
			if (addStr != null && addStr.length() > 0) {

			}
			BitmapUtils.setIv(addStr, messageView.getHeadPortrait(), this);
		} else {
			messageView = new WXMessageView(this, WXMessageView.TYPE_RIGHT);
			addStr = DataUtils.getOppositefUrl(this);
			BitmapUtils.setIv(addStr, messageView.getHeadPortrait(), this);
		}
		return messageView;
	}

	private void creatItemVoice(ChatItemInform data, WXMessageView mWXmsgView) {
		String voiceTime = data.getmVoice();
		// An empty or null duration skips the item, leaving the message view unattached.
		if (voiceTime != null && !"".equals(voiceTime)) {
			boolean isSend = data.ismSendState();
			boolean isRecever = data.ismRecerverState();
			creatItemVoice(mWXmsgView, voiceTime, isRecever, isSend);
			mLayoutView.addView(mWXmsgView);
		}
	}

	private void creatItemPicture(ChatItemInform data, WXMessageView mWXmsgView) {
		String picPah = data.getmPicture();
		if (picPah != null && picPah.length() > 0) {
			try {
				// Any exception while building the picture view is swallowed, and that item is
				// left out of the chat.
				WXPictureView mPictureView = new WXPictureView(this, picPah, mWXmsgView.getType());
				mWXmsgView.addMessage(mPictureView);
				mLayoutView.addView(mWXmsgView);
			} catch (Exception e) {
			}
		}
	}

	private void creatItemVoice(WXMessageView mWXmsgView, String voiceTime, boolean isRecever, boolean isSend) {
		int type;
		// A sent message maps to MODE_LEFT (1), a received one to MODE_RIGHT (2), matching
		// createMessageView.
		if (isSend)
			type = WXVoiceView.MODE_LEFT;
		else
			type = WXVoiceView.MODE_RIGHT;
		WXVoiceView mVoiceView = new WXVoiceView(this, voiceTime, isRecever, type);
		mWXmsgView.addMessage(mVoiceView);
	}

	private void creatItemRedpacket(ChatItemInform data, WXMessageView mWXmsgView) {
		String hbText = data.getmRedpacket();
		// There is no empty check here, so a red packet row is always added whatever its text.
		WXRedpacketView mRedpacketView = new WXRedpacketView(this, hbText);
		switch (mWXmsgView.getType()) {
		case WXMessageView.TYPE_LEFT:
			mRedpacketView.setBack(R.drawable.bg_hongbao_a);
			break;
		case WXMessageView.TYPE_RIGHT:
			mRedpacketView.setBack(R.drawable.bg_hongbao_b);
			break;
		}
		mWXmsgView.addMessage(mRedpacketView);
		mLayoutView.addView(mWXmsgView);
		// The two names are passed in opposite order depending on the side of the original
		// message.
		if (data.ismRecerverState()) {
			WXGetRedView mGetRedView = null;
			switch (mWXmsgView.getType()) {
			case WXMessageView.TYPE_LEFT:
				mGetRedView = new WXGetRedView(this, useName, "你");
				break;
			case WXMessageView.TYPE_RIGHT:
				mGetRedView = new WXGetRedView(this, "你", useName);
				break;
			}
			mLayoutView.addView(mGetRedView);
		}
	}

	private void creatItemTrans(ChatItemInform data, WXMessageView mWXmsgView) {
		String money = data.getmTrans();
		boolean isRecever = data.ismRecerverState();
		// Background and title depend on the side: a left bubble reads "转账给" plus the contact
		// name, a right bubble reads "给你转账".
		WXTransView mTransView = new WXTransView(this, "");
		switch (mWXmsgView.getType()) {
		case WXMessageView.TYPE_LEFT:
			mTransView.setBack(R.drawable.bg_hongbao_a);
			mTransView.setTitle("转账给" + useName);
			break;
		case WXMessageView.TYPE_RIGHT:
			mTransView.setBack(R.drawable.bg_hongbao_b);
			mTransView.setTitle("给你转账");
			break;
		}
		mTransView.setState(money);
		mTransView.setIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_zhuanzhang));
		mWXmsgView.addMessage(mTransView);
		mLayoutView.addView(mWXmsgView);
		// The receipt row goes on the opposite side: createMessageView(!send) flips the side. It
		// shows the same amount with the collect icon.
		if (isRecever) {
			WXTransView mTransView2 = new WXTransView(this, "");
			WXMessageView mWXmsgView2 = this.createMessageView(!data.ismSendState());
			switch (mWXmsgView2.getType()) {
			case WXMessageView.TYPE_LEFT:
				mTransView2.setBack(R.drawable.bg_hongbao_a);
				break;
			case WXMessageView.TYPE_RIGHT:
				mTransView2.setBack(R.drawable.bg_hongbao_b);
				break;
			}
			mTransView2.setTitle("已收钱");
			mTransView2.setState(money);
			mTransView2.setIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_shouqian));
			mWXmsgView2.addMessage(mTransView2);
			mLayoutView.addView(mWXmsgView2);
		}
	}

	private void getHead() {

	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wx_go_home:
			finish();
			break;

		default:
			break;
		}
	}

	@Override public void ensure(String content) {

	}
}
