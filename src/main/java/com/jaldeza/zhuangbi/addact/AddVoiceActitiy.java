/*
 * Collects a voice message's time, length in seconds, sender and receive state, and returns them
 * to the calling screen in a result Intent. It works like the transfer screen: findId wires the
 * views, onClick routes taps, and timeSureListener fills the non-editable time field and shows the
 * clear button that onClick hides again. It differs in two ways: setUse checks the length, and the
 * receive toggle starts selected.
 */
package com.jaldeza.zhuangbi.addact;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.WxDhActivity;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.dialog.TimeDialog;
import com.jaldeza.zhuangbi.listener.TimeSureListener;

/**
 * Screen for entering a voice message. It returns time, length, sender and receive state with
 * result code WxDhActivity.MODE_CHAT_VOICE (2).
 */
public class AddVoiceActitiy extends BaseActivity implements OnClickListener{
	/**标题*/
	private TextView title;
	/**返回键*/
	private View btnBack;
	/**使用键*/
	private View btnUse;
	/**选择时间*/
	private EditText edTime;
	/**清空时间*/
	private View btnCleanTime;
	/**自己发送*/
	private RadioButton rbMyself;
	/**语音时长*/
	private EditText edVoice;
	/**语音接收状态*/
	private ImageView receiverState;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addvoice);
		
		findId();
	}
	
	private void findId()
	{
		edTime = (EditText) findViewById(R.id.ed_time);//点击选择时间
		edTime.setOnClickListener(this);
		edTime.setInputType(InputType.TYPE_NULL);//不允许输入
		
		btnBack = findViewById(R.id.add_go_home);//返回键
		btnUse = findViewById(R.id.add_btn_use);//使用键
		btnCleanTime = findViewById(R.id.add_time_clean);//清空时间
		btnCleanTime.setOnClickListener(this);
		
		btnBack.setOnClickListener(this);
		btnUse.setOnClickListener(this);
		
		rbMyself = (RadioButton) findViewById(R.id.add_btn_myself);//不设置监听，setuse时处理
		
		edVoice = (EditText) findViewById(R.id.ed_voice_time);//语音时长
		
		receiverState = (ImageView) findViewById(R.id.voice_receiver);//监听发送或接收
		receiverState.setOnClickListener(this);
		// Starts selected, so field_receiver is true unless the user toggles it.
		receiverState.setSelected(true);
		
		title = (TextView) findViewById(R.id.add_title);//标题
		title.setText(getResources().getString(R.string.string_add_voice));
	}
	
	/**使用键功能*/
	private void setUse()
	{
		String time = edVoice.getText().toString();
		// Empty text gets its own message; any other text goes on to the range check below.
		if("".equals(time))
		{
			Toast.makeText(AddVoiceActitiy.this, "语音长度不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		int voiceLength;
		try {
			voiceLength = Integer.parseInt(time);
		} catch (NumberFormatException e) {
			// For example, "abc", or "99999999999", which overflows int, becomes -1 and so fails
			// the 1..60 test below.
			voiceLength = -1;//超出范围的输入按无效长度处理
		}
		// Both bounds are included: "1" and "60" pass, while "0" and "61" show the range message
		// and keep the screen open.
		if(voiceLength<=60&&voiceLength>=1)
		{
			Intent i = new Intent();
			//设置时间，语音时长，是否自己发送
			i.putExtra("field_time", edTime.getText().toString());
			// The original text is returned, not the parsed int, so "007" passes the check as 7
			// but is sent as "007".
			i.putExtra("field_voice", time);
			if(rbMyself.isChecked())//自己发送
			{
				i.putExtra("field_send", true);
			}else
			{
				i.putExtra("field_send", false);
			}
			
			if(receiverState.isSelected())//发送还是接收
			{
				i.putExtra("field_receiver", true);
			}else
			{
				i.putExtra("field_receiver", false);
			}
			
			// Result code MODE_CHAT_VOICE marks a voice message; AddTransActivity returns
			// MODE_CHAT_TRANS instead.
			setResult(WxDhActivity.MODE_CHAT_VOICE, i);//返回
			
			finish();
		}else
		{
			Toast.makeText(AddVoiceActitiy.this, "语音长度为1~60", Toast.LENGTH_SHORT).show();
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
		case R.id.add_go_home://返回
			finish();
			// Applied right after finish so this transition replaces the default exit animation.
			// Finishing through setUse uses the default one.
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
			break;
		case R.id.add_btn_use://使用
			setUse();
			break;
		case R.id.ed_time://选择时间
			TimeDialog dialog = new TimeDialog(AddVoiceActitiy.this, timeSureListener);
			dialog.show();
			break;
		case R.id.add_time_clean://清除时间
			// The text clears at once, while the button animates out.
			edTime.setText("");
			//清空时间消失动画
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_exit_anim);
			animation.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// Animations leave visibility alone, so the button is hidden here once the
					// exit animation ends; otherwise it would stay on screen.
					btnCleanTime.setVisibility(View.GONE);
				}
			});
			
			btnCleanTime.startAnimation(animation);
			break;
		case R.id.voice_receiver://接收状态
			if(receiverState.isSelected())//切换图片
			{
				// Toggles the state that setUse reads as field_receiver.
				receiverState.setSelected(false);
			}else
			{
				receiverState.setSelected(true);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Created with the activity, before findId runs, and handed to each TimeDialog opened from
	 * onClick.
	 */
	private TimeSureListener timeSureListener = new TimeSureListener() {
		
		@Override
		public void sureTime(String day, String hour, String minute) {
			// Guards against a callback that arrives before findId has set edTime.
			if(edTime!=null)
			{
				String timeStr;
				// For example, "今天" with "14" and "30" gives "14:30"; any other day d gives "d
				// 14:30".
				if("今天".equals(day))
				{
					timeStr = hour+":"+minute;
				}else
				{
					timeStr = day+" "+hour+":"+minute;
				}
				
				edTime.setText(timeStr);
				edTime.setSelection(edTime.length());
				
				Animation animation = AnimationUtils.loadAnimation(AddVoiceActitiy.this, R.anim.dialog_enter_anim);
				// Shown before the enter animation starts. This runs on every confirm, even when
				// the button is already visible.
				btnCleanTime.setVisibility(View.VISIBLE);//设置清空时间显示
				btnCleanTime.startAnimation(animation);//动画
			}
			
		}
	};
	
}
