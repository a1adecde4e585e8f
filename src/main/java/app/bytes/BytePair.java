/*
 * Holds two byte arrays by reference, with no copy, and returns those same arrays from its
 * getters.
 */
package app.bytes;

final class BytePair {

    private final byte[] first;
    private final byte[] second;

    BytePair(final byte[] first, final byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() {
        return first;
    }

    public byte[] getSecond() {
        return second;
    }
}
