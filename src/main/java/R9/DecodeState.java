package R9;

/**
 * The state of packing a message ({@link #input}) into codewords ({@link #output}): the position in the
 * message ({@link #pos}), the characters left out at its end ({@link #offset}), the mode the next step
 * asks for ({@link #mark}, 0 for plain text) and the smallest symbol that holds the codewords so far
 * ({@link #window}, null once the step dropped it).
 */
public final class DecodeState {
    /** Data capacities of the square symbols, smallest first. */
    private static final int[] CAPACITIES = {3, 5, 8, 12, 18, 22, 30, 36, 44, 62, 86, 114, 144, 174, 204, 280, 368, 456, 576, 696, 816, 1050, 1304, 1558};

    /** A symbol size: the codewords it holds. */
    public static final class Window {
        public final int end;

        public Window(int end) {
            this.end = end;
        }
    }

    public final String input;
    public final StringBuilder output = new StringBuilder();
    public int pos;
    public int mark = -1;
    public int offset;
    public Window window;

    public DecodeState(String input) {
        this.input = input;
    }

    /** Whether message characters are left to pack. */
    public boolean hasNext() {
        return pos < input.length() - offset;
    }

    /** The message character at the position. */
    public int readByte() {
        return input.charAt(pos);
    }

    /** The codewords packed so far. */
    public int position() {
        return output.length();
    }

    /** Makes {@link #window} the smallest symbol holding [count] codewords (kept when it already does). */
    public void seek(int count) {
        if (window != null && count <= window.end) return;
        for (int capacity : CAPACITIES) {
            if (capacity >= count) {
                window = new Window(capacity);
                return;
            }
        }
        throw new IllegalArgumentException("Can't find a symbol arrangement that matches the message. Data codewords: " + count);
    }
}
