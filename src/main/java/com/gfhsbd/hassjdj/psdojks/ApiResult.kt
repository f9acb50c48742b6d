/*
 * Result of a call: the data on success, or the caught exception.
 */
package com.gfhsbd.hassjdj.psdojks

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val exception: Exception) : ApiResult<Nothing>()
}
