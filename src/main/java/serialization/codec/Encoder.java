package serialization.codec;

import sh.j_2;

import uh.f_2;

/**
 * Every element call names its slot by a descriptor and an index, so the two must refer to the
 * same structure.
 */
public interface Encoder {
    boolean shouldEncodeElementDefault(f_2 descriptor, int index);

    void encodeStringElement(f_2 descriptor, int index, String value);

    <T> void encodeSerializableElement(f_2 descriptor, int index, j_2<? super T> serializer, T value);

    <T> void encodeNullableSerializableElement(f_2 descriptor, int index, j_2<? super T> serializer, T value);

    void encodeBooleanElement(f_2 descriptor, int index, boolean value);
}
