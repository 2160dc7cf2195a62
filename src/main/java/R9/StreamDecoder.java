package R9;

/** One step of the 2D-code text packing: packs what it can of the message in [DecodeState] into codewords. */
public interface StreamDecoder {
    void decode(DecodeState state);
}
