/*
 * Names and describes one service listed in a ProductBean's productServerList.
 */
package com.dq.xqax.bena

data class ProductServer(
    var id: String? = null,
    var serverName: String? = null,
    var serverDesc: String? = null
)
