/*
 * Launches MainActivity once under the Compose test rule and reports its first screen as plain
 * text. If the native graphics mode is on, it also writes a PNG of the root node.
 */
package ar.com.sportnutrition.club

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/**
 * The README's start command: opens MainActivity under Robolectric, prints the texts on screen and,
 * where the native graphics runtime runs (robolectric.graphicsMode=NATIVE), saves target/app-start.png.
 */
@RunWith(AndroidJUnit4::class)
class AppStart {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Waits for composition and pending work to settle, so the first screen is fully laid out
        // before it is read.
        compose.waitForIdle()
        // useUnmergedTree keeps child nodes separate, so text merged into a parent such as a
        // button still shows up. Each node's Text property is a list, which is why it is
        // flattened.
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text] }.map { it.text }
        println("== On screen ==")
        texts.forEach(::println)
        // The capture runs only when the property is exactly NATIVE. Under any other mode, no
        // image is written.
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            // The relative path resolves against the working directory, so the target folder has
            // to exist there already or opening the stream throws.
            File("target/app-start.png").outputStream().use {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            println("Saved target/app-start.png")
        }
    }
}
