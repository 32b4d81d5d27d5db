// Stand-in for the Umeng push SDK (com.umeng.message): not served here, and its delivery runs through the vendor's
// long-lived connection and system push channels.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

/**
 * register() hands out this installation's device token: made once, kept in the stand-in's own
 * preferences, and given to the callback on the main thread. Custom messages reach the message
 * handler through deliverCustomMessage(), the stand-in's receiving end (called by whatever plays
 * the push server, e.g. a test), again on the main thread.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final UPushRegisterCallback callback) {
        final String token = getRegistrationId();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(token);
            }
        });
    }

    public synchronized String getRegistrationId() {
        SharedPreferences preferences = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String token = preferences.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_token", token).apply();
        }
        return token;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /** Hands a custom message to the handler on the main thread; without a handler it is dropped. */
    public void deliverCustomMessage(final UMessage message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                UmengMessageHandler handler = messageHandler;
                if (handler != null) handler.dealWithCustomMessage(context, message);
            }
        });
    }
}
