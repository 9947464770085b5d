// Stand-in for the Kotlin runtime's null checks, known here only by an obfuscated name (the
// served runtime carries it under its own name).
package l.p.b;

public class d {
    /** Fails when a parameter that may not be null is null. */
    public static void f(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
