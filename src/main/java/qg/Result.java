package qg;

/**
 * Java's view of a continuation result: b boxes nothing and returns the value as it is; a failure
 * is the object that kotlin.ResultKt.createFailure makes.
 */
public final class Result {
    public static final Companion Companion = new Companion();

    private Result() {
    }

    public static Object b(Object value) {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
