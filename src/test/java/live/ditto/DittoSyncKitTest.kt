/*
 * Checks a kit's identity and licence rules: the site ID's range and its caching in the
 * persistence directory, licence refusal keeping the store and start() closed, clearing the site
 * ID, and which identity's site ID wins. Every kit is built with newKit on the app's files
 * directory, so kits in one test share the cached site ID.
 */
package live.ditto

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DittoSyncKitTest {
    /**
     * The directory the kit is expected to create under the app's files directory.
     */
    private val persistenceDirectory = File(RuntimeEnvironment.getApplication().filesDir, "dittosynckit")

    @Test
    fun aKitHasASiteIDInRangeAndTheSdkVersion() {
        val kit = newKit()

        // The range runs from 2 to 4294967295, which is 2^32 − 1.
        assertTrue(kit.siteID in 2..4294967295L)
        assertEquals("1.0.0-alpha6", kit.sdkVersion)
        assertTrue(persistenceDirectory.isDirectory)
        // A second kit on the same directory takes the cached site ID.
        assertEquals(kit.siteID, newKit().siteID)
    }

    @Test
    fun everyLicenceIsRefusedAndTheStoreAndStartStayClosed() {
        val kit = newKit()

        // Any licence string is refused; the store and start() then throw messages naming
        // setAccessLicense.
        val refused = assertThrows(RuntimeException::class.java) { kit.setAccessLicense("any licence") }
        assertTrue(refused.message!!.contains("could not be verified"))
        assertFalse(kit.activated)
        assertTrue(assertThrows(RuntimeException::class.java) { kit.store }.message!!.contains("setAccessLicense"))
        assertTrue(assertThrows(RuntimeException::class.java) { kit.start() }.message!!.contains("setAccessLicense"))
    }

    @Test
    fun clearingTheSiteIDGivesTheNextKitAFreshOne() {
        val kit = newKit()

        kit.clearSiteID()

        // After clearSiteID the next kit gets a different ID.
        assertNotEquals(kit.siteID, newKit().siteID)
    }

    @Test
    fun siteIDRules() {
        val cached = newKit().siteID
        // An explicit ID beats the cached one, and is cached in its place.
        assertEquals(77L, newKit(DittoIdentity.Development(siteID = 77L)).siteID)
        assertEquals(77L, newKit().siteID)
        assertNotEquals(cached, 77L)
        // A shared key identity takes the cached ID too.
        assertEquals(77L, newKit(DittoIdentity.SharedKey("app", "key")).siteID)
        // An ID given with the shared key is used as it stands.
        assertEquals(5L, newKit(DittoIdentity.SharedKey("app", "key", 5L)).siteID)
        // Production certificates can't be verified here: the kit's own error follows.
        val refused = assertThrows(RuntimeException::class.java) { newKit(DittoIdentity.Production("certificate")) }
        assertEquals("The provided Ditto Identity was invalid.", refused.message)
    }
}
