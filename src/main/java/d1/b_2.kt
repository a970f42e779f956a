/*
 * Maps the minified d1.b_2 to androidx.core: b is TypedArrayUtils.hasAttribute.
 */
package d1

import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

object b_2 {
    @JvmStatic
    fun b(parser: XmlPullParser, attributeName: String): Boolean = TypedArrayUtils.hasAttribute(parser, attributeName)
}
