// Stand-in for MPAndroidChart's Description (MPAndroidChart is not served: it is on JitPack only).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
