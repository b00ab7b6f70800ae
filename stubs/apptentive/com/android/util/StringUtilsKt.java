// Stand-in for the Apptentive SDK's string helper that the app's moment builders borrow: true when
// the text is neither null nor empty.
package apptentive.com.android.util;

public final class StringUtilsKt {
    private StringUtilsKt() {
    }

    public static boolean isNotNullOrEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
