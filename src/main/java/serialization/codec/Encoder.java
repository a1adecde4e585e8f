/*
 * Declares writing the elements of a described structure. Each element is named by the structure's
 * descriptor and its index within it. Strings, booleans and values with a SerializationStrategy
 * are written directly, and shouldEncodeElementDefault is asked per element.
 */
package serialization.codec;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface Encoder {
    boolean shouldEncodeElementDefault(SerialDescriptor descriptor, int index);

    void encodeStringElement(SerialDescriptor descriptor, int index, String value);

    <T> void encodeSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy<? super T> serializer, T value);

    <T> void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy<? super T> serializer, T value);

    void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);
}
