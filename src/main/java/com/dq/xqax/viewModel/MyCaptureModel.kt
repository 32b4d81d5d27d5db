/*
 * An empty ViewModel with no state or methods.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.ViewModel

class MyCaptureModel : ViewModel() {

}
