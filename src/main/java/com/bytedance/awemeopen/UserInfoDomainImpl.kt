package com.bytedance.awemeopen

/**
 * The user-info domain of UserInfoRepository; its load is the GetUserInfoAction task.
 */
class UserInfoDomainImpl
