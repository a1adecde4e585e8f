package serialization.codec;

/**
 * What Decoder.beginStructure hands back: the reader of one structure's elements. No caller reads
 * an element yet, so it declares none.
 */
public interface StructureDecoder {
}
