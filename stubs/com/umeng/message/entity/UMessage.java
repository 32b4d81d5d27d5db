// Stand-in for the Umeng push SDK (com.umeng.message): not served here.
package com.umeng.message.entity;

/** A pushed message; custom holds the payload of a custom (pass-through) message. */
public class UMessage {
    public String custom;

    public UMessage() {
    }

    public UMessage(String custom) {
        this.custom = custom;
    }
}
