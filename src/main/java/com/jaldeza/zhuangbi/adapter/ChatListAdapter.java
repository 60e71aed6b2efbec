/*
 * Renders a list of ChatItemInform entries as rows, each with a label chosen by the item's create
 * mode, a portrait and a delete control. getView inflates or reuses a row and passes its Holder to
 * setItem, which fills it through addItem and wires the delete control. Deleting removes the entry
 * from the list and calls notifyDataSetChanged, which also tells the ShowNoItemLayoutListener to
 * hide or show the empty-state layout from the remaining size. The portrait depends on the uriMy
 * and uriOpposite strings set through the setters.
 */
package com.jaldeza.zhuangbi.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeza.zhuangbi.R;
import com.jaldeza.zhuangbi.activity.WxDhActivity;
import com.jaldeza.zhuangbi.listener.ShowNoItemLayoutListener;
import com.jaldeza.zhuangbi.utils.BitmapUtils;
import com.jaldeza.zhuangbi.utils.ChatItemInform;
import com.jaldeza.zhuangbi.utils.EmojUtils;

import java.util.List;

/**
 * @类描述：聊天编辑界面适配器
 */
public class ChatListAdapter extends BaseAdapter {

    Context context;
    List<ChatItemInform> mData;
    ShowNoItemLayoutListener mItemLayoutListener;
    String uriMy;
    String uriOpposite;

    public ChatListAdapter(Context context, List<ChatItemInform> data, ShowNoItemLayoutListener listener) {
        super();
        this.context = context;
        // The list is stored by reference, so the removal in the delete handler also changes the
        // list the caller passed in.
        this.mData = data;
        this.mItemLayoutListener = listener;
        // Both portrait paths start empty, so rows show the bundled img_10000 drawable until
        // setUriMy or setUriOpposite supplies a non-empty value.
        uriMy = "";
        uriOpposite = "";
    }

    private void setItem(Holder holder, final int position) {
        final ChatItemInform inform = mData.get(position);
        addItem(inform.getmCreateMode(), inform, holder);
        // The listener keeps the position from this binding; every delete ends with
        // notifyDataSetChanged, so the list rebinds its rows with their new positions.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemLayoutListener.show();
                mData.remove(position);
                ChatListAdapter.this.notifyDataSetChanged();
            }
        });

    }

    /**
     * 添加每一项
     */
    private void addItem(int createMode, ChatItemInform inform, Holder holder) {
        // Modes MODE_CHAT_TEXT to MODE_CHAT_TRANS (1 to 5) set the text; any other mode leaves the
        // text untouched.
        switch (createMode) {
            case WxDhActivity.MODE_CHAT_TEXT:
                SpannableString spannableString = EmojUtils.getSpannableString(inform.getText(), context);
                holder.mContent.setText(spannableString);
                break;
            case WxDhActivity.MODE_CHAT_VOICE:
                String voice = inform.getmVoice();
                holder.mContent.setText("[语音]" + voice + "\"");
                break;
            case WxDhActivity.MODE_CHAT_PICTURE:
                holder.mContent.setText("[图片]");
                break;
            case WxDhActivity.MODE_CHAT_REDPACKET:
                if (inform.ismSendState()) {
                    holder.mContent.setText("[发送红包]");
                } else {
                    holder.mContent.setText("[接收红包]");
                }
                break;
            case WxDhActivity.MODE_CHAT_TRANS:
                // For example, a getmTrans() value of "100" shows the row text "[转账]100元".
                String trans = inform.getmTrans();
                holder.mContent.setText("[转账]" + trans + "元");
                break;
        }

        // Sent items (ismSendState true) use uriMy and received items use uriOpposite; a null or
        // empty path falls back to img_10000.
        if (inform.ismSendState()) {
            if (uriMy != null && !"".equals(uriMy)) {
                BitmapUtils.setIv(uriMy, holder.mPortrait, context);
            } else {
                Resources res = context.getResources();
                holder.mPortrait.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.img_10000));
            }
        } else {
            if (uriOpposite != null && !"".equals(uriOpposite)) {
                BitmapUtils.setIv(uriOpposite, holder.mPortrait, context);
            } else {
                Resources res = context.getResources();
                holder.mPortrait.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.img_10000));
            }
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    public String getUriMy() {
        return uriMy;
    }

    public String getUriOpposite() {
        return uriOpposite;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A row is inflated only when no recycled view is offered; its views are cached in a
        // Holder stored as the view's tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_chat_item, parent, false);
            holder = new Holder();
            holder.mPortrait = (ImageView) convertView.findViewById(R.id.item_portrait);
            holder.mContent = (TextView) convertView.findViewById(R.id.item_content);
            holder.mDelete = (TextView) convertView.findViewById(R.id.item_delete);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        setItem(holder, position);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Runs after every data change, including deletes: one or more items hide the empty-state
        // layout, and an empty list shows it; deleting the only item leaves size 0, so show() is
        // called.
        if (mData != null && mData.size() > 0 && mItemLayoutListener != null) {
            mItemLayoutListener.hide();
        } else {
            mItemLayoutListener.show();
        }

    }

    public void setUriMy(String uriMy) {
        this.uriMy = uriMy;
    }

    public void setUriOpposite(String uriOpposite) {
        this.uriOpposite = uriOpposite;
    }

    private class Holder {
        TextView mContent;
        TextView mDelete;
        ImageView mPortrait;
    }
}
