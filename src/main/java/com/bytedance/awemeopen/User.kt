package com.bytedance.awemeopen

/**
 * The profile code names the user model User; it is the same model as an aweme's author. (Java
 * callers name Author.)
 */
typealias User = Author
