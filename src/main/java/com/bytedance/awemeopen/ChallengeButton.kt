package com.bytedance.awemeopen

/** The "button" object of a challenge (hashtag) in a feed item; the SDK reads none of its fields. */
class ChallengeButton
