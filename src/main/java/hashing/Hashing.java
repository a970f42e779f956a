/*
 * The outlined hash step of the compiled data classes: (hash(value) + accumulated) * multiplier.
 */
package hashing;

public final class Hashing {
    private Hashing() {
    }

    public static int combine(int value, int accumulated, int multiplier) {
        return (Integer.hashCode(value) + accumulated) * multiplier;
    }
}
