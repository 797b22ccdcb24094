package live.ditto.example

import live.ditto.DittoLogLevel
import live.ditto.DittoLogger
import live.ditto.DittoSyncKit
import live.ditto.android.DefaultAndroidDittoSyncKitDependencies
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's part: create the kit from the application context, set the log level, try the licence
 * given in the `license` setting, and print the outcome, the site ID and the SDK version.
 * Robolectric hosts it: `mvn -B -q test -Pexample -Dlicense=YOUR-LICENSE`.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleApp {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication().applicationContext
        // The level is set before the kit is built, so it also applies to anything logged while
        // the kit is created.
        DittoLogger.minimumLogLevel = DittoLogLevel.WARNING
        val kit = DittoSyncKit(DefaultAndroidDittoSyncKitDependencies(context))
        try {
            // Without -Dlicense an empty string is passed.
            kit.setAccessLicense(System.getProperty("license", ""))
            println("Licence accepted")
        } catch (e: RuntimeException) {
            println("Licence refused: ${e.message}")
        }
        // The site ID and version are printed whether the licence was accepted or not.
        println("Site ID: ${kit.siteID}")
        println("SDK version: ${kit.sdkVersion}")
    }
}
