package com.jallenia.videoduoduo.net

/**
 * What execute makes of a BaseResponse: Success carries data, Failure the server's message.
 * Not sealed: callers branch on it with `when` statements that handle one case only.
 */
abstract class Result<out T> {

    class Success<out T>(val data: T) : Result<T>()

    class Failure(val errorMsg: String) : Result<Nothing>()
}
