/*
 * Describes one entry of CollisionInfoBean.filePath by type, ossKey and fileName, each nullable.
 */
package com.dq.xqax.bena

data class CollisionVideoPath(
    var type: String? = null,
    var ossKey: String? = null,
    var fileName: String? = null
)
