/*
 * Holds an optional file reference, null by default and reassignable.
 */
package com.dq.xqax.ext

import java.io.File

class OutputFileTaker(var file: File? = null)
