/*
 * Push categories; PushConfigBean.getType maps unknown or null strings to PZ.
 */
package com.dq.xqax.bena

enum class PushType{
    PZ,
    BY,
    OTHER
}
