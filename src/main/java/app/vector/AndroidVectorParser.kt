/*
 * Reads float attributes from a vector drawable's XML through a TypedArray, using the default
 * unless the check on xmlParser for the attribute name passes, and ORs each read's changing
 * configurations into config.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.core.content.res.TypedArrayUtils
import w4.b

/**
 * A lightweight wrapper to parsing the vector path values.
 */
data class AndroidVectorParser(
    val xmlParser: XmlResourceParser,
    var config: Int = 0
) {

    val pathData = w4.c_2(29, false).apply { b = FloatArray(64) }

    fun readFloat(
        typedArray: TypedArray,
        attributeName: String,
        attributeIndex: Int,
        defaultValue: Float
    ) = if (TypedArrayUtils.hasAttribute(xmlParser, attributeName)) {
        typedArray.getFloat(attributeIndex, defaultValue)
    } else {
        defaultValue
    }.also { addConfigChanges(typedArray.changingConfigurations) }

    fun addConfigChanges(configChanges: Int) {
        // Bitwise OR only adds flags, so config accumulates across reads and is never cleared
        // here.
        this.config = this.config or configChanges
    }
}
