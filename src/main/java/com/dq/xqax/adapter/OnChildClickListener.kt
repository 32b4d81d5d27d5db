/*
 * Callback that takes a clicked view's id and its row position.
 */
package com.dq.xqax.adapter

interface OnChildClickListener {
    fun onChildClick(id: Int, position: Int)
}
