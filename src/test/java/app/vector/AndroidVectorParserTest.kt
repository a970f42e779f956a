/*
 * Checks AndroidVectorParser.readFloat against a platform vector drawable: an attribute the
 * drawable sets is read from the typed array, and one it leaves unset yields the default passed
 * in.
 */
package app.vector

import android.util.Xml
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.xmlpull.v1.XmlPullParser

@RunWith(AndroidJUnit4::class)
class AndroidVectorParserTest {
    @Test
    fun readsAFloatAttributeOfAVectorOrItsDefault() {
        val resources = ApplicationProvider.getApplicationContext<android.content.Context>().resources
        val xml = resources.getXml(resources.getIdentifier("ic_ab_back_material", "drawable", "android"))
        // Moves the pull parser to the first start tag, the vector element, so the attribute set
        // built next describes that element.
        while (xml.next() != XmlPullParser.START_TAG) Unit
        val attributes = resources.obtainAttributes(Xml.asAttributeSet(xml), intArrayOf(android.R.attr.viewportWidth, android.R.attr.alpha))
        val parser = AndroidVectorParser(xml)
        // Index 0 is viewportWidth, the first entry in the array given to obtainAttributes, and
        // the drawable sets it to 24.
        assertEquals(24f, parser.readFloat(attributes, "viewportWidth", 0, 0f))
        // Index 1 is alpha, and the expected 0.5 is the default passed in, so this line checks the
        // fallback.
        assertEquals(0.5f, parser.readFloat(attributes, "alpha", 1, 0.5f))
    }
}
