package serialization.codec;

import uh.f_2;

/**
 * decodeEnum returns an int, not an enum constant. Mapping it back through enumDescriptor is left
 * to the caller.
 */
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

    int decodeEnum(f_2 enumDescriptor);

    StructureDecoder beginStructure(f_2 descriptor);

    <T> T decodeSerializableValue(sh.a_2<T> deserializer);
}
