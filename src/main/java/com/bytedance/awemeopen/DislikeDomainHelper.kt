package com.bytedance.awemeopen

/**
 * The not-interested domain of DislikeService; its request is the DislikeAction task.
 */
class DislikeDomainHelper
