/*
 * Reply holding the requested key's value, which may be null, and a status.
 */
package com.gfhsbd.hassjdj.psdojks

data class ConfigResponse(val configValue: String?, val status: Int)
