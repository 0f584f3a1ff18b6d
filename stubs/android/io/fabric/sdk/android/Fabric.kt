// Stand-in for the Fabric SDK entry point (io.fabric.sdk.android.Fabric), which no registry serves:
// it only keeps the kits the app starts with.
package io.fabric.sdk.android

import android.content.Context

interface Kit

object Fabric {
    var kits: List<Kit> = emptyList()
        private set

    @JvmStatic
    fun with(context: Context, vararg kits: Kit): Fabric {
        this.kits = kits.toList()
        return this
    }
}
