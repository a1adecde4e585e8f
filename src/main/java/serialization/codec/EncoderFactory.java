/*
 * Opens an Encoder for a described structure and encodes string tags.
 */
package serialization.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface EncoderFactory {
    Encoder beginStructure(SerialDescriptor descriptor);

    void encodeTag(String value);
}
