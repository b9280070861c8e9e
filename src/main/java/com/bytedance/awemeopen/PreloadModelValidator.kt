package com.bytedance.awemeopen

class PreloadModelValidator<T : PreloadData<T>> : PreloadChecker {
    /**
     * True is returned only for an empty id, and a model that is not PreloadData throws
     * ClassCastException.
     */
    override fun intercept(model: Any): InterceptResult {
        val data = model as PreloadData<*>
        return if (data.id().isEmpty()) {
            InterceptResult(true, "PreloadModel id is empty!")
        } else {
            InterceptResult(false, "")
        }
    }
}
