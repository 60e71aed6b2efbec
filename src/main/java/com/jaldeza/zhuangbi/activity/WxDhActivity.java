/*
 * Lets the user build a list of chat entries and shows them in a ListView through ChatListAdapter.
 * Each entry is added by picking a kind in ChatItemDialog, opening the matching entry screen and
 * reading its reply in onActivityResult. On creation, getOldData reads the stored name, background
 * and two portrait values from DataUtils, filling empty ones from a random index into the Cansu
 * tables, and parses the stored chat JSON into mData. addData writes mData back as JSON on every
 * pause and finish. The info screen can change the name, background and portraits, and the create
 * button passes the whole list to CreatWxDhActivity.
 */
package com.jaldeza.zhuangbi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.create.CreatWxDhActivity;
import com.jaldeza.zhuangbi.adapter.ChatListAdapter;
import com.jaldeza.zhuangbi.addact.AddPicActivity;
import com.jaldeza.zhuangbi.addact.AddRedActivity;
import com.jaldeza.zhuangbi.addact.AddTextActivity;
import com.jaldeza.zhuangbi.addact.AddTransActivity;
import com.jaldeza.zhuangbi.addact.AddVoiceActitiy;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.base.LxrInform;
import com.jaldeza.zhuangbi.data.DataUtils;
import com.jaldeza.zhuangbi.dialog.AdOkDialog;
import com.jaldeza.zhuangbi.dialog.ChatItemDialog;
import com.jaldeza.zhuangbi.dialog.ReminderTwo;
import com.jaldeza.zhuangbi.listener.DialogEnsureListener;
import com.jaldeza.zhuangbi.listener.ShowNoItemLayoutListener;
import com.jaldeza.zhuangbi.utils.BitmapUtils;
import com.jaldeza.zhuangbi.utils.Cansu;
import com.jaldeza.zhuangbi.utils.ChatItemInform;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for composing a list of chat entries. The list is saved as JSON when the screen finishes
 * (and whenever it is left) and reloaded when it is created.
 */
public class WxDhActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Key of the JSON array that holds the entries; addData writes the same literal "datas" that
	 * jsonData reads through this constant.
	 */
	private static final String DATAS = "datas";
	/**
	 * Shares mData with this activity, so each change to the list must be followed by
	 * notifyDataSetChanged.
	 */
	ChatListAdapter mLvAdapter;
	private View LayoutNoItem;
	private ListView lv;
	private ImageView ivMyself;
	private ImageView ivOpposite;
	private View btnHome , btnAdd, btnCreate, btnInformation,btnHelp;
	/**
	 * Created once in setListView and then only changed in place (add, clear), so the adapter
	 * always sees the same list object.
	 */
	private List<ChatItemInform> mData;
	private String useName;
	private String useBackUrl;
	/**
	 * Stays -1 unless getOldData has to pick a random portrait index; randomOp does the same for
	 * the opposite side.
	 */
	private int random = -1;
	private int randomOp = -1;
	/**
	 * These values serve as request codes in startAndReturn, as the result codes the entry screens
	 * send back, and as the mCreateMode kept on each item. MODE_CHAT_INFORM is used only as the
	 * request code for InfoActivity.
	 */
	public static final int MODE_CHAT_TEXT = 1;
	public static final int MODE_CHAT_VOICE = 2;
	public static final int MODE_CHAT_PICTURE = 3;
	public static final int MODE_CHAT_REDPACKET = 4;
	public static final int MODE_CHAT_TRANS = 5;
	public static final int MODE_CHAT_INFORM = 6;

	/**
	 * Key names wrapped in double quotes, as they appear in the JSON text.
	 */
	public static final String KEY_mCreateMode="\"mCreateMode\"";
	public static final String KEY_mSendState="\"mSendState\"";
	public static final String KEY_mRecerverState="\"mRecerverState\"";
	public static final String KEY_mTime="\"mTime\"";
	public static final String KEY_mText="\"mText\"";
	public static final String KEY_mVoice="\"mVoice\"";
	public static final String KEY_mPicture="\"mPicture\"";
	public static final String KEY_mTrans="\"mTrans\"";
	public static final String KEY_mRedpacket="\"mRedpacket\"";


	/**
	 * Extras sent to InfoActivity and read back from its result intent under the same keys.
	 */
	public static final String FILED_INFORM_BACK = "field_back";
	public static final String FILED_INFORM_NAME = "field_name";

	public static final String FILED_INFORM_MY_URL = "field_name_my_url";
	public static final String FILED_INFORM_OP_URL = "field_name_op_url";
	public static final String FIELD_CHAT_DATA = "field_data";

	private String ivMyUrl;
	private String ivOpUrl;

	/**
	 * Extras that onActivityResult reads from an entry screen's result intent.
	 */
	public static final String FIELD_CHAT_TEXT = "field_text";
	public static final String FIELD_CHAT_VOICE = "field_voice";
	public static final String FIELD_CHAT_PICTURE = "field_picture";
	public static final String FIELD_CHAT_TRANS = "field_trans";
	public static final String FIELD_CHAT_REDPACKET = "field_redpacket";
	public static final String FIELD_CHAT_MODE = "field_mode";
	public static final String FIELD_CHAT_SEND = "field_send";
	public static final String FIELD_CHAT_TIME = "field_time";
	public static final String FIELD_CHAT_RECEIVER = "field_receiver";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		// findId must run before getOldData, because findId (through setListView) creates
		// mLvAdapter and mData, which getOldData uses.
		findId();
		getOldData();
		// 添加广告
		addAD("2537378");

	}

	/**
	 * Only the name is cleared here. The chat list is saved in onPause() and finish(), not here.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		useName = "";
	}

	private void findId()
	{
		LayoutNoItem = findViewById(R.id.chat_no_inform_layout);
		ivMyself = (ImageView) findViewById(R.id.chat_iv_myself);
		ivOpposite = (ImageView) findViewById(R.id.chat_iv_opposite);
		btnHome = findViewById(R.id.chat_go_home);
		btnAdd = findViewById(R.id.chat_btn_add);
		btnCreate = findViewById(R.id.chat_btn_create);
		btnInformation = findViewById(R.id.chat_btn_information);
		btnHelp = findViewById(R.id.iv_help);
		btnHelp.setOnClickListener(this);
		btnHome.setOnClickListener(this);
		btnAdd.setOnClickListener(this);
		btnCreate.setOnClickListener(this);
		btnInformation.setOnClickListener(this);
		setListView();
	}

	private void setListView()
	{
		lv = (ListView) findViewById(R.id.chat_listview);
		mData = new ArrayList<ChatItemInform>();
		mLvAdapter = new ChatListAdapter(this, mData, mItemLayoutListener);
		lv.setAdapter(mLvAdapter);
	}

	/**
	 * Loads the saved state into the fields, the two image views and the adapter, then appends the
	 * stored chat entries.
	 */
	private void getOldData()
	{
		useName = DataUtils.getChatName(WxDhActivity.this);
		useBackUrl = DataUtils.getChatBack(WxDhActivity.this);
		ivMyUrl = DataUtils.getMyselfUrl(WxDhActivity.this);
		// With no stored portrait, a random index is used and kept as its decimal text; for
		// example, index 3 becomes "3", which is then handed to BitmapUtils.setIv like any other
		// portrait value.
		if (TextUtils.isEmpty(ivMyUrl))
		{
			random = com.jaldeza.zhuangbi.utils.TextUtils.getRandom(Cansu.LxrPortraitIDs.length);
			ivMyUrl = "" + random;
		}
		BitmapUtils.setIv(ivMyUrl, ivMyself, WxDhActivity.this);
		mLvAdapter.setUriMy(ivMyUrl);
		mLvAdapter.notifyDataSetChanged();
		ivOpUrl = DataUtils.getOppositefUrl(WxDhActivity.this);

		// With no stored name, the name and the opposite portrait both come from one random index,
		// so they match, and this replaces any stored opposite portrait.
		if (TextUtils.isEmpty(useName))
		{
			randomOp = com.jaldeza.zhuangbi.utils.TextUtils.getRandom(Cansu.LxrPortraitIDs.length);
			LxrInform inform = new LxrInform();
			inform.lxrName = Cansu.LxrNames[randomOp];
			inform.lxrUrl = "" + randomOp;
			useName = inform.lxrName;
			ivOpUrl = inform.lxrUrl;
		}
		BitmapUtils.setIv(ivOpUrl, ivOpposite, WxDhActivity.this);
		mLvAdapter.setUriOpposite(ivOpUrl);
		mLvAdapter.notifyDataSetChanged();
		String datas = DataUtils.getChatContent(this);
		// Only non-empty stored content is parsed, and jsonData appends to mData instead of
		// replacing it.
		if(datas!=null&&datas.length()>0){
			jsonData(datas);
		}
		
	}
	/**
	 * Joins the app's internal files directory with the given name; for example, "a.png" becomes
	 * "<filesDir>/a.png".
	 */
	public String getUri(String uri)
	{
		return getFilesDir().getAbsolutePath() + "/" + uri;
	}

	/**
	 * Reloads both image views from the fields ivMyUrl and ivOpUrl.
	 */
	private void setBitmap(String urlMy, String urlOp)
	{
		BitmapUtils.setIv(ivMyUrl, ivMyself, WxDhActivity.this);
		BitmapUtils.setIv(ivOpUrl, ivOpposite, WxDhActivity.this);
	}

	/**
	 * Sends the four current values to InfoActivity. The answer comes back in onActivityResult
	 * under request code MODE_CHAT_INFORM.
	 */
	private void IntoInform()
	{
		Intent intent = new Intent(WxDhActivity.this, InfoActivity.class);
		intent.putExtra(FILED_INFORM_BACK, useBackUrl);
		intent.putExtra(FILED_INFORM_NAME, useName);
		intent.putExtra(FILED_INFORM_MY_URL, ivMyUrl);
		intent.putExtra(FILED_INFORM_OP_URL, ivOpUrl);
		startActivityForResult(intent, MODE_CHAT_INFORM);
	}

	/**
	 * Expects an object such as {"datas":[{...}]} and appends one ChatItemInform for each element.
	 * With fastjson's getIntValue and getBooleanValue, a missing number reads as 0 and a missing
	 * flag as false. A missing string reads as null. Any exception ends parsing silently, and
	 * items appended before it stay in mData.
	 */
	public void jsonData(String data)
	{
		
		try
		{
			JSONObject j = JSONObject.parseObject(data);
			JSONArray ja = j.getJSONArray(DATAS);
			for (int i = 0; i < ja.size(); i++)
			{
				ChatItemInform inform = new ChatItemInform();
				JSONObject j2 = ja.getJSONObject(i);
				inform.setmCreateMode(j2.getIntValue("mCreateMode"));
				inform.setmSendState(j2.getBooleanValue("mSendState"));
				inform.setmRecerverState(j2.getBooleanValue("mRecerverState"));
				inform.setmTime(j2.getString("mTime"));
				inform.setmText(j2.getString("mText"));
				inform.setmVoice(j2.getString("mVoice"));
				inform.setmPicture(j2.getString("mPicture"));
				inform.setmTrans(j2.getString("mTrans"));
				inform.setmRedpacket(j2.getString("mRedpacket"));
				mData.add(inform);
			}
			mLvAdapter.notifyDataSetChanged();
		}catch (Exception e){

		}
	}
	/**
	 * Also saved whenever the screen is left, so items added since the last finish() survive a
	 * recreation or the system ending the process.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		addData();
	}
	@Override
	public void finish()
	{
		addData();
		super.finish();
	}
	/**
	 * Builds the JSON by hand. Key names must match the ones jsonData reads. Example with two
	 * items: { "datas":[{...},{...}]}. A comma goes only between items, and an empty list gives {
	 * "datas":[]}. The typed texts go through JSON.toJSONString, so quotes and backslashes in them
	 * stay valid JSON.
	 */
	private void addData()
	{
		
		if (mData != null)
		{
			String datas= "{ \"datas\":[";
			for(int i = 0;i<mData.size();i++){
				ChatItemInform item = mData.get(i);
				datas+="{";
				datas+="\"mCreateMode\":"+item.getmCreateMode()+",";
				// Booleans are concatenated as the bare words true or false, which JSON accepts
				// without quotes.
				datas+="\"mSendState\":"+item.ismSendState()+",";
				datas+="\"mRecerverState\":"+item.ismRecerverState()+",";
				datas+="\"mTime\":\""+item.getmTime()+"\",";
				datas+="\"mText\":"+JSON.toJSONString(item.getmText())+",";
				datas+="\"mVoice\":\""+item.getmVoice()+"\",";
				datas+="\"mPicture\":\""+item.getmPicture()+"\",";
				datas+="\"mTrans\":\""+item.getmTrans()+"\",";
				datas+="\"mRedpacket\":"+JSON.toJSONString(item.getmRedpacket())+"}";
				if(i!=mData.size()-1){
					datas+=",";
				}
			}
			
			datas+="]}";
			// Replaces whatever chat content was stored before with the full current list.
			DataUtils.setChatContent(this, datas);
		}
	}

	/**
	 * The dialog reports the chosen entry kind by calling mStartListener.startAndReturn.
	 */
	private void createDialog()
	{
		new ChatItemDialog(WxDhActivity.this, mStartListener).show();

	}

	private void createWX()
	{
		Intent intent = new Intent(WxDhActivity.this, CreatWxDhActivity.class);
		// The list itself is put in the intent as Serializable, together with the background and
		// name but not the portraits.
		intent.putExtra(FIELD_CHAT_DATA, (Serializable)mData);
		intent.putExtra(FILED_INFORM_BACK, useBackUrl);
		intent.putExtra(FILED_INFORM_NAME, useName);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The info screen's reply updates all four values, the adapter's portraits and both image
		// views.
		if (requestCode == MODE_CHAT_INFORM)
		{
			useBackUrl = data.getStringExtra(FILED_INFORM_BACK);
			useName = data.getStringExtra(FILED_INFORM_NAME);
			ivMyUrl = data.getStringExtra(FILED_INFORM_MY_URL);
			ivOpUrl = data.getStringExtra(FILED_INFORM_OP_URL);
			mLvAdapter.setUriMy(ivMyUrl);
			mLvAdapter.setUriOpposite(ivOpUrl);
			setBitmap(ivMyUrl, ivOpUrl);
			mLvAdapter.notifyDataSetChanged();
		}
		else if (resultCode>0)
		{
			ChatItemInform inform = new ChatItemInform();
			String time = data.getStringExtra(FIELD_CHAT_TIME);
			// The send flag defaults to true when the entry screen does not supply it.
			boolean sendstate = data.getBooleanExtra(FIELD_CHAT_SEND, true);
			inform.setmTime(time);
			inform.setmSendState(sendstate);
			switch (resultCode)
			{
			case MODE_CHAT_TEXT:
			{
				String tx =data.getStringExtra(FIELD_CHAT_TEXT);
				inform.setmCreateMode(MODE_CHAT_TEXT);
				inform.setText(tx);

				mData.add(inform);
				break;
			}

			case MODE_CHAT_VOICE:
			{
				inform.setmCreateMode(MODE_CHAT_VOICE);
				
				String voice = data.getStringExtra(FIELD_CHAT_VOICE);
				inform.setmVoice(voice);
				// The receiver flag also defaults to true when absent; the picture and text kinds
				// do not read it.
				boolean state = data.getBooleanExtra(FIELD_CHAT_RECEIVER, true);
				inform.setmRecerverState(state);
				mData.add(inform);
				break;
			}

			case MODE_CHAT_PICTURE:
			{
				inform.setmCreateMode(MODE_CHAT_PICTURE);
				String pic = data.getStringExtra(FIELD_CHAT_PICTURE);
				inform.setmPicture(pic);
				mData.add(inform);
				break;
			}

			case MODE_CHAT_REDPACKET:
			{
				inform.setmCreateMode(MODE_CHAT_REDPACKET);
				String redpacket = data.getStringExtra(FIELD_CHAT_REDPACKET);
				inform.setmRedpacket(redpacket);
				boolean state = data.getBooleanExtra(FIELD_CHAT_RECEIVER, true);
				inform.setmRecerverState(state);
				mData.add(inform);
				break;
			}

			case MODE_CHAT_TRANS:
			{
				inform.setmCreateMode(MODE_CHAT_TRANS);
				String trans = data.getStringExtra(FIELD_CHAT_TRANS);
				inform.setmTrans(trans);
				boolean state = data.getBooleanExtra(FIELD_CHAT_RECEIVER, true);
				inform.setmRecerverState(state);
				mData.add(inform);
				break;
			}

			}
			// Hides the empty-list layout now that at least one item exists.
			setLayoutNoItem();
			mLvAdapter.notifyDataSetChanged();
		}

	}

	private void setLayoutNoItem()
	{
		mItemLayoutListener.hide();
	}

	

	/**
	 * Maps the chosen mode to its entry screen and starts it with the mode as request code. The
	 * screen's reply returns through onActivityResult, where the result code selects the branch.
	 */
	public CreateItemListener mStartListener = new CreateItemListener()
	{

		@Override
		public void startAndReturn(int mode)
		{
			Intent intent = null;
			switch (mode)
			{
			case MODE_CHAT_TEXT:
				intent = new Intent(WxDhActivity.this, AddTextActivity.class);

				break;
			case MODE_CHAT_VOICE:
				intent = new Intent(WxDhActivity.this, AddVoiceActitiy.class);

				break;
			case MODE_CHAT_PICTURE:
				intent = new Intent(WxDhActivity.this, AddPicActivity.class);

				break;

			case MODE_CHAT_REDPACKET:
				intent = new Intent(WxDhActivity.this, AddRedActivity.class);

				break;

			case MODE_CHAT_TRANS:
				intent = new Intent(WxDhActivity.this, AddTransActivity.class);

				break;
			default:
				break;
			}
			startActivityForResult(intent, mode);
		}

	};
	/**
	 * show only reveals the empty layout while mData is empty. hide only removes it when it is
	 * visible and the list has items.
	 */
	private ShowNoItemLayoutListener mItemLayoutListener = new ShowNoItemLayoutListener()
	{

		@Override
		public void show()
		{
			if (mData.size() > 0)
			{
				return;
			}
			LayoutNoItem.setVisibility(View.VISIBLE);
		}

		@Override
		public void hide()
		{
			if (LayoutNoItem.getVisibility() == View.VISIBLE && mData.size() > 0)
			{
				LayoutNoItem.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
		case R.id.chat_btn_add:
		{
			createDialog();
		}
			break;

		case R.id.chat_btn_create:
		{
			createWX();
		}
			break;
		case R.id.chat_btn_information:
		{
			IntoInform();
		}
			break;
		case R.id.chat_go_home:
		{
			finish();
		}
			break;
		case R.id.iv_help:
		{
			// With no entries, this button shows an info dialog with the zwdhnr string. Otherwise
			// it asks for confirmation, and on confirm it clears mData; the store is updated by
			// addData at the next pause or finish.
			if (mData.size() == 0)
			{
				AdOkDialog ad = new AdOkDialog(this);
				ad.show();
				ad.setContent(getResources().getString(R.string.zwdhnr));
			}
			else
			{
				ReminderTwo reminder = new ReminderTwo(this, new DialogEnsureListener()
				{
					@Override
					public void ensure(String result)
					{
						mData.clear();
						mLvAdapter.notifyDataSetChanged();
					}
				});
				reminder.show();
			}

		}
			break;
		default:
			break;
		}

	}

	/**
	 * Implemented by mStartListener and given to ChatItemDialog, which calls it with one of the
	 * MODE_CHAT_* values.
	 */
	public interface CreateItemListener
	{
		public void startAndReturn(int mode);
	}

}
