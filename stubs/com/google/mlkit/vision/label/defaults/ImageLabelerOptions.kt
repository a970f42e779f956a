/*
 * Stand-in for ML Kit image labeling's default-model options (not served here): they keep the
 * confidence threshold.
 */
package com.google.mlkit.vision.label.defaults

class ImageLabelerOptions private constructor(val confidenceThreshold: Float) {
    class Builder {
        private var threshold = 0.5f

        fun setConfidenceThreshold(threshold: Float) = apply { this.threshold = threshold }

        fun build() = ImageLabelerOptions(threshold)
    }
}
