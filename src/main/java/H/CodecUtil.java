package H;

/** Checks of the 2D-code text packing. */
public final class CodecUtil {
    private CodecUtil() {
    }

    /** A character the packing can't hold. */
    public static void failOn(char c) {
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + Integer.toHexString(c) + ")");
    }

    /**
     * The mode the characters from [pos] of [message] are best packed in: [mode] while the next one
     * fits it (32 to 94) or none is left, else 0 (plain text).
     */
    public static int availableCount(int pos, int mode, String message) {
        if (pos >= message.length()) return mode;
        char next = message.charAt(pos);
        return next >= 32 && next <= 94 ? mode : 0;
    }
}
