/*
 * Maps the readable name intrinsics.CoroutineMarkers to the Kotlin library's suspension marker.
 */
package intrinsics;

public final class CoroutineMarkers {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineMarkers() {
    }
}
