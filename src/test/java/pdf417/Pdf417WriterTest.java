/*
 * Checks a PDF417 writer against ZXing. The written matrix must decode back to its text. A margin
 * hint must surround the symbol with that many blank modules on every side. A target box must
 * scale the symbol by one whole factor and turn it to the box's orientation, and other formats
 * must be refused. The read helper renders a matrix to pixels and runs ZXing's reader on it.
 */
package pdf417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

public class Pdf417WriterTest {

    private static String read(BitMatrix m) throws Exception {
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Set modules become opaque black and clear ones opaque white, stored row by row,
                // which is the layout RGBLuminanceSource reads.
                pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        RGBLuminanceSource source = new RGBLuminanceSource(m.getWidth(), m.getHeight(), pixels);
        return new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void encodedCodeReadsBackThroughZxing() throws Exception {
        BitMatrix m = new Pdf417Writer().encode("Order 1042 / driver 7", BarcodeFormat.PDF_417, 600, 200);
        assertEquals("Order 1042 / driver 7", read(m));
    }

    @Test
    public void quietZoneIsTheMarginOnEverySide() throws Exception {
        Pdf417Writer writer = new Pdf417Writer();
        // A 1 by 1 box is smaller than the symbol, so both matrices keep the natural size and
        // differ only by the margin.
        BitMatrix bare = writer.encode("abc", BarcodeFormat.PDF_417, 1, 1,
                Collections.singletonMap(EncodeHintType.MARGIN, 0));
        // The margin is passed as the string "7", so the writer has to accept a textual hint value
        // as well as an integer.
        BitMatrix padded = writer.encode("abc", BarcodeFormat.PDF_417, 1, 1,
                Collections.singletonMap(EncodeHintType.MARGIN, "7"));
        assertEquals(bare.getWidth() + 14, padded.getWidth());
        assertEquals(bare.getHeight() + 14, padded.getHeight());
        for (int x = 0; x < bare.getWidth(); x++) {
            for (int y = 0; y < bare.getHeight(); y++) {
                assertEquals(bare.get(x, y), padded.get(x + 7, y + 7));
            }
        }
        // The set area starts at (7, 7) and spans exactly the bare symbol, so nothing is drawn
        // inside the margin.
        assertArrayEquals(new int[] {7, 7, bare.getWidth(), bare.getHeight()}, padded.getEnclosingRectangle());
    }

    @Test
    public void codeIsScaledToFitAndRotatedToTheBoxOrientation() throws Exception {
        Pdf417Writer writer = new Pdf417Writer();
        Map<EncodeHintType, Object> noMargin = Collections.singletonMap(EncodeHintType.MARGIN, 0);
        BitMatrix unscaled = writer.encode("scale me", BarcodeFormat.PDF_417, 1, 1, noMargin);
        assertTrue(unscaled.getWidth() > unscaled.getHeight());
        // The width allows factor 3 and the height factor 5, and the smaller one is used. For a
        // 100 by 30 symbol, a 302 by 150 box gives 300 by 90, leaving the 2 spare columns blank.
        BitMatrix wide = writer.encode("scale me", BarcodeFormat.PDF_417,
                unscaled.getWidth() * 3 + 2, unscaled.getHeight() * 5, noMargin);
        assertEquals(unscaled.getWidth() * 3, wide.getWidth());
        assertEquals(unscaled.getHeight() * 3, wide.getHeight());
        // This box is taller than it is wide, unlike the unscaled symbol, so the expected output
        // swaps width and height at factor 2.
        BitMatrix tall = writer.encode("scale me", BarcodeFormat.PDF_417,
                unscaled.getHeight() * 2, unscaled.getWidth() * 2, noMargin);
        assertEquals(unscaled.getHeight() * 2, tall.getWidth());
        assertEquals(unscaled.getWidth() * 2, tall.getHeight());
    }

    @Test(expected = IllegalArgumentException.class)
    public void otherFormatsAreRefused() throws Exception {
        new Pdf417Writer().encode("x", BarcodeFormat.QR_CODE, 100, 100);
    }
}
