/*
 * This sealed root for phone brands lets when checks over its subclasses be exhaustive.
 */
package com.dq.xqax.util

sealed class PhoneBrand
