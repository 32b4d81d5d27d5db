/*
 * Holds the selected page index for its observers; starts with no value.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    var currentPage = MutableLiveData<Int>()
}
