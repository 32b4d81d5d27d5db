/*
 * Converts raw strings into app values: a status code into a discount state, a phone number into a
 * masked form, and a device id with one prefix rewritten.
 */
package com.dq.xqax.ext

import com.dq.xqax.widget.ActivateDiscountDialogFragment
import kotlin.text.Regex

fun String.convertToDiscountState(): ActivateDiscountDialogFragment.DiscountState {
    // Any other code, including an empty string, maps to INVALID, the same as "3".
    return when (this) {
        "0" -> ActivateDiscountDialogFragment.DiscountState.UNUSED
        "1" -> ActivateDiscountDialogFragment.DiscountState.USED
        "2" -> ActivateDiscountDialogFragment.DiscountState.EXPIRED
        "3" -> ActivateDiscountDialogFragment.DiscountState.INVALID
        else -> ActivateDiscountDialogFragment.DiscountState.INVALID
    }
}

fun String.convertToEncryptedPhoneNumber(): String{
    // Masks the first run of 11 digits, so "12345678901" becomes "123****8901", while shorter runs
    // stay unchanged.
    return Regex("(\\d{3})\\d{4}(\\d{4})").replace(this, "$1****$2")
}

fun String.convertToDeviceId(): String{
    // Blank input such as "  " returns an empty string rather than the input itself.
    if (this.isBlank())return ""
   // Only the prefix is swapped, so a 15-character input stays 15 characters: 4 new plus the 11
   // after it.
   return if (this.length == 15 && this.startsWith("3525")){
       "8630"+this.substring(4)
    }else{
       this
    }
}
