/*
 * Builds a fresh Settings2 for the given Context on each call; FACTORY is one shared instance.
 */
package app.support

import android.content.Context

class StoreFactory : (Context) -> Settings2 {
    override fun invoke(context: Context): Settings2 {
        return Settings2(context)
    }

    companion object {
        val FACTORY = StoreFactory()
    }
}
