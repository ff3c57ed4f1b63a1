/*
 * Application class that starts Koin with mainModule and iTrackModule, then stores itself in
 * instance for static access.
 */
package de.fenrotia.handhelp.app

import de.fenrotia.handhelp.bt.itrack.di.iTrackModule
import de.fenrotia.handhelp.di.mainModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class HandHelpKotlinApp : HandHelpApp() {

    companion object {
        lateinit var instance: HandHelpKotlinApp
            private set
    }

    override fun onCreate() {
        startKoin {
            androidContext(this@HandHelpKotlinApp)
            modules(mainModule, iTrackModule)
        }

        // Koin is started first, so its modules are registered before the parent onCreate runs;
        // instance is set only after it returns.
        super.onCreate()
        instance = this
    }
}
