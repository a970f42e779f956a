/*
 * The minified name of the same outlined hash step as hashing.Hashing.combine.
 */
package v;

public final class i_2 {
    private i_2() {
    }

    public static int b(int value, int accumulated, int multiplier) {
        return hashing.Hashing.combine(value, accumulated, multiplier);
    }
}
