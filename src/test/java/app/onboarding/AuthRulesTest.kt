/*
 * Checks isFacebookConfigured: a numeric, nonzero app id with a nonblank token is accepted, while
 * an empty, zero or non-numeric id, or a blank token, is rejected.
 */
package app.onboarding

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthRulesTest {
    @Test
    fun facebookIsConfiguredOnlyWithPositiveAppIdAndToken() {
        assertTrue(isFacebookConfigured("100000000000001", "token"))
        assertFalse(isFacebookConfigured("", "token"))
        assertFalse(isFacebookConfigured("0", "token"))
        assertFalse(isFacebookConfigured("app", "token"))
        assertFalse(isFacebookConfigured("100000000000001", " "))
    }
}
