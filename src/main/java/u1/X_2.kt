/*
 * Maps the minified u1 names to DataStore's read states: X_2 State, P_2 ReadException (b: its
 * error), c_2 Data (b: its value), N_2 UnInitialized, Y_2 Final.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package u1

internal typealias X_2 = androidx.datastore.core.State<*>
internal typealias P_2 = androidx.datastore.core.ReadException<*>
internal typealias c_2 = androidx.datastore.core.Data<*>
internal typealias N_2 = androidx.datastore.core.UnInitialized
internal typealias Y_2 = androidx.datastore.core.Final<*>

internal val P_2.b: Throwable get() = readException
internal val c_2.b: Any get() = value as Any
