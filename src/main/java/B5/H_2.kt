/*
 * Maps the minified B5.H_2 to kotlinx.coroutines: w is launch(scope, context, start, block) with
 * the default mask of the compiled call; F_2 is CoroutineScope.
 */
package B5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object H_2 {
    @JvmStatic
    fun w(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}

typealias F_2 = CoroutineScope
