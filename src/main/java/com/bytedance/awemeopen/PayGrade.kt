package com.bytedance.awemeopen

/**
 * The "pay_grade" object of an author; the feed keeps it with the author and reads none of it.
 */
class PayGrade
