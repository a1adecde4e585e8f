package app.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Reads a number the server may send as a number, as numeric text or as an empty string; what is
 * not a number reads as null, which leaves a primitive field at its default.
 */
public class DoubleAdapter extends TypeAdapter<Double> {

    static BigDecimal readNumber(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() == JsonToken.BOOLEAN) {
            return in.nextBoolean() ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(in.nextString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        BigDecimal number = readNumber(in);
        return number == null ? null : number.doubleValue();
    }
}
