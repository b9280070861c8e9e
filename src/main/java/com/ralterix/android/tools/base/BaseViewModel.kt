package com.ralterix.android.tools.base

import androidx.lifecycle.ViewModel

/**
 * Base of the tools library's view models. It is also created as is (BaseViewModel::class.java)
 * by screens that keep no state of their own, so it stays open and instantiable.
 */
open class BaseViewModel<R : BaseRepository<*>> : ViewModel()
