/*
 * Reads an Integer leniently through DoubleAdapter.readNumber. intValue drops any fraction toward
 * zero, so "3.9" gives 3 and "-2.7" gives -2.
 */
package app.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Lenient int reading, as DoubleAdapter; a fraction is cut off.
 */
public class IntegerAdapter extends TypeAdapter<Integer> {
    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        BigDecimal number = DoubleAdapter.readNumber(in);
        // Values outside the int range keep only their low 32 bits.
        return number == null ? null : number.intValue();
    }
}
