/*
 * Encodes text as a PDF417 barcode into a ZXing BitMatrix sized toward a requested width and
 * height. encode checks the format, starts from a margin of 30 and error level 2, lets hints
 * override these and the encoder settings, then calls encodeWithDimensions. That method generates
 * the code and rotates it when its shape disagrees with the requested orientation. It then scales
 * the code by the largest whole factor that fits, and toBitMatrix copies the modules into a bit
 * matrix with a margin on every side.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {

    /**
     * Rows are copied bottom-up, so input row 0 lands on the lowest non-margin row. Example: 3
     * rows with margin 2 give height 7, and the rows go to y 4, 3 and 2. input must be non-empty,
     * and only cells equal to 1 set bits.
     */
    private static BitMatrix toBitMatrix(byte[][] input, int margin) {
        int width = input[0].length + 2 * margin;
        int height = input.length + 2 * margin;
        BitMatrix output = new BitMatrix(width, height);
        output.clear();
        int y = output.getHeight() - margin - 1;
        for (int i = 0; i < input.length; i++) {
            byte[] inputRow = input[i];
            for (int x = 0; x < input[0].length; x++) {
                if (inputRow[x] == 1) {
                    output.set(x + margin, y);
                }
            }
            y--;
        }
        return output;
    }

    private static BitMatrix encodeWithDimensions(PDF417 encoder, String contents, int errorLevel,
                                                  int width, int height, int margin) throws WriterException {
        encoder.generateBarcodeLogic(contents, errorLevel);
        // At this base scale each module is one pixel wide and four high. This matrix decides
        // orientation and scale.
        byte[][] originalCode = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        // Rotates when the request is taller than wide but the code is wider than tall, or the
        // reverse.
        boolean invert = (height > width) != (originalCode[0].length < originalCode.length);
        if (invert) {
            originalCode = rotateMatrix(originalCode);
        }
        // Scale is computed from the possibly rotated dimensions as the smaller of the two
        // whole-number ratios. Example: a 400 by 200 request with a 100 by 20 base code gives 4
        // and 10, so scale 4 and a matrix scaled 4 by 16.
        int scaleWidth = width / originalCode[0].length;
        int scaleHeight = height / originalCode.length;
        int scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
        // At scale 0 or 1 the base matrix is kept, so the result may exceed the requested size;
        // the code is never shrunk.
        if (scale > 1) {
            byte[][] scaledCode =
                    encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
            if (invert) {
                scaledCode = rotateMatrix(scaledCode);
            }
            return toBitMatrix(scaledCode, margin);
        }
        return toBitMatrix(originalCode, margin);
    }

    // Rotates the matrix by 90 degrees.
    private static byte[][] rotateMatrix(byte[][] matrix) {
        // Row i of the input becomes column rows - i - 1 of the output. A 2 by 3 matrix becomes 3
        // by 2, and element [0][0] moves to [0][1].
        byte[][] rotatedMatrix = new byte[matrix[0].length][matrix.length];
        for (int i = 0; i < matrix.length; i++) {
            int offset = matrix.length - i - 1;
            for (int j = 0; j < matrix[0].length; j++) {
                rotatedMatrix[j][offset] = matrix[i][j];
            }
        }
        return rotatedMatrix;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
            throws WriterException {
        // Null hints mean every default applies.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        int margin = 30;
        int errorLevel = 2;
        if (hints != null) {
            // Hint values are read through toString, so Boolean or String values both work. An
            // unknown compaction name makes Compaction.valueOf throw IllegalArgumentException, and
            // non-numeric margin or error values make parseInt throw NumberFormatException.
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                // This hint must be a Dimensions object; it is cast, not parsed.
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(),
                        dimensions.getMinRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
                encoder.setEncoding(encoding);
            }
        }
        return encodeWithDimensions(encoder, contents, errorLevel, width, height, margin);
    }
}
