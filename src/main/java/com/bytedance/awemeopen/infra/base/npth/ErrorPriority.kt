package com.bytedance.awemeopen.infra.base.npth

/**
 * How serious a reported custom exception is: p0 highest.
 */
enum class ErrorPriority(val priorityNum: Int) {
    p0(0),
    p1(1),
}
