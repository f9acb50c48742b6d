// Stand-in for the helper library's startActivity: starts T with the pairs as extras.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Any> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        // An unsupported extra throws IllegalArgumentException here, whereas Anko throws
        // AnkoException.
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    startActivity(intent)
}
