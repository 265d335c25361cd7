package device;

public class ClipboardHelper {
    /** The text last copied to the clipboard. */
    public static String clipboardText = "";
    /** The text of a share the game started, told to the game when it resumes; null when none waits. */
    public static String pendingShareText = null;

    /**
     * Returns the last copied text, not pendingShareText.
     */
    public static String getShareText() {
        return clipboardText;
    }
}
