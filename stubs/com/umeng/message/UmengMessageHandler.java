// Stand-in for the Umeng push SDK (com.umeng.message): not served here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Receives messages from PushAgent; custom (pass-through) messages are ignored unless overridden. */
public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
