package com.dq.xqax.ext

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Appends this disposable to the caller's list without checking for duplicates; disposing stays
 * with the list's owner.
 */
fun Disposable.add(mutableList: MutableList<Disposable>) {
    mutableList.add(this)
}

/**
 * The two-argument form of the extension above; the JVM name keeps them apart.
 */
@JvmName("addTo")
fun add(disposable: Disposable, mutableList: MutableList<Disposable>) = disposable.add(mutableList)
