/*
 * Maps the minified f5.q_2 to the Kotlin library: a is kotlin.Unit.
 */
package f5;

public final class q_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private q_2() {
    }
}
