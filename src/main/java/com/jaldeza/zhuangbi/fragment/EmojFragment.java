/*
 * Fills one emoji page from EmojUtils.emojName. The "page" argument selects which 20 images
 * appear, and each cell is tagged with its slot in that array; a delete cell comes last. Every
 * cell shares the listener passed to the constructor, which can read the tag to tell which key was
 * pressed. The no-argument constructor leaves that listener null.
 */
package com.jaldeza.zhuangbi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.utils.EmojUtils;
import com.jaldeza.zhuangbi.utils.ScreenUtils;
import com.jaldeza.zhuangbi.view.EmojLayout;

import java.util.Locale;

/**
 * @类描述：表情页，7 x 3 格：本页 20 个表情加一个删除键。每格的 tag 是 EmojUtils.emojName 的下标。
 */
public class EmojFragment extends Fragment {
    private View.OnClickListener mOnClickListener;

    public EmojFragment() {
    }

    public EmojFragment(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EmojLayout layout = (EmojLayout) inflater.inflate(R.layout.fragment_emoj, container, false);
        Context context = getActivity();
        int page = getArguments().getInt("page");
        int padding = ScreenUtils.dip2px(context, 8);
        // emojiIndex counts the non-empty names, so it numbers the emoji images; page p shows
        // emoji p * 20 .. p * 20 + 19.
        int emojiIndex = 0;
        for (int slot = 0; slot < EmojUtils.emojName.length; slot++) {
            // Empty names mark delete-key slots and get no image and no number.
            if (EmojUtils.emojName[slot].length() == 0)
                continue;
            if (emojiIndex >= page * 20 && emojiIndex < page * 20 + 20) {
                ImageView iv = new ImageView(context);
                iv.setImageResource(getResources().getIdentifier(
                        String.format(Locale.US, "emoji_%03d", emojiIndex), "drawable", context.getPackageName()));
                iv.setPadding(padding, padding, padding, padding);
                addCell(layout, iv, slot);
            }
            emojiIndex++;
        }
        TextView delete = new TextView(context);
        delete.setText("删除");
        delete.setGravity(Gravity.CENTER);
        // For pages 0 to 4 this tag is an empty slot of emojName (20, 40, 60, 80, 100); e.g. page
        // 1 shows slots 21 to 39 and 41, and its delete key is tagged 40.
        addCell(layout, delete, (page + 1) * 20);
        return layout;
    }

    private void addCell(EmojLayout layout, View cell, int slot) {
        cell.setTag(slot);
        cell.setOnClickListener(mOnClickListener);
        layout.addView(cell);
    }
}
