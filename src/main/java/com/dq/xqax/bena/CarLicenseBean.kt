/*
 * Models a response whose nested words_result carries one nullable number string.
 */
package com.dq.xqax.bena

data class CarLicenseBean(
    val words_result: Res?
) {
    data class Res(
        var number: String?,
    )
}
