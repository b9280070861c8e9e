package com.ralterix.android.tools.base

/**
 * Base of the tools library's repositories; the view models name it as their repository type.
 */
open class BaseRepository<T>
