/*
 * Rejects preload models whose id is empty and gives a reason; any other model passes with an
 * empty message.
 */
package com.bytedance.awemeopen

class PreloadModelValidator<T : PreloadData<T>> : PreloadChecker<T> {
    override fun filter(model: T): InterceptResult {
        return if (model.id().isEmpty()) {
            InterceptResult(true, "PreloadModel id is empty!")
        } else {
            InterceptResult(false, "")
        }
    }
}
