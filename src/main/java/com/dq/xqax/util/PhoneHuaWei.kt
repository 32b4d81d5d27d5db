/*
 * This PhoneBrand subtype's only member is a constant name string.
 */
package com.dq.xqax.util

class PhoneHuaWei : PhoneBrand() {
    val name = "Huawei"
}
