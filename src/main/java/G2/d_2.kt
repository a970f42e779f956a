/*
 * Maps the minified G2.d_2 to androidx.concurrent futures: r is CallbackToFutureAdapter.getFuture,
 * o launches a suspend block as a future in the given scope, and a completer's a adds a
 * cancellation listener.
 */
package G2

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.SuspendToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Executor

object d_2 {
    @JvmStatic
    fun <T> r(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> = CallbackToFutureAdapter.getFuture(resolver)

    @JvmStatic
    fun <T> o(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): ListenableFuture<T> =
        SuspendToFutureAdapter.launchFuture(scope.coroutineContext, true, block)
}

fun <T> CallbackToFutureAdapter.Completer<T>.a(listener: Runnable, executor: Executor) = addCancellationListener(listener, executor)
