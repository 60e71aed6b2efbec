/*
 * A form screen that builds one red packet chat entry, with a sender choice, an optional time,
 * free text and a received toggle. onCreate inflates the layout and findId binds the views and
 * their click handlers, and onClick routes taps by view id. The received toggle is kept only in
 * the selected state of the receiverState image, which setUse reads together with the other fields
 * when it returns the result. Leaving through back or the home control plays a slide transition.
 * The time listener fills edTime and reveals the clear button, and clearing empties the field and
 * hides that button after its exit animation.
 */
package com.jaldeza.zhuangbi.addact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.WxDhActivity;
import com.jaldeza.zhuangbi.dialog.TimeDialog;
import com.jaldeza.zhuangbi.listener.TimeSureListener;

/**
 * @类描述：聊天编辑界面入口 用来编辑加入红包聊天内容
 */
public class AddRedActivity extends Activity implements View.OnClickListener {

    private EditText edTime;
    private EditText edRedInform;
    private View btnBack;
    private View btnCleanTime;
    private RadioButton rbMyself;
    private ImageView receiverState;
    private TextView receiverStateStr;
    private View btnUse;
    /**
     * The received label is set once in findId and is not changed when the toggle flips.
     */
    private final String RECEIVER_YES = "已领取红包";
    private TextView title;


    private void findId() {
        edTime = (EditText) findViewById(R.id.ed_time);
        edTime.setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard from opening, so the time is set only through the
        // dialog opened by the click handler.
        edTime.setInputType(InputType.TYPE_NULL);
        btnBack = findViewById(R.id.add_go_home);
        btnUse = findViewById(R.id.add_btn_use);
        btnCleanTime = findViewById(R.id.add_time_clean);
        btnCleanTime.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnUse.setOnClickListener(this);
        rbMyself = (RadioButton) findViewById(R.id.add_btn_myself);
        edRedInform = (EditText) findViewById(R.id.ed_red_inform);
        receiverState = (ImageView) findViewById(R.id.red_receiver);
        receiverStateStr = (TextView) findViewById(R.id.red_tv_receiver);
        // A tap on the received image flips its selected state in onClick, and setUse sends that
        // state as field_receiver.
        receiverState.setOnClickListener(this);
        receiverStateStr.setText(RECEIVER_YES);
        title = (TextView) findViewById(R.id.add_title);
        title.setText(getResources().getString(R.string.string_add_redpacket));
    }

    /**
     * Returns with result code WxDhActivity.MODE_CHAT_REDPACKET (4), the same constant as the red
     * packet case in ChatListAdapter.addItem. It sends extras field_send, field_receiver,
     * field_time and field_redpacket. Unlike the text and picture screens, empty red packet text
     * is accepted.
     */
    private void setUse() {
        String redInform = edRedInform.getText().toString();
        Intent intent = new Intent();
        if (rbMyself.isChecked()) {
            intent.putExtra("field_send", true);
        } else {
            intent.putExtra("field_send", false);
        }
        // The selected flag of the image is the only place the received choice is held, so nothing
        // else needs to be kept in sync with it.
        if (receiverState.isSelected()) {
            intent.putExtra("field_receiver", true);
        } else {
            intent.putExtra("field_receiver", false);
        }
        intent.putExtra("field_time", edTime.getText().toString());
        intent.putExtra("field_redpacket", redInform);
        setResult(WxDhActivity.MODE_CHAT_REDPACKET, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition must follow the finish done by super.onBackPressed for the
        // slide animation to replace the default exit transition.
        overridePendingTransition(R.anim.move_left_in_activity,
                R.anim.move_right_out_activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.red_receiver:
                // Flips the selected state on each tap: selected becomes unselected and the
                // reverse.
                if (receiverState.isSelected()) {
                    receiverState.setSelected(false);
                } else {
                    receiverState.setSelected(true);
                }
                break;
            case R.id.add_go_home:
                finish();
                // Called right after finish so the slide animation matches the one used for the
                // back key.
                overridePendingTransition(R.anim.move_left_in_activity,
                        R.anim.move_right_out_activity);
                break;
            case R.id.add_btn_use:
                setUse();
                break;
            case R.id.ed_time:
                new TimeDialog(this, timeSureListener).show();
                break;
            case R.id.add_time_clean:
                edTime.setText("");
                // The text is cleared at once, but the button is hidden only in onAnimationEnd, so
                // the exit animation is visible before the button disappears.
                Animation anim = AnimationUtils.loadAnimation(this,
                        R.anim.dialog_exit_anim);
                anim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        btnCleanTime.setVisibility(View.GONE);
                    }
                });
                btnCleanTime.startAnimation(anim);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addred);
        findId();
    }

    /**
     * Builds the field text from the dialog's parts: day "今天" with hour "9" and min "05" gives
     * "9:05", while any other day string d gives "d 9:05".
     */
    private TimeSureListener timeSureListener = new TimeSureListener() {

        @Override
        public void sureTime(String day, String hour, String min) {
            if (edTime != null) {
                String time;
                if ("今天".equals(day)) {
                    time = hour + ":" + min;
                } else {
                    time = day + " " + hour + ":" + min;
                }
                edTime.setText(time);
                edTime.setSelection(edTime.length());

                Animation anim = AnimationUtils.loadAnimation(AddRedActivity.this,
                        R.anim.dialog_enter_anim);
                // The button is made visible before its enter animation starts, so the animation
                // is drawn.
                btnCleanTime.setVisibility(View.VISIBLE);
                btnCleanTime.startAnimation(anim);
            }
        }
    };
}
