package com.ralterix.android.tools.common

/**
 * Holds the host's [ProjectInterface]; the host's main screen registers itself here and the tool
 * screens call it through [listener].
 */
object LibProjectListener {
    var listener: ProjectInterface? = null
        private set

    fun init(listener: ProjectInterface) {
        this.listener = listener
    }
}
