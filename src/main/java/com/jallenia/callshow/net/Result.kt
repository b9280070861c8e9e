package com.jallenia.callshow.net

/**
 * What execute makes of a video API answer: Success carries data, Failure the server's message.
 */
abstract class Result<out T> {

    class Success<out T>(val data: T) : Result<T>()

    class Failure(val errorMsg: String) : Result<Nothing>()
}
