package com.bytedance.awemeopen

/** The profile and home presenters' name for a presenter bound to a root view. */
typealias BaseUnit<Model> = AosBasePresenter<Model>
