/*
 * Holds a nullable list of results, each with nullable words text.
 */
package com.dq.xqax.bena

data class CarVinBean(
    val words_result: List<Res>?
) {
    data class Res(
        val words: String?
    )
}
