/*
 * Serializable value holder for one chat entry: a mode number, two flags, a time label and five
 * content strings. Each has a get/set pair named after its m-prefixed field. getText and setText
 * reach the same mText field as getmText and setmText, so a write through either pair is seen by
 * both.
 */
package com.jaldeza.zhuangbi.utils;

import java.io.Serializable;

/**
 * 一条聊天内容
 */
public class ChatItemInform implements Serializable {

    /**
     * In the saved-chat test, mode 1 shows as text, mode 4 as a received red packet and mode 5 as
     * a transfer.
     */
    private int mCreateMode;
    private boolean mSendState;
    private boolean mRecerverState;
    private String mTime;
    /**
     * Unused content fields hold the string "null" in the saved JSON the tests load.
     */
    private String mText;
    private String mVoice;
    private String mPicture;
    private String mTrans;
    private String mRedpacket;

    public int getmCreateMode() {
        return mCreateMode;
    }

    public void setmCreateMode(int mCreateMode) {
        this.mCreateMode = mCreateMode;
    }

    public boolean ismSendState() {
        return mSendState;
    }

    public void setmSendState(boolean mSendState) {
        this.mSendState = mSendState;
    }

    public boolean ismRecerverState() {
        return mRecerverState;
    }

    public void setmRecerverState(boolean mRecerverState) {
        this.mRecerverState = mRecerverState;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public String getmVoice() {
        return mVoice;
    }

    public void setmVoice(String mVoice) {
        this.mVoice = mVoice;
    }

    public String getmPicture() {
        return mPicture;
    }

    public void setmPicture(String mPicture) {
        this.mPicture = mPicture;
    }

    public String getmTrans() {
        return mTrans;
    }

    public void setmTrans(String mTrans) {
        this.mTrans = mTrans;
    }

    public String getmRedpacket() {
        return mRedpacket;
    }

    public void setmRedpacket(String mRedpacket) {
        this.mRedpacket = mRedpacket;
    }
}
