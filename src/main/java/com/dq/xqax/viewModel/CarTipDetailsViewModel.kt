/*
 * Holds the details screen's values with no logic of its own; callers set both fields.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.ViewModel

/**
 * 文章详情：文章id和标题，页面重建后仍保留
 */
class CarTipDetailsViewModel : ViewModel() {
    var id: String? = null
    var articleTitle: String = ""
}
