/*
 * Collects a transfer message's amount, time, payer and receive state, and hands them back to the
 * calling screen in a result Intent. findId wires the views in onCreate, and onClick sends each
 * tap to setUse, the time dialog, time clearing or the receive toggle. The time field is filled
 * only by timeSureListener, which also reveals the clear button that onClick later hides.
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
 * Screen for entering a transfer message. "使用" returns its fields to the caller with result code
 * WxDhActivity.MODE_CHAT_TRANS (5) and closes the screen.
 */
public class AddTransActivity extends BaseActivity implements OnClickListener{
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
	/**自己付款*/
	private RadioButton rbMyself;
	/**金额*/
	private EditText edTransInform;
	/**是否已收到转账*/
	private ImageView receiverState;
	/**
	 * Label beside receiverState; it is set once, to RECEIVER_YES, in findId.
	 */
	private TextView receiverStateStr;
	
	/**默认显示*/
	private final String RECEIVER_YES = "已收钱";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addtrans);
		
		findId();
	}
	
	private void findId()
	{
		edTime = (EditText) findViewById(R.id.ed_time);//点击选择时间
		edTime.setOnClickListener(this);
		// Typing is blocked, so the time can only come from the dialog that opens on tap.
		edTime.setInputType(InputType.TYPE_NULL);//不允许输入
		
		btnBack = findViewById(R.id.add_go_home);//返回键
		btnUse = findViewById(R.id.add_btn_use);//使用键
		btnCleanTime = findViewById(R.id.add_time_clean);//清空时间
		btnCleanTime.setOnClickListener(this);
		
		btnBack.setOnClickListener(this);
		btnUse.setOnClickListener(this);
		
		rbMyself = (RadioButton) findViewById(R.id.add_btn_myself);//自己付款不设置监听，setuse时处理
		
		edTransInform = (EditText) findViewById(R.id.ed_trans_inform);//转账金额
		
		receiverState = (ImageView) findViewById(R.id.trans_receiver);//选择已收钱还是等待收钱
		receiverStateStr = (TextView) findViewById(R.id.trans_tv_receiver);
		receiverState.setOnClickListener(this);
		receiverStateStr.setText(RECEIVER_YES);
		
		title = (TextView) findViewById(R.id.add_title);//标题
		title.setText(getResources().getString(R.string.string_add_zhuanzhang));
	}
	
	/**使用键功能*/
	private void setUse()
	{
		String transInform = edTransInform.getText().toString();//金额
		// Only an empty amount is refused, and the screen stays open. Any other text, such as
		// "12.5" or "abc", is returned unchanged as a string under field_trans.
		if("".equals(transInform))
		{
			Toast.makeText(AddTransActivity.this, "转账金额不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent i = new Intent();
		if(rbMyself.isChecked())//自己付款
		{
			i.putExtra("field_send", true);
		}else
		{
			i.putExtra("field_send", false);
		}
		
		// receiverState starts unselected on this screen, so field_receiver is false unless the
		// user has toggled it an odd number of times.
		if(receiverState.isSelected())//是否已收钱
		{
			i.putExtra("field_receiver", true);
		}else
		{
			i.putExtra("field_receiver", false);
		}
		
		// This is "" when no time was picked or the time was cleared.
		i.putExtra("field_time", edTime.getText().toString());//时间
		i.putExtra("field_trans", transInform);
		
		// Result code MODE_CHAT_TRANS marks a transfer; AddVoiceActitiy returns MODE_CHAT_VOICE
		// instead.
		setResult(WxDhActivity.MODE_CHAT_TRANS, i);//返回
		
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
		case R.id.add_go_home://返回
			finish();
			// Called right after finish so the left-in/right-out transition replaces the default
			// exit animation. Finishing through setUse does not use it.
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
			break;
		case R.id.add_btn_use://使用
			setUse();
			break;
		case R.id.ed_time://选择时间
			TimeDialog dialog = new TimeDialog(AddTransActivity.this, timeSureListener);
			dialog.show();
			break;
		case R.id.add_time_clean://清除时间
			// The text is cleared at once, but the button stays on screen while its exit animation
			// plays.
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
					// An animation does not change visibility, so without this the button would
					// reappear once the animation ends.
					btnCleanTime.setVisibility(View.GONE);
				}
			});
			
			btnCleanTime.startAnimation(animation);
			break;
		case R.id.trans_receiver://已收钱
			if(receiverState.isSelected())//切换图片
			{
				// Flips the selected state that setUse reads as field_receiver.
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
	 * Created with the activity, before findId runs in onCreate, and passed to each TimeDialog
	 * opened from onClick.
	 */
	private TimeSureListener timeSureListener = new TimeSureListener() {
		
		@Override
		public void sureTime(String day, String hour, String minute) {
			// Skips the update if edTime is still unset, as it is before findId has run.
			if(edTime!=null)
			{
				String timeStr;
				// For example, day "今天" with hour "09" and minute "05" gives "09:05"; any other
				// day string d gives "d 09:05".
				if("今天".equals(day))
				{
					timeStr = hour+":"+minute;
				}else
				{
					timeStr = day+" "+hour+":"+minute;
				}
				
				edTime.setText(timeStr);
				edTime.setSelection(edTime.length());
				
				Animation animation = AnimationUtils.loadAnimation(AddTransActivity.this, R.anim.dialog_enter_anim);
				// Made visible before the enter animation starts. This runs on every confirm, even
				// when the button is already showing.
				btnCleanTime.setVisibility(View.VISIBLE);//设置清空时间显示
				btnCleanTime.startAnimation(animation);//动画
			}
			
		}
	};
	
}
