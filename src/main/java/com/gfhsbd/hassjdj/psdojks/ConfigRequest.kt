/*
 * Request body naming one config key, "app_version" unless another is set.
 */
package com.gfhsbd.hassjdj.psdojks

data class ConfigRequest(var configKey: String = "app_version")
