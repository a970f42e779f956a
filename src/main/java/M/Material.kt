/*
 * Maps the minified M names to material3, called from compiled-form code with its composer:
 * l1_2.b Text, n_2.a button colours, w0_2.a ModalBottomSheet, I0_2.a OutlinedTextField, S0_2.b
 * LinearProgressIndicator, B_2 ColorScheme (O its cached outlined text-field colours), D_2 the
 * colour-scheme local (a) and token lookup (b, by the token's minified ordinal), h1_2
 * TextFieldColors (its colours a to Q in constructor order, k the selection colours). Colours,
 * text sizes and dp arrive packed or as floats; a bit set in a default mask leaves that parameter
 * at its default.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package M

import P.runComposable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Reinterprets the 64 bits of a packed colour as the ULong that Color wraps, so a negative Long
 * (high bit set) keeps its exact bit pattern; packed further down is the inverse, so
 * packed(color(x)) == x.
 */
private fun color(packed: Long) = Color(packed.toULong())

object l1_2 {
    // JvmStatic lets Java call l1_2.b without going through INSTANCE; the other objects here lack
    // it, so Java reaches their methods through INSTANCE.
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int
    ) {
        // A parameter counts as given only when its bit in mask is clear; a set bit throws the
        // passed value away in favour of Text's default. Example: mask = 4 sets bit 2, so given(2)
        // is false and the colour becomes Unspecified even if one was passed, while given(1) stays
        // true and the modifier is used.
        fun given(bit: Int) = mask and (1 shl bit) == 0
        // runComposable calls the body with 0 as its changed flags; changed and changed1 are not
        // passed on to Text.
        composer.runComposable {
            // text has no bit and is always used. overflow yields Ellipsis only when bit 11 is
            // clear and the value is 2; any other value, or bit 11 set, yields Clip. softWrap is
            // true whenever bit 12 is set, else the passed value, and a null modifier falls back
            // to the empty Modifier.
            Text(
                text = text,
                modifier = if (given(1)) modifier ?: Modifier else Modifier,
                color = if (given(2)) color(color) else Color.Unspecified,
                fontSize = if (given(3)) TextUnit(fontSize) else TextUnit.Unspecified,
                fontWeight = if (given(5)) fontWeight else null,
                fontFamily = if (given(6)) fontFamily else null,
                letterSpacing = if (given(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
                textDecoration = if (given(8)) textDecoration else null,
                lineHeight = if (given(10)) TextUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (given(11) && overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
                softWrap = !given(12) || softWrap,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(14)) minLines else 1
            )
        }
    }
}

object n_2 {
    fun a(containerColor: Long, contentColor: Long, composer: Composer, changed: Int): ButtonColors {
        var colors: ButtonColors? = null
        // runComposable returns Unit, so the result is captured in colors; the body runs before
        // this call returns, which is why colors is already set when the !! below reads it.
        composer.runComposable { colors = ButtonDefaults.buttonColors(color(containerColor), color(contentColor)) }
        return colors!!
    }
}

object w0_2 {
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    fun a(
        onDismiss: () -> Any?, modifier: Modifier?, sheetState: Any?, maxWidth: Float, shape: Any?, containerColor: Long,
        contentColor: Long, tonalElevation: Float, scrimColor: Long, dragHandle: Any?, insets: Any?, properties: Any?,
        content: Any, composer: Composer, changed: Int
    ) {
        // content must be a ComposableLambda; it is invoked with the sheet's ColumnScope as
        // receiver, the current composer and 0 changed flags, and any other type throws
        // ClassCastException.
        composer.runComposable {
            // Only onDismiss, the container colour and content reach ModalBottomSheet; every other
            // argument leaves the sheet at its defaults. onDismiss is wrapped so its result is
            // dropped.
            ModalBottomSheet({ onDismiss() }, containerColor = color(containerColor)) {
                (content as ComposableLambda).invoke(this, currentComposer, 0)
            }
        }
    }
}

object I0_2 {
    @Suppress("UNCHECKED_CAST")
    fun a(
        value: String, onValueChange: (Any?) -> Unit, modifier: Modifier, readOnly: Boolean, label: Any?, placeholder: Any?,
        keyboardOptions: KeyboardOptions, keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int,
        interactionSource: Any?, colors: TextFieldColors, composer: Composer, changed: Int
    ) {
        composer.runComposable {
            // Forwards value, modifier, readOnly, keyboard options, singleLine and colours; label,
            // placeholder, keyboard actions, line limits and interaction source keep
            // OutlinedTextField's defaults. The change callback is wrapped so the new String
            // reaches onValueChange as Any?.
            OutlinedTextField(
                value, { onValueChange(it) }, modifier, readOnly = readOnly, keyboardOptions = keyboardOptions,
                singleLine = singleLine, colors = colors
            )
        }
    }
}

object S0_2 {
    fun b(
        progress: () -> Any?, modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float,
        drawStopIndicator: Any?, composer: Composer, changed: Int
    ) {
        composer.runComposable {
            // Each read of progress casts its result to Float, so a callback returning another
            // type throws ClassCastException; stroke cap, gap size and stop indicator stay at
            // their defaults.
            LinearProgressIndicator({ progress() as Float }, modifier, color(color), color(trackColor))
        }
    }
}

/**
 * B_2 is the same type as ColorScheme, so values pass between the two names without conversion.
 */
typealias B_2 = ColorScheme

/**
 * Reads and writes defaultOutlinedTextFieldColorsCached, a material3 member not normally visible,
 * reachable only because of the file-level suppression; null means nothing is stored on that
 * scheme.
 */
var ColorScheme.O: TextFieldColors?
    get() = defaultOutlinedTextFieldColorsCached
    set(value) {
        defaultOutlinedTextFieldColorsCached = value
    }

object D_2 {
    /**
     * a is the CompositionLocal itself, not a scheme; consuming it inside a composition yields the
     * current ColorScheme.
     */
    val a = LocalColorScheme
    /**
     * token is 1-based: token 1 reads entries[0] and token 3 reads entries[2]; 0, a negative value
     * or anything above the entry count throws IndexOutOfBoundsException. The resolved colour
     * comes back in the same packed form that packed produces.
     */
    fun b(scheme: ColorScheme, token: Int): Long = scheme.fromToken(ColorSchemeKeyTokens.entries[token - 1]).value.toLong()
}

/**
 * Arguments go to TextFieldColors by position, so their order must match its constructor; k, the
 * selection colours, is the one non-colour slot and is passed as is, while every other Long is
 * unpacked by color. The getters below read the same slots back, so h1_2(x.a, …, x.Q) rebuilds x's
 * colours.
 */
fun h1_2(
    a: Long, b: Long, c: Long, d: Long, e: Long, f: Long, g: Long, h: Long, i: Long, j: Long, k: TextSelectionColors,
    l: Long, m: Long, n: Long, o: Long, p: Long, q: Long, r: Long, s: Long, t: Long, u: Long, v: Long, w: Long,
    x: Long, y: Long, z: Long, A: Long, B: Long, C: Long, D: Long, E: Long, F: Long, G: Long, H: Long, I: Long,
    J: Long, K: Long, L: Long, M: Long, N: Long, O: Long, P: Long, Q: Long
) = TextFieldColors(
    color(a), color(b), color(c), color(d), color(e), color(f), color(g), color(h), color(i), color(j), k,
    color(l), color(m), color(n), color(o), color(p), color(q), color(r), color(s), color(t), color(u), color(v),
    color(w), color(x), color(y), color(z), color(A), color(B), color(C), color(D), color(E), color(F), color(G),
    color(H), color(I), color(J), color(K), color(L), color(M), color(N), color(O), color(P), color(Q)
)

/**
 * The inverse of color: the colour's raw 64 bits returned as a signed Long.
 */
private fun packed(value: Color) = value.value.toLong()
/**
 * Each getter reads one slot and packs it; its letter matches the h1_2 parameter that fills that
 * slot.
 */
val TextFieldColors.a get() = packed(focusedTextColor)
val TextFieldColors.b get() = packed(unfocusedTextColor)
val TextFieldColors.c get() = packed(disabledTextColor)
val TextFieldColors.d get() = packed(errorTextColor)
val TextFieldColors.e get() = packed(focusedContainerColor)
val TextFieldColors.f get() = packed(unfocusedContainerColor)
val TextFieldColors.g get() = packed(disabledContainerColor)
val TextFieldColors.h get() = packed(errorContainerColor)
val TextFieldColors.i get() = packed(cursorColor)
val TextFieldColors.j get() = packed(errorCursorColor)
/**
 * k alone returns the TextSelectionColors object unpacked, as h1_2's k parameter expects.
 */
val TextFieldColors.k get() = textSelectionColors
val TextFieldColors.l get() = packed(focusedIndicatorColor)
val TextFieldColors.m get() = packed(unfocusedIndicatorColor)
val TextFieldColors.n get() = packed(disabledIndicatorColor)
val TextFieldColors.o get() = packed(errorIndicatorColor)
val TextFieldColors.p get() = packed(focusedLeadingIconColor)
val TextFieldColors.q get() = packed(unfocusedLeadingIconColor)
val TextFieldColors.r get() = packed(disabledLeadingIconColor)
val TextFieldColors.s get() = packed(errorLeadingIconColor)
val TextFieldColors.t get() = packed(focusedTrailingIconColor)
val TextFieldColors.u get() = packed(unfocusedTrailingIconColor)
val TextFieldColors.v get() = packed(disabledTrailingIconColor)
val TextFieldColors.w get() = packed(errorTrailingIconColor)
val TextFieldColors.x get() = packed(focusedLabelColor)
val TextFieldColors.y get() = packed(unfocusedLabelColor)
val TextFieldColors.z get() = packed(disabledLabelColor)
/**
 * On the JVM a property named A would get the getter name getA, the same as a's getter on the same
 * receiver; so every capital-letter getter is renamed, and Java reaches it as getCapitalA,
 * getCapitalB and so on.
 */
@get:JvmName("getCapitalA")
val TextFieldColors.A get() = packed(errorLabelColor)
@get:JvmName("getCapitalB")
val TextFieldColors.B get() = packed(focusedPlaceholderColor)
@get:JvmName("getCapitalC")
val TextFieldColors.C get() = packed(unfocusedPlaceholderColor)
@get:JvmName("getCapitalD")
val TextFieldColors.D get() = packed(disabledPlaceholderColor)
@get:JvmName("getCapitalE")
val TextFieldColors.E get() = packed(errorPlaceholderColor)
@get:JvmName("getCapitalF")
val TextFieldColors.F get() = packed(focusedSupportingTextColor)
@get:JvmName("getCapitalG")
val TextFieldColors.G get() = packed(unfocusedSupportingTextColor)
@get:JvmName("getCapitalH")
val TextFieldColors.H get() = packed(disabledSupportingTextColor)
@get:JvmName("getCapitalI")
val TextFieldColors.I get() = packed(errorSupportingTextColor)
@get:JvmName("getCapitalJ")
val TextFieldColors.J get() = packed(focusedPrefixColor)
@get:JvmName("getCapitalK")
val TextFieldColors.K get() = packed(unfocusedPrefixColor)
@get:JvmName("getCapitalL")
val TextFieldColors.L get() = packed(disabledPrefixColor)
@get:JvmName("getCapitalM")
val TextFieldColors.M get() = packed(errorPrefixColor)
@get:JvmName("getCapitalN")
val TextFieldColors.N get() = packed(focusedSuffixColor)
@get:JvmName("getCapitalO")
val TextFieldColors.O get() = packed(unfocusedSuffixColor)
@get:JvmName("getCapitalP")
val TextFieldColors.P get() = packed(disabledSuffixColor)
/**
 * Q closes the list: 26 lower-case and 17 capital getters give 43 slots, one per h1_2 parameter
 * and in the same order.
 */
@get:JvmName("getCapitalQ")
val TextFieldColors.Q get() = packed(errorSuffixColor)
