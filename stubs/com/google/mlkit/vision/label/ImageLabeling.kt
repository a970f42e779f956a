/*
 * Stand-in for ML Kit image labeling (not served here): there is no labeling model on this host,
 * so the labeler finds no labels and the app's own fallback runs.
 */
package com.google.mlkit.vision.label

import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions

object ImageLabeling {
    @JvmStatic
    fun getClient(options: ImageLabelerOptions): ImageLabeler = ImageLabeler(options)
}

class ImageLabeler internal constructor(options: ImageLabelerOptions) : OptionalModuleApi, AutoCloseable {
    fun process(image: InputImage): Task<List<ImageLabel>> = Tasks.forResult(emptyList())

    override fun getOptionalFeatures(): Array<Feature> = emptyArray()

    override fun close() = Unit
}

class ImageLabel(val text: String, val confidence: Float, val index: Int)
