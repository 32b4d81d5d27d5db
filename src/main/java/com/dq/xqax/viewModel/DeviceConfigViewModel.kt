/*
 * Declares a view model that adds nothing to what BaseViewModel provides.
 */
package com.dq.xqax.viewModel

import com.dq.xqax.base.BaseViewModel

class DeviceConfigViewModel : BaseViewModel()
