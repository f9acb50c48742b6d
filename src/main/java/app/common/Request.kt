package app.common

import com.gfhsbd.hassjdj.psdojks.ApiResult

/**
 * Runs a request; any exception it throws comes back as ApiResult.Error.
 */
suspend fun <T> runRequest(block: suspend () -> ApiResult<T>): ApiResult<T> =
    try {
        block()
    } catch (e: Exception) {
        ApiResult.Error(e)
    }
