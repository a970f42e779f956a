/*
 * Analyses one image file and blocks until done, returning a description string or a list of label
 * texts depending on mode. Mode 0 decodes a bitmap and asks the on-device image describer for
 * text. Every other mode runs the ML Kit image labeler, installing its module first if needed.
 * Each branch creates its own client and closes it in finally, and every step waits on a future,
 * so the call must stay off the main thread.
 */
package app.onboarding

import android.graphics.BitmapFactory
import android.net.Uri
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.genai.imagedescription.ImageDescriberOptions
import com.google.mlkit.genai.imagedescription.ImageDescription
import com.google.mlkit.genai.imagedescription.ImageDescriptionRequest
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Blocking analysis of the image file at [path].
 * Mode 0 returns an on-device description of the image or null,
 * any other mode returns the texts of at most eight labels.
 */
class ImageLabelTask(
    private val analyzer: LocalDb,
    private val path: String,
    private val mode: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                // decodeFile yields null for a missing or undecodable file; then no describer is
                // created and null is returned.
                val bitmap = BitmapFactory.decodeFile(path)
                var description: String? = null
                if (bitmap != null) {
                    val describer = ImageDescription.getClient(
                        ImageDescriberOptions.builder(analyzer.context).build()
                    )
                    // Waits total at most 30 + 120 = 150 seconds; a timeout exception leaves
                    // invoke only after the finally block has run.
                    try {
                        val status = describer.checkFeatureStatus().get(30L, TimeUnit.SECONDS)
                        // A status of 0 means the feature is unavailable on this device
                        if (status == null || status != 0) {
                            val result = describer
                                .runInference(ImageDescriptionRequest.builder(bitmap).build())
                                .get(120L, TimeUnit.SECONDS)
                            val text = result.description.trim()
                            // A whitespace-only description counts as no result, so the caller
                            // gets null rather than an empty string.
                            if (text.isNotEmpty()) {
                                description = text
                            }
                        }
                    } finally {
                        describer.close()
                        // Frees the pixels even when inference throws.
                        bitmap.recycle()
                    }
                }
                return description
            }
            else -> {
                // The labeler drops labels scoring under 0.3 confidence before any sorting happens
                // here.
                val labeler = ImageLabeling.getClient(
                    ImageLabelerOptions.Builder().setConfidenceThreshold(0.3f).build()
                )
                try {
                    val moduleInstallClient = ModuleInstall.getClient(analyzer.context)
                    // Worst case the three awaits take 30 + 90 + 90 = 210 seconds.
                    val availability = Tasks.await(
                        moduleInstallClient.areModulesAvailable(labeler),
                        30L,
                        TimeUnit.SECONDS
                    )
                    // Install the labeling module first if the device does not have it yet
                    if (!availability.areModulesAvailable()) {
                        val request = ModuleInstallRequest.newBuilder().addApi(labeler).build()
                        Tasks.await(moduleInstallClient.installModules(request), 90L, TimeUnit.SECONDS)
                    }
                    val labels = Tasks.await(
                        labeler.process(InputImage.fromFilePath(analyzer.context, Uri.fromFile(File(path)))),
                        90L,
                        TimeUnit.SECONDS
                    )
                    // For example, 12 labels give 8 texts, 3 give all 3, and none gives an empty
                    // list.
                    return labels.sortedWith(SortComparator(4)).take(8).map { it.text }
                } finally {
                    labeler.close()
                }
            }
        }
    }
}
