/*
 * Selects which capture mode CaptureDialogFragment asks MyCaptureActivity to open.
 */
package com.dq.xqax.widget

enum class CaptureType {
    PHOTOS,
    VIDEO
}
