// Stand-in for MPAndroidChart's ValueFormatter (MPAndroidChart is not served: it is on JitPack only): subclasses may override how values read.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
