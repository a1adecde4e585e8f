/*
 * Singleton value with a private constructor; toString always returns "kotlin.Unit".
 */
package qg;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
