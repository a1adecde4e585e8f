/*
 * Keeps a height-by-width table of bytes stored row by row, so every access is cells[y][x]. It
 * prints the table as text with one line per row, where only 0 and 1 show and other values become
 * blanks. A new grid holds all zeros, and getCells hands out the live rows.
 */
package app.bytes;

import java.util.Arrays;

public final class ByteGrid {

    private final byte[][] cells;
    private final int width;
    private final int height;

    public ByteGrid(final int width, final int height) {
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public void fill(final byte val) {
        for (final byte[] row : cells) {
            Arrays.fill(row, val);
        }
    }

    public byte get(final int x, final int y) {
        return cells[y][x];
    }

    public byte[][] getCells() {
        return cells;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void set(final int x, final int y, final int val) {
        // Keeps only the low 8 bits: 257 stores 1 and 255 stores -1.
        cells[y][x] = (byte) val;
    }

    public void setFlag(final int x, final int y, final boolean val) {
        cells[y][x] = (byte) (val ? 1 : 0);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(width * 2 * height + 2);
        for (int y = 0, x; y < height; y++) {
            final byte[] row = cells[y];

            for (x = 0; x < width; x++) {
                final byte cell = row[x];
                sb.append(cell == 0 ? " 0" : cell == 1 ? " 1" : "  ");
            }

            sb.append('\n');
        }
        return sb.toString();
    }
}
