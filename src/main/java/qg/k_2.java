/*
 * Holds three version components and prints them joined by dots; for example 1, 9, 0 prints as
 * "1.9.0".
 */
package qg;

/**
 * A version number: major.minor.patch.
 */
public final class k_2 {
    private final int major;
    private final int minor;
    private final int patch;

    public k_2(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
