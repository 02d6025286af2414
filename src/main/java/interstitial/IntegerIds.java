/*
 * Declares three public int constants that a static initializer sets once, when the class is first
 * loaded.
 */
package interstitial;

public final class IntegerIds {

    public static final int firstId;

    public static final int secondId;

    public static final int thirdId;

    static {
        firstId = 2131427395;
        secondId = 2131427396;
        thirdId = 2131427397;
    }
}
