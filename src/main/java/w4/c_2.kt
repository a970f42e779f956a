/*
 * Maps the minified w4.c_2 to Compose's vector PathParser: its compiled constructor c(29, false)
 * is PathParser(), and b is the parser's node buffer (nodeData, which PathParser keeps private).
 */
package w4

import androidx.compose.ui.graphics.vector.PathParser

@Suppress("UNUSED_PARAMETER")
fun c_2(classId: Int, merged: Boolean) = PathParser()

var PathParser.b: FloatArray
    get() = nodeData.get(this) as FloatArray
    set(value) = nodeData.set(this, value)

private val nodeData = PathParser::class.java.getDeclaredField("nodeData").apply { isAccessible = true }
