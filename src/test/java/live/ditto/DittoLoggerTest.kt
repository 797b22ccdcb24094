/*
 * Robolectric tests of DittoLogger's global settings. Messages logged through DittoLog are
 * filtered by the enabled flag and the minimum level, then delivered to both a log file and a
 * custom callback. A log file path in a missing folder fails with IOException. Because the
 * settings outlive each test, resetLogger restores them afterwards.
 */
package live.ditto

import java.io.File
import java.io.IOException
import live.ditto.android.DefaultAndroidDittoSyncKitDependencies
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DittoLoggerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @After
    fun resetLogger() {
        // Restores the defaults the tests assume: no callback or file, logging enabled, INFO, and
        // emoji headings on.
        DittoLogger.setCustomLogCallback(null)
        DittoLogger.setLogFile(null)
        DittoLogger.enabled = true
        DittoLogger.minimumLogLevel = DittoLogLevel.INFO
        DittoLogger.emojiLogLevelHeadingsEnabled = true
    }

    @Test
    fun messagesAtOrAboveTheMinimumLevelReachTheFileAndTheCallback() {
        // The kit sets the Android decorator, which hands DittoLog's messages to the core's logger.
        DittoSyncKit(DefaultAndroidDittoSyncKitDependencies(RuntimeEnvironment.getApplication()))
        val logFile = tmp.newFile("ditto.log")
        val received = mutableListOf<Pair<DittoLogLevel, String>>()
        DittoLogger.setLogFile(logFile.path)
        DittoLogger.setCustomLogCallback { level, message -> received.add(level to message) }
        DittoLogger.minimumLogLevel = DittoLogLevel.WARNING
        DittoLogger.emojiLogLevelHeadingsEnabled = false

        // With the minimum at WARNING the INFO message is dropped, as is anything logged once
        // enabled is false.
        DittoLog.e("Tag", "boom")
        DittoLog.w("Tag", "careful", RuntimeException("cause"))
        DittoLog.i("Tag", "below the minimum")
        DittoLogger.emojiLogLevelHeadingsEnabled = true
        DittoLog.e("Tag", "with emoji")
        DittoLogger.enabled = false
        DittoLog.e("Tag", "while disabled")

        // Callback messages take the form "Tag: message.", with ". Error: " and the throwable
        // appended when one is given; the emoji setting does not change them.
        assertEquals(
            listOf(
                DittoLogLevel.ERROR to "Tag: boom.",
                DittoLogLevel.WARNING to "Tag: careful. Error: java.lang.RuntimeException: cause.",
                DittoLogLevel.ERROR to "Tag: with emoji.",
            ),
            received,
        )
        val lines = logFile.readLines()
        // The file holds the same three messages, and only the third, logged with emoji headings
        // back on, carries the heading character before ERROR.
        assertEquals(3, lines.size)
        assertTrue(lines[0].endsWith(" ERROR Tag: boom."))
        assertFalse(lines[0].contains("\uD83D\uDED1"))
        assertTrue(lines[2].contains("\uD83D\uDED1 ERROR Tag: with emoji."))
        assertEquals(DittoLogLevel.WARNING, DittoLogger.minimumLogLevel)
    }

    @Test
    fun aLogFileInAMissingFolderGivesAnIOException() {
        val path = File(tmp.root, "missing/ditto.log").path
        val error = assertThrows(IOException::class.java) { DittoLogger.setLogFile(path) }
        // The message names the path and then carries the system's error text.
        assertTrue(error.message!!.startsWith("Failed to set the logfile to `$path`: "))
        assertTrue(error.message!!.contains("No such file or directory"))
    }
}
