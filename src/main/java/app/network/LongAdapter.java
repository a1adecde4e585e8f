/*
 * Reads a Long leniently through DoubleAdapter.readNumber. longValue drops any fraction toward
 * zero, so "12.8" gives 12.
 */
package app.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Lenient long reading, as DoubleAdapter; a fraction is cut off.
 */
public class LongAdapter extends TypeAdapter<Long> {
    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        out.value(value);
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        BigDecimal number = DoubleAdapter.readNumber(in);
        // A null from readNumber, for a JSON null or unparsable text, stays null.
        return number == null ? null : number.longValue();
    }
}
