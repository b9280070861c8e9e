package com.bytedance.awemeopen

/**
 * The first-frame reporter's event helper; the reporter builds its events itself and calls nothing
 * on it.
 */
class ReportHelper2
