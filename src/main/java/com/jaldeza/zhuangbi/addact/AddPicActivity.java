/*
 * A form screen that builds one picture chat entry. The user picks a picture through
 * AlbumActivity, may set a time through TimeDialog, chooses the sender and confirms. onCreate
 * inflates the layout and findId binds the views and their click handlers, so onClick can route
 * taps by view id. A picture pick starts AlbumActivity for a result, and onActivityResult stores
 * its "path" extra in url and previews it, which setUse then checks and returns to the caller. The
 * time listener writes the chosen time into edTime and reveals the clear button, and clearing
 * empties the field and hides that button again.
 */
package com.jaldeza.zhuangbi.addact;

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
import android.widget.Toast;

import com.jaldeza.zhuangbi.GlobApp;
import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.AlbumActivity;
import com.jaldeza.zhuangbi.activity.WxDhActivity;
import com.jaldeza.zhuangbi.base.BaseActivity;
import com.jaldeza.zhuangbi.dialog.TimeDialog;
import com.jaldeza.zhuangbi.listener.TimeSureListener;

/**
 * @类描述：聊天编辑界面入口 用来编辑加入图片聊天内容
 */
public class AddPicActivity extends BaseActivity implements View.OnClickListener {

    private EditText edTime;
    private ImageView picShow;
    private View picSelect;
    private View btnBack;
    private View btnCleanTime;
    private RadioButton rbMyself;
    private View btnUse;
    private TextView title;

    /**
     * Stays null until a picture result arrives, so confirming before any pick shows the
     * empty-picture toast.
     */
    private String url;

    /**
     * Request code for AlbumActivity; onActivityResult checks the result against this field.
     */
    private final int mRequestCode = 8;


    private void findId() {
        edTime = (EditText) findViewById(R.id.ed_time);
        edTime.setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard from opening, so the time is set only through the
        // dialog opened by the click handler.
        edTime.setInputType(InputType.TYPE_NULL);
        picShow = (ImageView) findViewById(R.id.pic_iv);
        picSelect = findViewById(R.id.pic_select);
        btnBack = findViewById(R.id.add_go_home);
        btnUse = findViewById(R.id.add_btn_use);
        btnCleanTime = findViewById(R.id.add_time_clean);
        btnCleanTime.setOnClickListener(this);
        picSelect.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnUse.setOnClickListener(this);
        rbMyself = (RadioButton) findViewById(R.id.add_btn_myself);
        title = (TextView) findViewById(R.id.add_title);
        title.setText(getResources().getString(R.string.string_add_picture));
    }

    /**
     * Returns the chosen picture with result code WxDhActivity.MODE_CHAT_PICTURE (3), the same
     * constant as the picture case in ChatListAdapter.addItem. It sends extras field_send,
     * field_time and field_picture. A missing picture only shows a toast and the screen stays open.
     */
    private void setUse() {

        if (url == null || "".equals(url)) {
            Toast.makeText(this, "图片内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            if (rbMyself.isChecked()) {
                intent.putExtra("field_send", true);
            } else {
                intent.putExtra("field_send", false);
            }
            intent.putExtra("field_time", edTime.getText().toString());
            intent.putExtra("field_picture", url);
            setResult(WxDhActivity.MODE_CHAT_PICTURE, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not resultCode, so any returned Intent carrying a path
        // replaces the current picture.
        if (requestCode == mRequestCode) {
            if (data != null) {
                // url takes the new extra even when it is null or empty; only the preview update
                // below is skipped, and setUse will then reject the empty value.
                url = data.getStringExtra("path");
                if (url != null && !"".equals(url)) {
                    GlobApp.setImage(url, picShow);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic_select:
                Intent intent = new Intent(this, AlbumActivity.class);
                startActivityForResult(intent, mRequestCode);
                break;
            case R.id.add_go_home:
                finish();
                break;
            case R.id.add_btn_use:
                setUse();
                break;
            case R.id.ed_time:
                new TimeDialog(this, timeSureListener).show();
                break;
            case R.id.add_time_clean:
                edTime.setText("");
                // The text is cleared at once, but the button is hidden only when the exit
                // animation ends; setting GONE before that would stop the animation from being
                // seen.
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
        setContentView(R.layout.activity_addpic);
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
                // Places the caret after the new text.
                edTime.setSelection(edTime.length());

                Animation anim = AnimationUtils.loadAnimation(AddPicActivity.this,
                        R.anim.dialog_enter_anim);
                // The button is made visible before its enter animation starts, so the animation
                // is drawn.
                btnCleanTime.setVisibility(View.VISIBLE);
                btnCleanTime.startAnimation(anim);
            }
        }
    };
}
