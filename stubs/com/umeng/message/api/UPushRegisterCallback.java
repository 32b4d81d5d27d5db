// Stand-in for the Umeng push SDK (com.umeng.message): not served here.
package com.umeng.message.api;

/** Result of PushAgent.register(). */
public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
