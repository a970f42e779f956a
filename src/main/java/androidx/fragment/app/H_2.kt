/*
 * Maps the minified activity-result contract androidx.fragment.app.H_2(kind) to activity's
 * contracts: kind 3 requests one permission.
 */
package androidx.fragment.app

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

fun H_2(kind: Int): ActivityResultContract<String, Boolean> = when (kind) {
    3 -> ActivityResultContracts.RequestPermission()
    else -> throw IllegalArgumentException("contract kind $kind")
}
