/*
 * Holds an appId and appSecret pair as an immutable value.
 */
package de.fenrotia.handhelp.api.response

data class FlicData(
    val appId: String,
    val appSecret: String
)
