/*
 * Stand-in for ML Kit GenAI image description (not served here): there is no on-device model on
 * this host, so the describer reports the feature unavailable (status 0) and describes nothing.
 */
package com.google.mlkit.genai.imagedescription

import android.content.Context
import android.graphics.Bitmap
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

object ImageDescription {
    @JvmStatic
    fun getClient(options: ImageDescriberOptions): ImageDescriber = ImageDescriber()
}

class ImageDescriber internal constructor() : AutoCloseable {
    fun checkFeatureStatus(): Future<Int> = CompletableFuture.completedFuture(0)

    fun runInference(request: ImageDescriptionRequest): Future<ImageDescriptionResult> =
        CompletableFuture.failedFuture(IllegalStateException("image description unavailable"))

    override fun close() = Unit
}

class ImageDescriptionResult(val description: String)

class ImageDescriberOptions private constructor() {
    class Builder(context: Context) {
        fun build() = ImageDescriberOptions()
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}

class ImageDescriptionRequest private constructor(val bitmap: Bitmap) {
    class Builder(private val bitmap: Bitmap) {
        fun build() = ImageDescriptionRequest(bitmap)
    }

    companion object {
        @JvmStatic
        fun builder(bitmap: Bitmap) = Builder(bitmap)
    }
}
