/*
 * Stands in for the app's hidden-string decoder. It decodes nothing: every call gives an
 * empty string, so the strings the code hides stay hidden.
 */
package strings;

public class StringDecoder {
    /**
     * Both arguments are ignored, so null data or a null key cannot throw here.
     */
    public static String decode(byte[] data, String key) {
        return "";
    }
}
