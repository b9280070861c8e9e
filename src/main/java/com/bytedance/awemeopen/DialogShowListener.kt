package com.bytedance.awemeopen

/**
 * The view side that a BasePresenter2 drives (the comment list and its reply callbacks); each
 * view adds the callbacks its presenter calls.
 */
interface DialogShowListener
