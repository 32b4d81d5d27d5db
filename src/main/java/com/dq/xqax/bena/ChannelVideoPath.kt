/*
 * Groups channel number, upload time, three image paths and a video path, all nullable.
 */
package com.dq.xqax.bena

data class ChannelVideoPath (

    var channelNo: String? = null,
    var uploadTime: String? = null,
    var image1Path: String? = null,
    var image2Path: String? = null,
    var image3Path: String? = null,
    var videoPath: String? = null,
)
