/*
 * Three constants whose ordinals follow declaration order, starting with DQ001 at 0.
 */
package com.dq.xqax.util

enum class DeviceType {
    DQ001,
    DQ002,
    DQ003
}
