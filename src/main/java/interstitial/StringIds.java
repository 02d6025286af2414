/*
 * Resource ids passed to getString for the preference file name, the preference key and the
 * progress-dialog message.
 */
package interstitial;

public final class StringIds {

    public static final int prefKey;

    public static final int dialogMessage;

    public static final int prefsName;

    static {
        prefKey = 2131820658;
        dialogMessage = 2131820662;
        prefsName = 2131820751;
    }
}
