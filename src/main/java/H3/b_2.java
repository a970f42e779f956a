/*
 * Maps the minified H3.b_2 to activity-compose: t is rememberLauncherForActivityResult.
 */
package H3;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;

/**
 * Holds only a static forwarder; the private constructor below keeps it from being instantiated.
 */
public final class b_2 {
    private b_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ManagedActivityResultLauncher t(ActivityResultContract contract, Function1 onResult, Composer composer, int changed) {
        // The composer and changed bits pass through untouched, so the launcher is remembered at
        // the caller's own position in the composition.
        return ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, composer, changed);
    }
}
