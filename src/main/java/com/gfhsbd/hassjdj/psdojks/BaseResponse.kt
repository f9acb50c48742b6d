package com.gfhsbd.hassjdj.psdojks

/**
 * The backend's reply envelope.
 */
data class BaseResponse<T>(val code: Int, val message: String?, val data: T)
