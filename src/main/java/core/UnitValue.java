/*
 * Maps the readable name core.UnitValue to the Kotlin library: kotlin.Unit.
 */
package core;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
