package com.base.data.bean

/**
 * The version config's value (JSON). A field missing from the JSON stays null.
 */
class VersionInfo(
    val versionId: String? = null,
    val versionBody: String? = null,
    val downloadUrl: String? = null,
    val mustUpdate: Boolean? = null
)
