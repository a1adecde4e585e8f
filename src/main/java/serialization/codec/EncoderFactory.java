package serialization.codec;

import uh.f_2;

/**
 * beginStructure returns an Encoder, and element calls for that structure go through the returned
 * object.
 */
public interface EncoderFactory {
    Encoder beginStructure(f_2 descriptor);

    void encodeTag(String value);
}
