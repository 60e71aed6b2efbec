/*
 * A form screen that builds one text chat entry with inline emoji, an optional time and a sender
 * choice. It extends FragmentActivity because the emoji pages come from EmojAdapter, which needs
 * getSupportFragmentManager. Taps on emoji cells in those pages reach mOnClickListener, which
 * either appends an emoji name to mContentEd or deletes backwards from the caret. onCreate
 * inflates the layout and init binds the views, while onClick routes the time, clear, back and
 * confirm taps. setUse checks the text and returns the entry to the caller, and the time listener
 * fills edTime and reveals the clear button.
 */
package com.jaldeza.zhuangbi.addact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.WxDhActivity;
import com.jaldeza.zhuangbi.adapter.EmojAdapter;
import com.jaldeza.zhuangbi.dialog.TimeDialog;
import com.jaldeza.zhuangbi.listener.TimeSureListener;
import com.jaldeza.zhuangbi.utils.EmojUtils;
import com.jaldeza.zhuangbi.view.EmojiconEditText;

/**
 * @类描述：聊天编辑界面入口 用来编辑加入文本聊天内容
 */
public class AddTextActivity extends FragmentActivity implements View.OnClickListener {
    private EmojiconEditText mContentEd;
    private EditText edTime;
    private View btnBack;
    private View btnCleanTime;
    private RadioButton rbMyself;
    private View btnUse;
    private ViewPager emojViewPager;

    private void init() {
        edTime = (EditText) findViewById(R.id.ed_time);
        edTime.setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard from opening, so the time is set only through the
        // dialog opened by the click handler.
        edTime.setInputType(InputType.TYPE_NULL);
        mContentEd = (EmojiconEditText) findViewById(R.id.text_ed);
        emojViewPager = (ViewPager) findViewById(R.id.emoj_viewpager);
        // Field initializers run when the activity is constructed, so mOnClickListener is already
        // set when init hands it to the adapter for every emoji page.
        EmojAdapter adapter = new EmojAdapter(getSupportFragmentManager(), mOnClickListener);
        emojViewPager.setAdapter(adapter);
        btnBack = findViewById(R.id.add_go_home);
        btnUse = findViewById(R.id.add_btn_use);
        btnCleanTime = findViewById(R.id.add_time_clean);
        btnCleanTime.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnUse.setOnClickListener(this);

        rbMyself = (RadioButton) findViewById(R.id.add_btn_myself);
    }

    /**
     * Returns with result code WxDhActivity.MODE_CHAT_TEXT (1), the same constant as the text case
     * in ChatListAdapter.addItem. It sends extras field_send, field_time and field_text. Only an
     * exactly empty string is rejected, so whitespace-only text passes.
     */
    private void setUse() {
        String content = mContentEd.getText().toString();
        if ("".equals(content)) {
            Toast.makeText(this, "抱歉聊天内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            if (rbMyself.isChecked()) {
                intent.putExtra("field_send", true);
            } else {
                intent.putExtra("field_send", false);
            }
            intent.putExtra("field_time", edTime.getText().toString());
            intent.putExtra("field_text", content);
            setResult(WxDhActivity.MODE_CHAT_TEXT, intent);
            finish();
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The slot index comes from the cell's tag and is expected to be an Integer that
            // indexes EmojUtils.emojName.
            int pos = (Integer) v.getTag();
            // every 20th slot (and slot 105) is the delete key, the rest insert an emoji
            if (pos == 0 || pos % 20 != 0 && pos != 105) {
                String emojiName = EmojUtils.emojName[pos];
                // The emoji name is appended at the end of the text, not at the caret, and the
                // whole string is rebuilt as spans so that every emoji name renders again.
                SpannableString spannableString = EmojUtils.getSpannableString(
                        mContentEd.getText() + emojiName, AddTextActivity.this);
                mContentEd.setText(spannableString);
                Editable text = mContentEd.getText();
                // After setText the caret goes back to the end of the rebuilt text.
                mContentEd.setSelection(text.length());
            } else {
                // Deletion works from the caret position, and nothing happens when the caret is at
                // 0 or the field is empty.
                int start = mContentEd.getSelectionStart();
                if (!TextUtils
                        .isEmpty(mContentEd.getText().toString()) && start > 0) {
                    String beforeStr = mContentEd.getText().toString().substring(0, start);
                    int end = beforeStr
                            .lastIndexOf("]");
                    // If that text ends with "]" and holds a "[", the whole bracketed name goes as
                    // one unit: "ab[x]" with the caret at the end becomes "ab". Otherwise one
                    // character before the caret is removed.
                    if (end == beforeStr.length() - 1 && beforeStr.lastIndexOf("[") >= 0) {
                        start = beforeStr.lastIndexOf("[");

                        // For "ab[x]" with the caret at 5, end is 4 and the "[" is at 2, so
                        // delete(2, 5) removes "[x]".
                        mContentEd.getEditableText().delete(start, end + 1);
                    } else {
                        // beforeStr.length() equals start, so the range covers exactly the one
                        // character before the caret.
                        mContentEd.getEditableText().delete(beforeStr.length() - 1, start);
                    }
                }
            }
            // Returns focus to the text field after an emoji cell has been tapped, so typing
            // carries on in it.
            mContentEd.setFocusable(true);
            mContentEd.setFocusableInTouchMode(true);
            mContentEd.requestFocus();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_go_home:
                finish();
                // Called right after finish so the slide animation replaces the default exit
                // transition.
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
                // The text is cleared at once, but the button is hidden only when the exit
                // animation ends, so the animation is visible.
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
        setContentView(R.layout.activity_addtext);
        init();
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

                Animation anim = AnimationUtils.loadAnimation(AddTextActivity.this,
                        R.anim.dialog_enter_anim);
                // The button is made visible before its enter animation starts, so the animation
                // is drawn.
                btnCleanTime.setVisibility(View.VISIBLE);
                btnCleanTime.startAnimation(anim);
            }
        }
    };
}
