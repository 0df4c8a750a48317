/*
 * Holds a fixed table of thirty layout entries and finds the one whose width and height match the
 * given dimensions. Each entry keeps its index, width, height, inset, margin and a BandGroup of
 * one or two Bands. The constructor derives a weight from that group. The table is built once at
 * class load. findEntry scans it in listed order and throws FormatException when the dimensions
 * are odd or unlisted, so callers get either a real entry or an exception, never null.
 */
package app.fitting;

import com.google.zxing.FormatException;

public final class FittingTableEntry {

    /**
     * Built once during class initialization and never changed afterwards. The first 24 entries
     * are square and the last six are rectangular. No two entries share a width and height pair,
     * so the order of the scan in findEntry does not change which entry is returned.
     */
    private static final FittingTableEntry[] TABLE = buildTable();

    private final int index;
    private final int width;
    private final int height;
    private final int inset;
    private final int margin;
    /**
     * Shared by every Band in the group; its count enters each band's term in the weight.
     */
    private final BandGroup spec;
    /**
     * Computed once in the constructor from spec and never recomputed, so spec must not be swapped
     * after construction.
     */
    private final int weight;

    /**
     * A pair of a multiplier and an offset; each contributes multiplier * (offset + group count)
     * to the owning entry's weight.
     */
    static final class Band {
        private final int multiplier;
        private final int offset;

        private Band(int multiplier, int offset) {
            this.multiplier = multiplier;
            this.offset = offset;
        }

        int getMultiplier() {
            return multiplier;
        }

        int getOffset() {
            return offset;
        }
    }

    /**
     * Groups one or two Bands under a single count; getBands returns the array held by the group
     * itself.
     */
    static final class BandGroup {
        private final Band[] bands;
        private final int count;

        private BandGroup(int count, Band band) {
            this.count = count;
            this.bands = new Band[]{band};
        }

        private BandGroup(int count, Band band1, Band band2) {
            this.count = count;
            this.bands = new Band[]{band1, band2};
        }

        Band[] getBands() {
            return bands;
        }

        int getCount() {
            return count;
        }
    }

    private FittingTableEntry(int index, int width, int height, int inset, int margin, BandGroup spec) {
        this.index = index;
        this.width = width;
        this.height = height;
        this.inset = inset;
        this.margin = margin;
        this.spec = spec;

        // Weight = sum over bands of multiplier * (offset + count). Entry 1: 1 * (3 + 5) = 8.
        // Entry 24, which has two bands: 8 * (156 + 62) + 2 * (155 + 62) = 1744 + 434 = 2178.
        int count = spec.getCount();
        int sum = 0;
        for (Band band : spec.getBands()) {
            sum += band.getMultiplier() * (band.getOffset() + count);
        }
        this.weight = sum;
    }

    public static FittingTableEntry findEntry(int width, int height) throws FormatException {
        // The low-bit test rejects any odd dimension, including negative odd values, before the
        // scan; every width and height in the table is even.
        if ((width & 1) != 0 || (height & 1) != 0) {
            throw FormatException.getFormatInstance();
        }
        for (FittingTableEntry entry : TABLE) {
            if (entry.width == width && entry.height == height) {
                return entry;
            }
        }
        // Even dimensions that no entry lists end up here, so an unknown size fails with the same
        // exception as an odd one.
        throw FormatException.getFormatInstance();
    }

    private static FittingTableEntry[] buildTable() {
        return new FittingTableEntry[]{
                new FittingTableEntry(1, 10, 10, 8, 8, new BandGroup(5, new Band(1, 3))),
                new FittingTableEntry(2, 12, 12, 10, 10, new BandGroup(7, new Band(1, 5))),
                new FittingTableEntry(3, 14, 14, 12, 12, new BandGroup(10, new Band(1, 8))),
                new FittingTableEntry(4, 16, 16, 14, 14, new BandGroup(12, new Band(1, 12))),
                new FittingTableEntry(5, 18, 18, 16, 16, new BandGroup(14, new Band(1, 18))),
                new FittingTableEntry(6, 20, 20, 18, 18, new BandGroup(18, new Band(1, 22))),
                new FittingTableEntry(7, 22, 22, 20, 20, new BandGroup(20, new Band(1, 30))),
                new FittingTableEntry(8, 24, 24, 22, 22, new BandGroup(24, new Band(1, 36))),
                new FittingTableEntry(9, 26, 26, 24, 24, new BandGroup(28, new Band(1, 44))),
                new FittingTableEntry(10, 32, 32, 14, 14, new BandGroup(36, new Band(1, 62))),
                new FittingTableEntry(11, 36, 36, 16, 16, new BandGroup(42, new Band(1, 86))),
                new FittingTableEntry(12, 40, 40, 18, 18, new BandGroup(48, new Band(1, 114))),
                new FittingTableEntry(13, 44, 44, 20, 20, new BandGroup(56, new Band(1, 144))),
                new FittingTableEntry(14, 48, 48, 22, 22, new BandGroup(68, new Band(1, 174))),
                new FittingTableEntry(15, 52, 52, 24, 24, new BandGroup(42, new Band(2, 102))),
                new FittingTableEntry(16, 64, 64, 14, 14, new BandGroup(56, new Band(2, 140))),
                new FittingTableEntry(17, 72, 72, 16, 16, new BandGroup(36, new Band(4, 92))),
                new FittingTableEntry(18, 80, 80, 18, 18, new BandGroup(48, new Band(4, 114))),
                new FittingTableEntry(19, 88, 88, 20, 20, new BandGroup(56, new Band(4, 144))),
                new FittingTableEntry(20, 96, 96, 22, 22, new BandGroup(68, new Band(4, 174))),
                new FittingTableEntry(21, 104, 104, 24, 24, new BandGroup(56, new Band(6, 136))),
                new FittingTableEntry(22, 120, 120, 18, 18, new BandGroup(68, new Band(6, 175))),
                new FittingTableEntry(23, 132, 132, 20, 20, new BandGroup(62, new Band(8, 163))),
                new FittingTableEntry(24, 144, 144, 22, 22, new BandGroup(62, new Band(8, 156), new Band(2, 155))),
                new FittingTableEntry(25, 8, 18, 6, 16, new BandGroup(7, new Band(1, 5))),
                new FittingTableEntry(26, 8, 32, 6, 14, new BandGroup(11, new Band(1, 10))),
                new FittingTableEntry(27, 12, 26, 10, 24, new BandGroup(14, new Band(1, 16))),
                new FittingTableEntry(28, 12, 36, 10, 16, new BandGroup(18, new Band(1, 22))),
                new FittingTableEntry(29, 16, 36, 14, 16, new BandGroup(24, new Band(1, 32))),
                new FittingTableEntry(30, 16, 48, 14, 22, new BandGroup(28, new Band(1, 49)))
        };
    }

    public int getMargin() {
        return margin;
    }

    public int getInset() {
        return inset;
    }

    BandGroup getSpec() {
        return spec;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getWeight() {
        return weight;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        // Only the index is printed, so two entries with the same index would look identical in
        // logs.
        return String.valueOf(index);
    }
}
