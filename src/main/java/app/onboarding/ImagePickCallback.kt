/*
 * Turns an image result into a recognition coroutine launched in the given scope, handing it
 * onResult and the status state. The two public constructors differ only in parameter order, and
 * that order alone selects the mode.
 */
package app.onboarding

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 handles a picked image Uri, mode 1 a captured Bitmap.
class ImagePickCallback private constructor(
    private val mode: Int,
    private val context: Context,
    private val scope: CoroutineScope,
    private val status: MutableState<String?>,
    private val onResult: (String) -> Unit
) : (Any?) -> Unit {
    /**
     * Parameters starting with scope select mode 0, the Uri path.
     */
    constructor(
        scope: CoroutineScope,
        onResult: (String) -> Unit,
        context: Context,
        status: MutableState<String?>
    ) : this(0, context, scope, status, onResult)

    /**
     * Parameters starting with context select mode 1, the Bitmap path.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        status: MutableState<String?>,
        onResult: (String) -> Unit
    ) : this(1, context, scope, status, onResult)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A null Uri, like a null bitmap, sets the unreadable-image message and launches
                // nothing.
                val uri = value as Uri?
                if (uri == null) status.value = context.getString(R.string.parser_err_image_unreadable)
                else scope.launch(block = RecognizeImageUriCoroutine(onResult, context, uri, status, null))
            }
            else -> {
                // A null bitmap sets the unreadable-image message and launches nothing.
                val bitmap = value as Bitmap?
                if (bitmap == null) status.value = context.getString(R.string.parser_err_image_unreadable)
                else scope.launch(block = RecognizeTextCoroutine(onResult, context, bitmap, status, null))
            }
        }
    }
}
