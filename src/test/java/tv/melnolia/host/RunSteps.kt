/*
 * Drives the app under Robolectric through AppHost. It starts the host with a configuration, then
 * reads a text file of steps with one command per line. For each step it performs the command and
 * lets the host settle. After the start and after every step it prints the top activity, the
 * visible texts and any texts that appeared while settling. A failing step is reported with its
 * line number and rethrown, which ends the run.
 */
package tv.melnolia.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Runs the app through [AppHost] with the steps of the file -Dsteps names (see README, run.sh),
 * printing the current activity and the visible texts after the start and after each step.
 * Not a test: its name keeps it out of surefire's default includes, run.sh names it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunSteps {
    private val cwd = File(System.getProperty("host.cwd") ?: ".")

    @Test
    fun run() {
        val steps = File(System.getProperty("steps") ?: throw IllegalArgumentException("-Dsteps=<file> names the steps file"))
        // An unset and an empty -Dconfig both fall back to phone.
        val config = System.getProperty("config")?.ifEmpty { null } ?: "phone"
        AppHost.start(config).use { host ->
            show(host, "start ($config)", host.settle())
            steps.readLines().map { it.trim() }.forEachIndexed { index, line ->
                if (line.isEmpty() || line.startsWith("#")) return@forEachIndexed
                val meanwhile = try {
                    step(host, line)
                    host.settle()
                } catch (e: Throwable) {
                    println("Step ${index + 1} failed: $line\n  ${e.message}")
                    throw e
                }
                show(host, line, meanwhile)
            }
        }
    }

    private fun step(host: AppHost, line: String) {
        // The command is the first word. For tap, longpress, waitfor and wait, rest is everything
        // after the first space, or empty when there is none. For swipe and tapunder, the last
        // word is the argument and the words before it are the target: "tapunder Play now 2"
        // passes "Play now" and 2. For type, the first word of rest is the target and the
        // remainder is the text.
        val command = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        when (command) {
            "tap" -> host.tap(rest)
            "longpress" -> host.longPress(rest)
            "swipe" -> host.swipe(rest.substringBeforeLast(' ').trim(), rest.substringAfterLast(' '))
            "tapunder" -> host.tapUnder(rest.substringBeforeLast(' ').trim(), rest.substringAfterLast(' ').toInt())
            "type" -> host.type(rest.substringBefore(' '), rest.substringAfter(' ', ""))
            "back" -> host.back()
            "wait" -> host.wait(rest.toDouble())
            "waitfor" -> host.waitForText(rest, 30.0)
            "screenshot" -> File(rest).let { if (it.isAbsolute) it else File(cwd, rest) }.also {
                // A relative path is resolved against the host.cwd property, which defaults to the
                // working directory.
                host.screenshot(it)
                println("Saved ${it.absolutePath}")
            }
            else -> throw IllegalArgumentException("Unknown step \"$command\": tap, longpress, swipe, tapunder, type, back, wait, waitfor, screenshot")
        }
    }

    private fun show(host: AppHost, title: String, meanwhile: List<String>) {
        println("== $title")
        // The last of host.activities is taken as the current activity, and an empty list means
        // the app has closed.
        println("activity: ${host.activities.lastOrNull()?.javaClass?.name ?: "none (the app has closed)"}")
        println("texts:")
        host.visibleTexts().forEach { println("  $it") }
        if (meanwhile.isNotEmpty()) println("shown meanwhile: ${meanwhile.joinToString(" | ")}")
    }
}
