/*
 * Declares reading a value piece by piece: primitives, strings, a not-null mark with its null
 * counterpart, an enum given its descriptor, a structure opened as a StructureDecoder, or a whole
 * value through a DeserializationStrategy.
 */
package serialization.codec;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface Decoder {

    boolean decodeBoolean();

    byte decodeByte();

    short decodeShort();

    int decodeInt();

    long decodeLong();

    char decodeChar();

    float decodeFloat();

    double decodeDouble();

    String decodeString();

    boolean decodeNotNullMark();

    Void decodeNull();

    int decodeEnum(SerialDescriptor enumDescriptor);

    StructureDecoder beginStructure(SerialDescriptor descriptor);

    <T> T decodeSerializableValue(DeserializationStrategy<T> deserializer);
}
