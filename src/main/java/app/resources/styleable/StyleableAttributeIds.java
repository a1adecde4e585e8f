/*
 * Holds a fixed table of int arrays of attribute resource ids; each array is read by position, so
 * the index of an id within one array is what a reader uses, not the id value alone. Each array is
 * created once, when the class is initialized, and every reader then shares it through its static
 * final reference; final fixes only the reference, so an entry written through one reader is seen
 * by all. The same ids recur across arrays at different indexes, five arrays are empty, and
 * attrIds7 and attrIds150 hold the same values as separate objects. The three fields at the end
 * create no arrays: they hold the very arrays found in the generated R class's styleable nested
 * class, and reading one first initializes that class.
 */
package app.resources.styleable;

/**
 * Attribute resource id arrays, one per styleable.
 */
public final class StyleableAttributeIds {

    /**
     * Twenty-nine ids, all beginning 0x7f03 and in ascending order, so valid indexes run 0 to 28.
     * An id's position differs from array to array: 0x7f0301ee sits at index 12 here but at index
     * 0 in attrIds62 and index 3 in attrIds10. An index worked out for one array must therefore
     * never be reused on another.
     */
    public static final int[] attrIds0 = {
                0x7f030061, 0x7f030069, 0x7f03006a, 0x7f030156,
                0x7f030157, 0x7f030158, 0x7f030159, 0x7f03015a,
                0x7f03015b, 0x7f0301ba, 0x7f0301cd, 0x7f0301ce,
                0x7f0301ee, 0x7f0302f0, 0x7f0302f7, 0x7f0302ff,
                0x7f030300, 0x7f030305, 0x7f030318, 0x7f03032f,
                0x7f0303b3, 0x7f030423, 0x7f030457, 0x7f030460,
                0x7f030461, 0x7f0304e9, 0x7f0304ed, 0x7f03056d,
                0x7f03057a,
    };

    /**
     * A single id, so the only valid index is 0 and reading index 1 throws
     * ArrayIndexOutOfBoundsException. The same value, 0x010100b3, also opens attrIds50, attrIds87
     * and attrIds122 at index 0. This is still a separate array object, so a write into it would
     * not reach those arrays.
     */
    public static final int[] attrIds1 = {
                0x010100b3,
    };

    /**
     * One id, 0x0101013f, the same value that opens attrIds30 and that sits at index 11 of
     * attrIds43, behind eleven smaller ids there.
     */
    public static final int[] attrIds2 = {
                0x0101013f,
    };

    /**
     * Length 0, so a loop over it runs zero times and any indexed read throws. Each new int[0]
     * expression creates a fresh object, so this array and the other empty ones (attrIds13,
     * attrIds79, attrIds80, attrIds81) are equal by contents but never the same reference, and an
     * == comparison between them is false.
     */
    public static final int[] attrIds3 = new int[0];

    /**
     * Six ids. The first two positions match attrIds0 (0x7f030061 at 0, 0x7f030069 at 1), but
     * index 2 differs: 0x7f030108 here against 0x7f03006a there, so the two arrays agree only on
     * that two-entry prefix.
     */
    public static final int[] attrIds4 = {
                0x7f030061, 0x7f030069, 0x7f030108, 0x7f0302f0,
                0x7f0304ed, 0x7f03057a,
    };

    /**
     * Two ids: index 0 yields 0x7f030205 and index 1 yields 0x7f03031e. If an array like this is
     * passed to the platform's obtainStyledAttributes, value i of the returned TypedArray belongs
     * to the id at index i. Reordering entries would therefore change which value every positional
     * read gets.
     */
    public static final int[] attrIds5 = {
                0x7f030205, 0x7f03031e,
    };

    /**
     * Eight ids: 0x010100f2 at index 0, then seven ids beginning 0x7f03, keeping ascending numeric
     * order across the two groups.
     */
    public static final int[] attrIds6 = {
                0x010100f2, 0x7f0300a2, 0x7f0300a3, 0x7f0303a7,
                0x7f0303a8, 0x7f03041f, 0x7f0304ae, 0x7f0304bc,
    };

    /**
     * Six ids, identical in value and order to attrIds150. Each array initializer builds its own
     * object, so the two compare equal with java.util.Arrays.equals but not with ==, and a write
     * to one leaves the other unchanged.
     */
    public static final int[] attrIds7 = {
                0x0101011c, 0x01010194, 0x01010195, 0x01010196,
                0x0101030c, 0x0101030d,
    };

    /**
     * Two ids. The second, 0x01010199, is also index 0 of attrIds9 and the only entry of
     * attrIds151, so the same id is read at index 1 here but at index 0 through those arrays.
     */
    public static final int[] attrIds8 = {
                0x010100d0, 0x01010199,
    };

    /**
     * Four ascending ids. The last three, 0x01010449 to 0x0101044b, are consecutive, so for i from
     * 1 to 3 index i holds 0x01010448 plus i; index 0 does not follow that rule.
     */
    public static final int[] attrIds9 = {
                0x01010199, 0x01010449, 0x0101044a, 0x0101044b,
    };

    /**
     * Eight ids: three smaller ones at indexes 0 to 2, then 0x7f0301ee at index 3 and four more
     * after it. Inserting any id before index 3 would move 0x7f0301ee and every later entry up by
     * one.
     */
    public static final int[] attrIds10 = {
                0x010100d4, 0x0101048f, 0x01010540, 0x7f0301ee,
                0x7f030206, 0x7f03039b, 0x7f03039c, 0x7f0304df,
    };

    /**
     * Four ids with a gap: 0x7f0304d9 and 0x7f0304da at 0 and 1, then 0x7f0304dc and 0x7f0304dd at
     * 2 and 3. Index 2 is therefore not 0x7f0304d9 plus 2; the skipped 0x7f0304db appears in
     * attrIds99 instead.
     */
    public static final int[] attrIds11 = {
                0x7f0304d9, 0x7f0304da, 0x7f0304dc, 0x7f0304dd,
    };

    /**
     * Three consecutive ids, so index i holds 0x7f030397 plus i, from 0x7f030397 at 0 to
     * 0x7f030399 at 2.
     */
    public static final int[] attrIds12 = {
                0x7f030397, 0x7f030398, 0x7f030399,
    };

    /**
     * Empty like attrIds3: length 0 and no valid index, and a distinct object from every other
     * empty array here.
     */
    public static final int[] attrIds13 = new int[0];

    /**
     * Four ids, one smaller id first and three beginning 0x7f03 after it; the last two, 0x7f03056b
     * and 0x7f03056c, are adjacent values at indexes 2 and 3.
     */
    public static final int[] attrIds14 = {
                0x01010119, 0x7f0304d0, 0x7f03056b, 0x7f03056c,
    };

    /**
     * Four ascending ids, with 0x7f030566 to 0x7f030568 consecutive at indexes 1 to 3.
     */
    public static final int[] attrIds15 = {
                0x01010142, 0x7f030566, 0x7f030567, 0x7f030568,
    };

    /**
     * Seven ids, none beginning 0x7f03. Its first entry, 0x01010034, also opens attrIds17,
     * attrIds105, attrIds165 and attrIds167, each time at index 0 because it is the smallest value
     * in each of those arrays.
     */
    public static final int[] attrIds16 = {
                0x01010034, 0x0101016d, 0x0101016e, 0x0101016f,
                0x01010170, 0x01010392, 0x01010393,
    };

    /**
     * Twenty-two ids. attrIds58 holds four of them, 0x7f0301da, 0x7f0301dc, 0x7f0301dd and
     * 0x7f0301e2, at indexes 0 to 3, while here they sit at 6, 8, 9 and 13. The four ids beginning
     * 0x7f03 in attrIds161 also all appear here, interleaved with 0x7f03034c and 0x7f03039f.
     */
    public static final int[] attrIds17 = {
                0x01010034, 0x7f03005a, 0x7f03005b, 0x7f03005c,
                0x7f03005d, 0x7f03005e, 0x7f0301da, 0x7f0301db,
                0x7f0301dc, 0x7f0301dd, 0x7f0301df, 0x7f0301e0,
                0x7f0301e1, 0x7f0301e2, 0x7f0301f2, 0x7f030223,
                0x7f030242, 0x7f03024b, 0x7f03034c, 0x7f03039f,
                0x7f030517, 0x7f03054e,
    };

    /**
     * The longest array here at 127 ids: two smaller ids at indexes 0 and 1, then 125 beginning
     * 0x7f03, so valid indexes run 0 to 126. Its runs contain gaps that shift positions:
     * 0x7f030002 to 0x7f03000e fill indexes 2 to 14, but index 15 holds 0x7f030010 because
     * 0x7f03000f is absent here; that id appears in attrIds109.
     */
    public static final int[] attrIds18 = {
                0x01010057, 0x010100ae, 0x7f030002, 0x7f030003,
                0x7f030004, 0x7f030005, 0x7f030006, 0x7f030007,
                0x7f030008, 0x7f030009, 0x7f03000a, 0x7f03000b,
                0x7f03000c, 0x7f03000d, 0x7f03000e, 0x7f030010,
                0x7f030011, 0x7f030012, 0x7f030013, 0x7f030014,
                0x7f030015, 0x7f030016, 0x7f030017, 0x7f030018,
                0x7f030019, 0x7f03001a, 0x7f03001b, 0x7f03001c,
                0x7f03001d, 0x7f03001e, 0x7f03001f, 0x7f030020,
                0x7f030021, 0x7f030022, 0x7f030026, 0x7f030029,
                0x7f03002a, 0x7f03002b, 0x7f03002c, 0x7f030059,
                0x7f030088, 0x7f03009b, 0x7f03009c, 0x7f03009d,
                0x7f03009e, 0x7f03009f, 0x7f0300a5, 0x7f0300a6,
                0x7f0300d0, 0x7f0300da, 0x7f030115, 0x7f030116,
                0x7f030117, 0x7f030119, 0x7f03011a, 0x7f03011b,
                0x7f03011c, 0x7f03012d, 0x7f03012f, 0x7f03013a,
                0x7f030165, 0x7f0301ca, 0x7f0301cb, 0x7f0301cc,
                0x7f0301d0, 0x7f0301d5, 0x7f0301e6, 0x7f0301e7,
                0x7f0301ea, 0x7f0301ec, 0x7f0301ed, 0x7f0302ff,
                0x7f030312, 0x7f0303a3, 0x7f0303a4, 0x7f0303a5,
                0x7f0303a6, 0x7f0303a9, 0x7f0303aa, 0x7f0303ab,
                0x7f0303ac, 0x7f0303ad, 0x7f0303ae, 0x7f0303af,
                0x7f0303b0, 0x7f0303b1, 0x7f03043c, 0x7f03043d,
                0x7f03043e, 0x7f030456, 0x7f030458, 0x7f030468,
                0x7f03046a, 0x7f03046b, 0x7f03046c, 0x7f030497,
                0x7f030498, 0x7f030499, 0x7f03049a, 0x7f0304c8,
                0x7f0304c9, 0x7f0304f5, 0x7f03052e, 0x7f030530,
                0x7f030531, 0x7f030532, 0x7f030534, 0x7f030535,
                0x7f030536, 0x7f030537, 0x7f030542, 0x7f030543,
                0x7f03057c, 0x7f03057d, 0x7f030580, 0x7f030581,
                0x7f0305af, 0x7f0305be, 0x7f0305bf, 0x7f0305c0,
                0x7f0305c1, 0x7f0305c2, 0x7f0305c3, 0x7f0305c4,
                0x7f0305c5, 0x7f0305c6, 0x7f0305c7,
    };

    /**
     * A single id, 0x7f030478. It also sits at index 14 of attrIds128 and at index 16 of
     * attrIds156, where 0x7f030035 and 0x7f030074 come before it as two extra entries.
     */
    public static final int[] attrIds19 = {
                0x7f030478,
    };

    /**
     * Twelve ids. 0x7f03006d and 0x7f03006e at 1 and 2, then 0x7f030070 to 0x7f030072 at 3 to 5,
     * show gaps between runs, so positions cannot be found by subtracting the first id from a
     * value.
     */
    public static final int[] attrIds20 = {
                0x7f030062, 0x7f03006d, 0x7f03006e, 0x7f030070,
                0x7f030071, 0x7f030072, 0x7f030301, 0x7f030302,
                0x7f0303ec, 0x7f030429, 0x7f0305ad, 0x7f0305ae,
    };

    /**
     * Nine ids: 0x01010139 at index 0, then eight ids beginning 0x7f03.
     */
    public static final int[] attrIds21 = {
                0x01010139, 0x7f0302f5, 0x7f030319, 0x7f0303f8,
                0x7f0304a7, 0x7f0304a9, 0x7f03058a, 0x7f03058d,
                0x7f03058f,
    };

    /**
     * A single id, 0x7f03014c, read only at index 0.
     */
    public static final int[] attrIds22 = {
                0x7f03014c,
    };

    /**
     * Twelve ids. It shares 0x7f03006b, 0x7f030435, 0x7f030437 and 0x7f030438 with attrIds25: here
     * they sit at 0, 9, 10 and 11, there at 3, 16, 17 and 18. The difference comes from three
     * smaller ids and other entries that precede them in attrIds25.
     */
    public static final int[] attrIds23 = {
                0x7f03006b, 0x7f0301ee, 0x7f030217, 0x7f030218,
                0x7f030219, 0x7f03021a, 0x7f03021b, 0x7f0302f8,
                0x7f030422, 0x7f030435, 0x7f030437, 0x7f030438,
    };

    /**
     * Two ids, 0x01010140 at index 0 and 0x7f030329 at index 1.
     */
    public static final int[] attrIds24 = {
                0x01010140, 0x7f030329,
    };

    /**
     * Twenty-two ids, three smaller ones and then nineteen beginning 0x7f03. Indexes 13 to 19 hold
     * exactly the seven ids of attrIds76 in the same order, so index i there matches index i plus
     * 13 here; for example 0x7f030435 is 3 there and 16 here.
     */
    public static final int[] attrIds25 = {
                0x0101011f, 0x01010120, 0x01010440, 0x7f03006b,
                0x7f03007b, 0x7f03007c, 0x7f03007d, 0x7f03007e,
                0x7f03007f, 0x7f030081, 0x7f030082, 0x7f030083,
                0x7f0302e9, 0x7f0303ba, 0x7f0303bb, 0x7f0303bc,
                0x7f030435, 0x7f030437, 0x7f030438, 0x7f03043b,
                0x7f03049e, 0x7f0304a1,
    };

    /**
     * A single id, 0x7f03002d.
     */
    public static final int[] attrIds26 = {
                0x7f03002d,
    };

    /**
     * Two ids. The next three values, 0x7f0304a4 to 0x7f0304a6, are held in attrIds28, where they
     * are indexes 0 to 2, not 2 to 4 as they would be if appended here.
     */
    public static final int[] attrIds27 = {
                0x7f030467, 0x7f0304a3,
    };

    public static final int[] attrIds28 = {
                0x7f0304a4, 0x7f0304a5, 0x7f0304a6,
    };

    /**
     * Four ids: 0x01010544 at index 0, then 0x7f0300ba, 0x7f0300bd and 0x7f0300be.
     */
    public static final int[] attrIds29 = {
                0x01010544, 0x7f0300ba, 0x7f0300bd, 0x7f0300be,
    };

    /**
     * Thirteen ids. Indexes 8 to 12 hold 0x7f03015c, 0x7f03015d, 0x7f03015f, 0x7f030160 and
     * 0x7f030162, five of the seven consecutive values that open attrIds141. The two missing here,
     * 0x7f03015e and 0x7f030161, make the later ones sit at different offsets from those in
     * attrIds141.
     */
    public static final int[] attrIds30 = {
                0x0101013f, 0x01010140, 0x7f0300b4, 0x7f0300b6,
                0x7f0300b7, 0x7f0300bb, 0x7f0300bc, 0x7f0300bf,
                0x7f03015c, 0x7f03015d, 0x7f03015f, 0x7f030160,
                0x7f030162,
    };

    /**
     * Ten consecutive ids, so index i holds 0x7f0300c1 plus i: index 0 is 0x7f0300c1 and index 9
     * is 0x7f0300ca.
     */
    public static final int[] attrIds31 = {
                0x7f0300c1, 0x7f0300c2, 0x7f0300c3, 0x7f0300c4,
                0x7f0300c5, 0x7f0300c6, 0x7f0300c7, 0x7f0300c8,
                0x7f0300c9, 0x7f0300ca,
    };

    /**
     * Four ids: 0x01010108 at index 0 and the consecutive values 0x7f0300cd to 0x7f0300cf at
     * indexes 1 to 3.
     */
    public static final int[] attrIds32 = {
                0x01010108, 0x7f0300cd, 0x7f0300ce, 0x7f0300cf,
    };

    /**
     * Forty-two ids: seven smaller ones at indexes 0 to 6, then thirty-five beginning 0x7f03 from
     * index 7. Two of the smaller ones, 0x01010034 at 0 and 0x0101011f at 4, also occur in several
     * other arrays at other indexes.
     */
    public static final int[] attrIds33 = {
                0x01010034, 0x01010095, 0x01010098, 0x010100ab,
                0x0101011f, 0x0101014f, 0x010101e5, 0x7f0300d3,
                0x7f0300d4, 0x7f0300d8, 0x7f0300d9, 0x7f0300db,
                0x7f0300dc, 0x7f0300dd, 0x7f0300df, 0x7f0300e0,
                0x7f0300e1, 0x7f0300e2, 0x7f0300e3, 0x7f0300e4,
                0x7f0300e5, 0x7f0300ea, 0x7f0300eb, 0x7f0300ec,
                0x7f0300ee, 0x7f030101, 0x7f030102, 0x7f030103,
                0x7f030104, 0x7f030105, 0x7f030106, 0x7f030107,
                0x7f0301fc, 0x7f0302f6, 0x7f030306, 0x7f03030a,
                0x7f03047a, 0x7f03049e, 0x7f0304a1, 0x7f0304ab,
                0x7f030544, 0x7f030553,
    };

    /**
     * Seven ids. attrIds96 keeps only 0x7f03049b and 0x7f0304be from this set, behind a different
     * first id, so they are indexes 1 and 2 there but 4 and 6 here.
     */
    public static final int[] attrIds34 = {
                0x7f0300d2, 0x7f0300e6, 0x7f0300e7, 0x7f0300e8,
                0x7f03049b, 0x7f0304bd, 0x7f0304be,
    };

    /**
     * Four consecutive ids, so index i holds 0x7f0300f7 plus i, ending at 0x7f0300fa at index 3.
     */
    public static final int[] attrIds35 = {
                0x7f0300f7, 0x7f0300f8, 0x7f0300f9, 0x7f0300fa,
    };

    /**
     * Three ids, 0x7f03031a, 0x7f03031c and 0x7f03031d; the skipped 0x7f03031b is held in
     * attrIds88 instead.
     */
    public static final int[] attrIds36 = {
                0x7f03031a, 0x7f03031c, 0x7f03031d,
    };

    public static final int[] attrIds37 = {
                0x7f0300fd, 0x7f030100,
    };

    /**
     * Three ids. The middle one, 0x7f0303e0, is also the only entry of attrIds132, so it is index
     * 1 here and index 0 there.
     */
    public static final int[] attrIds38 = {
                0x7f0300fe, 0x7f0303e0, 0x7f03049c,
    };

    /**
     * Twenty-three ids. Indexes 4 to 11 hold the eight consecutive values 0x7f030208 to
     * 0x7f03020f, so within that run index i holds 0x7f030204 plus i. Outside it the rule fails:
     * index 12 is 0x7f030216, not 0x7f030210.
     */
    public static final int[] attrIds39 = {
                0x7f03010c, 0x7f03010d, 0x7f03010e, 0x7f030163,
                0x7f030208, 0x7f030209, 0x7f03020a, 0x7f03020b,
                0x7f03020c, 0x7f03020d, 0x7f03020e, 0x7f03020f,
                0x7f030216, 0x7f03024d, 0x7f0303ef, 0x7f03048d,
                0x7f03048f, 0x7f0304e0, 0x7f03056d, 0x7f03056f,
                0x7f030570, 0x7f030577, 0x7f03057b,
    };

    /**
     * Two consecutive ids, 0x7f030359 at 0 and 0x7f03035a at 1.
     */
    public static final int[] attrIds40 = {
                0x7f030359, 0x7f03035a,
    };

    /**
     * Five ids: three smaller ones at 0 to 2, then 0x7f03002e and 0x7f030348.
     */
    public static final int[] attrIds41 = {
                0x010101a5, 0x0101031f, 0x01010647, 0x7f03002e,
                0x7f030348,
    };

    public static final int[] attrIds42 = {
                0x01010107, 0x7f0300a0, 0x7f0300a7, 0x7f0300a8,
    };

    /**
     * 124 ids, indexes 0 to 123. The first thirteen entries match attrIds47 and attrIds48 position
     * for position, but attrIds48 then inserts 0x010101b5 and 0x010101b6, so 0x0101031f is index
     * 13 here and in attrIds47 yet index 15 in attrIds48. The long run from 0x7f03035b onward
     * skips 0x7f030389, 0x7f030393 and 0x7f030394, which appear in attrIds50.
     */
    public static final int[] attrIds43 = {
                0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4,
                0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
                0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
                0x01010140, 0x0101031f, 0x01010320, 0x01010321,
                0x01010322, 0x01010323, 0x01010324, 0x01010325,
                0x01010326, 0x01010327, 0x01010328, 0x010103b5,
                0x010103b6, 0x010103fa, 0x01010440, 0x7f030032,
                0x7f030033, 0x7f030076, 0x7f030077, 0x7f030078,
                0x7f0300cc, 0x7f030151, 0x7f030152, 0x7f0301d9,
                0x7f03022e, 0x7f03022f, 0x7f030230, 0x7f030231,
                0x7f030232, 0x7f030233, 0x7f030234, 0x7f030235,
                0x7f030236, 0x7f030237, 0x7f030238, 0x7f030239,
                0x7f03023a, 0x7f03023c, 0x7f03023d, 0x7f03023e,
                0x7f03023f, 0x7f030240, 0x7f0302eb, 0x7f03035b,
                0x7f03035c, 0x7f03035d, 0x7f03035e, 0x7f03035f,
                0x7f030360, 0x7f030361, 0x7f030362, 0x7f030363,
                0x7f030364, 0x7f030365, 0x7f030366, 0x7f030367,
                0x7f030368, 0x7f030369, 0x7f03036a, 0x7f03036b,
                0x7f03036c, 0x7f03036d, 0x7f03036e, 0x7f03036f,
                0x7f030370, 0x7f030371, 0x7f030372, 0x7f030373,
                0x7f030374, 0x7f030375, 0x7f030376, 0x7f030377,
                0x7f030378, 0x7f030379, 0x7f03037a, 0x7f03037b,
                0x7f03037c, 0x7f03037d, 0x7f03037e, 0x7f03037f,
                0x7f030380, 0x7f030381, 0x7f030382, 0x7f030383,
                0x7f030384, 0x7f030385, 0x7f030386, 0x7f030387,
                0x7f030388, 0x7f03038a, 0x7f03038b, 0x7f03038c,
                0x7f03038d, 0x7f03038e, 0x7f03038f, 0x7f030390,
                0x7f030391, 0x7f030392, 0x7f030395, 0x7f03039a,
                0x7f030419, 0x7f03041a, 0x7f030444, 0x7f03044c,
                0x7f030454, 0x7f030462, 0x7f030463, 0x7f030464,
                0x7f030592, 0x7f030594, 0x7f030596, 0x7f0305b5,
    };

    /**
     * 115 ids. Its opening differs from attrIds43: 0x010100d5 to 0x010100d9 follow 0x010100c4
     * here, so 0x010100dc is index 6 here but index 2 in attrIds43. It also holds 0x7f03014e, the
     * single entry of attrIds183.
     */
    public static final int[] attrIds44 = {
                0x010100c4, 0x010100d5, 0x010100d6, 0x010100d7,
                0x010100d8, 0x010100d9, 0x010100dc, 0x010100f4,
                0x010100f5, 0x010100f6, 0x010100f7, 0x010100f8,
                0x010100f9, 0x010100fa, 0x0101011f, 0x01010120,
                0x0101013f, 0x01010140, 0x010103b3, 0x010103b4,
                0x010103b5, 0x010103b6, 0x01010440, 0x0101053b,
                0x0101053c, 0x7f030076, 0x7f030077, 0x7f030078,
                0x7f0300cc, 0x7f0300f2, 0x7f0300f3, 0x7f0300f4,
                0x7f0300f5, 0x7f0300f6, 0x7f03014e, 0x7f030151,
                0x7f030152, 0x7f03022e, 0x7f03022f, 0x7f030230,
                0x7f030231, 0x7f030232, 0x7f030233, 0x7f030234,
                0x7f030235, 0x7f030236, 0x7f030237, 0x7f030238,
                0x7f030239, 0x7f03023a, 0x7f03023c, 0x7f03023d,
                0x7f03023e, 0x7f03023f, 0x7f030240, 0x7f0302eb,
                0x7f030353, 0x7f03035b, 0x7f03035c, 0x7f03035d,
                0x7f03035e, 0x7f03035f, 0x7f030360, 0x7f030361,
                0x7f030362, 0x7f030363, 0x7f030364, 0x7f030365,
                0x7f030366, 0x7f030367, 0x7f030368, 0x7f030369,
                0x7f03036a, 0x7f03036b, 0x7f03036c, 0x7f03036d,
                0x7f03036e, 0x7f03036f, 0x7f030370, 0x7f030371,
                0x7f030372, 0x7f030373, 0x7f030374, 0x7f030375,
                0x7f030376, 0x7f030377, 0x7f030378, 0x7f030379,
                0x7f03037a, 0x7f03037b, 0x7f03037c, 0x7f03037d,
                0x7f03037e, 0x7f03037f, 0x7f030380, 0x7f030381,
                0x7f030382, 0x7f030383, 0x7f030384, 0x7f030385,
                0x7f030386, 0x7f030387, 0x7f030388, 0x7f03038a,
                0x7f03038b, 0x7f03038c, 0x7f03038d, 0x7f03038e,
                0x7f03038f, 0x7f030390, 0x7f030391, 0x7f030392,
                0x7f030395, 0x7f030396, 0x7f03039a,
    };

    /**
     * Four consecutive ids, 0x7f03046d at index 0 to 0x7f030470 at index 3.
     */
    public static final int[] attrIds45 = {
                0x7f03046d, 0x7f03046e, 0x7f03046f, 0x7f030470,
    };

    public static final int[] attrIds46 = {
                0x7f030154, 0x7f030450,
    };

    /**
     * 108 ids, indexes 0 to 107. Its first thirty-four entries match attrIds43, but it then drops
     * 0x7f030152 and, within the run from 0x7f03035b, values such as 0x7f03035e to 0x7f030360,
     * while adding 0x7f03041b. From index 34 on, each id it shares with attrIds43 sits at a lower
     * index here.
     */
    public static final int[] attrIds47 = {
                0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4,
                0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
                0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
                0x01010140, 0x0101031f, 0x01010320, 0x01010321,
                0x01010322, 0x01010323, 0x01010324, 0x01010325,
                0x01010326, 0x01010327, 0x01010328, 0x010103b5,
                0x010103b6, 0x010103fa, 0x01010440, 0x7f030032,
                0x7f030033, 0x7f030076, 0x7f030077, 0x7f030078,
                0x7f0300cc, 0x7f030151, 0x7f0301d9, 0x7f03022e,
                0x7f03022f, 0x7f030230, 0x7f030231, 0x7f030232,
                0x7f030233, 0x7f030234, 0x7f030235, 0x7f030236,
                0x7f030237, 0x7f030238, 0x7f030239, 0x7f03023a,
                0x7f03023c, 0x7f03023d, 0x7f03023e, 0x7f03023f,
                0x7f030240, 0x7f0302eb, 0x7f03035b, 0x7f03035c,
                0x7f03035d, 0x7f030361, 0x7f030365, 0x7f030366,
                0x7f030367, 0x7f03036a, 0x7f03036b, 0x7f03036c,
                0x7f03036d, 0x7f03036e, 0x7f03036f, 0x7f030370,
                0x7f030371, 0x7f030372, 0x7f030373, 0x7f030374,
                0x7f030375, 0x7f030378, 0x7f03037d, 0x7f03037e,
                0x7f030381, 0x7f030382, 0x7f030383, 0x7f030384,
                0x7f030385, 0x7f030386, 0x7f030387, 0x7f030388,
                0x7f03038a, 0x7f03038b, 0x7f03038c, 0x7f03038d,
                0x7f03038e, 0x7f03038f, 0x7f030390, 0x7f030391,
                0x7f030392, 0x7f030395, 0x7f03039a, 0x7f030419,
                0x7f03041a, 0x7f03041b, 0x7f030444, 0x7f03044c,
                0x7f030454, 0x7f030462, 0x7f030463, 0x7f030464,
                0x7f030592, 0x7f030594, 0x7f030596, 0x7f0305b5,
    };

    /**
     * 122 ids. Indexes 0 to 12 match attrIds43 and attrIds47 entry for entry; 0x010101b5 and
     * 0x010101b6 at 13 and 14 appear in neither, so the next entry, 0x0101031f, is index 15 here.
     */
    public static final int[] attrIds48 = {
                0x010100c4, 0x010100d0, 0x010100dc, 0x010100f4,
                0x010100f5, 0x010100f7, 0x010100f8, 0x010100f9,
                0x010100fa, 0x0101011f, 0x01010120, 0x0101013f,
                0x01010140, 0x010101b5, 0x010101b6, 0x0101031f,
                0x01010320, 0x01010321, 0x01010322, 0x01010323,
                0x01010324, 0x01010325, 0x01010326, 0x01010327,
                0x01010328, 0x010103b5, 0x010103b6, 0x010103fa,
                0x01010440, 0x7f030032, 0x7f030033, 0x7f030076,
                0x7f030077, 0x7f030078, 0x7f0300cc, 0x7f03014d,
                0x7f030151, 0x7f030152, 0x7f0301c9, 0x7f0301d9,
                0x7f03022e, 0x7f03022f, 0x7f030230, 0x7f030231,
                0x7f030232, 0x7f030233, 0x7f030234, 0x7f030235,
                0x7f030236, 0x7f030237, 0x7f030238, 0x7f030239,
                0x7f03023a, 0x7f03023c, 0x7f03023d, 0x7f03023e,
                0x7f03023f, 0x7f030240, 0x7f0302eb, 0x7f03035b,
                0x7f03035c, 0x7f03035d, 0x7f03035e, 0x7f03035f,
                0x7f030360, 0x7f030361, 0x7f030362, 0x7f030363,
                0x7f030364, 0x7f030365, 0x7f030366, 0x7f030367,
                0x7f030368, 0x7f030369, 0x7f03036a, 0x7f03036b,
                0x7f03036c, 0x7f03036e, 0x7f03036f, 0x7f030370,
                0x7f030371, 0x7f030372, 0x7f030373, 0x7f030374,
                0x7f030375, 0x7f030376, 0x7f030377, 0x7f030378,
                0x7f030379, 0x7f03037a, 0x7f03037b, 0x7f03037c,
                0x7f03037d, 0x7f03037e, 0x7f03037f, 0x7f030380,
                0x7f030381, 0x7f030382, 0x7f030383, 0x7f030385,
                0x7f030386, 0x7f030387, 0x7f030388, 0x7f03038a,
                0x7f03038b, 0x7f03038c, 0x7f03038d, 0x7f03038e,
                0x7f03038f, 0x7f030390, 0x7f030391, 0x7f030392,
                0x7f030395, 0x7f03039a, 0x7f030419, 0x7f03041a,
                0x7f030444, 0x7f03044c, 0x7f030454, 0x7f030464,
                0x7f030594, 0x7f030596,
    };

    /**
     * Two ids, 0x7f030347 at 0 and 0x7f0304de at 1.
     */
    public static final int[] attrIds49 = {
                0x7f030347, 0x7f0304de,
    };

    /**
     * Seven ids: 0x010100b3 at index 0, then 0x7f030356 to 0x7f030358, followed by 0x7f030389,
     * 0x7f030393 and 0x7f030394, the three values that the long runs of attrIds43 and attrIds44
     * skip.
     */
    public static final int[] attrIds50 = {
                0x010100b3, 0x7f030356, 0x7f030357, 0x7f030358,
                0x7f030389, 0x7f030393, 0x7f030394,
    };

    /**
     * Forty ids: 0x7f03016e at index 0 and the thirty-nine consecutive values 0x7f030187 to
     * 0x7f0301ad after it. For i from 1 to 39, index i holds 0x7f030186 plus i, so index 1 is
     * 0x7f030187 and index 39 is 0x7f0301ad; the rule does not hold at index 0.
     */
    public static final int[] attrIds51 = {
                0x7f03016e, 0x7f030187, 0x7f030188, 0x7f030189,
                0x7f03018a, 0x7f03018b, 0x7f03018c, 0x7f03018d,
                0x7f03018e, 0x7f03018f, 0x7f030190, 0x7f030191,
                0x7f030192, 0x7f030193, 0x7f030194, 0x7f030195,
                0x7f030196, 0x7f030197, 0x7f030198, 0x7f030199,
                0x7f03019a, 0x7f03019b, 0x7f03019c, 0x7f03019d,
                0x7f03019e, 0x7f03019f, 0x7f0301a0, 0x7f0301a1,
                0x7f0301a2, 0x7f0301a3, 0x7f0301a4, 0x7f0301a5,
                0x7f0301a6, 0x7f0301a7, 0x7f0301a8, 0x7f0301a9,
                0x7f0301aa, 0x7f0301ab, 0x7f0301ac, 0x7f0301ad,
    };

    /**
     * Eleven ids. 0x7f0301b3 to 0x7f0301b7 fill indexes 1 to 5; 0x7f0301b8, the first entry of
     * attrIds178, is absent, so index 6 holds 0x7f0301b9, and 0x7f0301ba, held in attrIds0, is
     * skipped before 0x7f0301bb at index 7.
     */
    public static final int[] attrIds52 = {
                0x7f030057, 0x7f0301b3, 0x7f0301b4, 0x7f0301b5,
                0x7f0301b6, 0x7f0301b7, 0x7f0301b9, 0x7f0301bb,
                0x7f0301bc, 0x7f0301bd, 0x7f0303f6,
    };

    /**
     * Eleven consecutive ids, so index i holds 0x7f03017c plus i, from 0x7f03017c at 0 to
     * 0x7f030186 at 10.
     */
    public static final int[] attrIds53 = {
                0x7f03017c, 0x7f03017d, 0x7f03017e, 0x7f03017f,
                0x7f030180, 0x7f030181, 0x7f030182, 0x7f030183,
                0x7f030184, 0x7f030185, 0x7f030186,
    };

    /**
     * A single id, 0x7f03003b. Neighbouring values sit in other arrays: 0x7f03003c alone in
     * attrIds57, 0x7f03003e alone in attrIds56, and 0x7f03003a and 0x7f03003d at indexes 3 and 4
     * of attrIds55.
     */
    public static final int[] attrIds54 = {
                0x7f03003b,
    };

    public static final int[] attrIds55 = {
                0x7f030036, 0x7f030037, 0x7f030038, 0x7f03003a,
                0x7f03003d, 0x7f03059c,
    };

    public static final int[] attrIds56 = {
                0x7f03003e,
    };

    public static final int[] attrIds57 = {
                0x7f03003c,
    };

    /**
     * Four ids, each also in attrIds17, at indexes 6, 8, 9 and 13 there, so an index taken from
     * this array must not be applied to that one.
     */
    public static final int[] attrIds58 = {
                0x7f0301da, 0x7f0301dc, 0x7f0301dd, 0x7f0301e2,
    };

    public static final int[] attrIds59 = {
                0x7f0301be, 0x7f03057f, 0x7f0305c8,
    };

    /**
     * Fourteen ids, all of which recur in attrIds127 and attrIds155 among other entries. For
     * example 0x7f030074 is index 2 here and in attrIds127, but index 3 in attrIds155, where
     * 0x7f030035 comes before it.
     */
    public static final int[] attrIds60 = {
                0x7f030027, 0x7f030028, 0x7f030074, 0x7f030075,
                0x7f03009a, 0x7f030451, 0x7f030452, 0x7f030490,
                0x7f030491, 0x7f030492, 0x7f030493, 0x7f030494,
                0x7f030588, 0x7f0305a5,
    };

    public static final int[] attrIds61 = {
                0x7f030055, 0x7f030056, 0x7f030073, 0x7f030114,
                0x7f0301de, 0x7f0302e8, 0x7f0304c7, 0x7f03055a,
    };

    /**
     * A single id, 0x7f0301ee, which recurs in many arrays at differing indexes: 12 in attrIds0, 3
     * in attrIds10, and 1 in both attrIds23 and attrIds63.
     */
    public static final int[] attrIds62 = {
                0x7f0301ee,
    };

    public static final int[] attrIds63 = {
                0x7f03010b, 0x7f0301ee, 0x7f030210, 0x7f0302f6,
                0x7f0304ab, 0x7f0304b8,
    };

    /**
     * Two consecutive ids. attrIds66 holds only the first, 0x7f030079, so index 0 agrees between
     * the two arrays and index 1 exists only here.
     */
    public static final int[] attrIds64 = {
                0x7f030079, 0x7f03007a,
    };

    /**
     * Seventeen ids: 0x0101000e at index 0, then sixteen beginning 0x7f03.
     */
    public static final int[] attrIds65 = {
                0x0101000e, 0x7f03006b, 0x7f03006c, 0x7f030087,
                0x7f0301ee, 0x7f0301fc, 0x7f03021c, 0x7f03021d,
                0x7f0302f6, 0x7f030303, 0x7f0303ee, 0x7f03045f,
                0x7f03047a, 0x7f03049e, 0x7f0304a1, 0x7f0304ab,
                0x7f0305a7,
    };

    public static final int[] attrIds66 = {
                0x7f030079,
    };

    public static final int[] attrIds67 = {
                0x7f03033b, 0x7f0303a0,
    };

    /**
     * Seven consecutive ids, so index i holds 0x7f030243 plus i, ending with 0x7f030249 at index
     * 6.
     */
    public static final int[] attrIds68 = {
                0x7f030243, 0x7f030244, 0x7f030245, 0x7f030246,
                0x7f030247, 0x7f030248, 0x7f030249,
    };

    /**
     * Ten ids: five smaller ones at 0 to 4, then 0x7f030241 at 5, 0x7f03024a to 0x7f03024c at 6 to
     * 8, and 0x7f03059b at 9.
     */
    public static final int[] attrIds69 = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
                0x01010570, 0x7f030241, 0x7f03024a, 0x7f03024b,
                0x7f03024c, 0x7f03059b,
    };

    public static final int[] attrIds70 = {
                0x01010109, 0x01010200, 0x7f03024e,
    };

    /**
     * Three ids. attrIds72 keeps only the first and third, so 0x010100d1 is index 2 here and index
     * 1 there.
     */
    public static final int[] attrIds71 = {
                0x01010003, 0x010100d0, 0x010100d1,
    };

    public static final int[] attrIds72 = {
                0x01010003, 0x010100d1,
    };

    /**
     * Twelve ids, none beginning 0x7f03; the last four, 0x01010510 to 0x01010513, are consecutive
     * at indexes 8 to 11.
     */
    public static final int[] attrIds73 = {
                0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
                0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
                0x01010510, 0x01010511, 0x01010512, 0x01010513,
    };

    public static final int[] attrIds74 = {
                0x010101a5, 0x01010514,
    };

    /**
     * Fourteen ids; 0x7f030313 to 0x7f030316 occupy indexes 5 to 8 and 0x7f030488 to 0x7f03048a
     * occupy indexes 10 to 12.
     */
    public static final int[] attrIds75 = {
                0x7f030030, 0x7f030084, 0x7f030099, 0x7f030164,
                0x7f0301ae, 0x7f030313, 0x7f030314, 0x7f030315,
                0x7f030316, 0x7f030433, 0x7f030488, 0x7f030489,
                0x7f03048a, 0x7f0305b7,
    };

    /**
     * Seven ids, identical in order to indexes 13 to 19 of attrIds25, so any index here equals
     * that array's index minus 13.
     */
    public static final int[] attrIds76 = {
                0x7f0303ba, 0x7f0303bb, 0x7f0303bc, 0x7f030435,
                0x7f030437, 0x7f030438, 0x7f03043b,
    };

    /**
     * Nineteen ids: twelve smaller ones, ten of them consecutive from 0x0101031f to 0x01010328 at
     * indexes 0 to 9, then seven beginning 0x7f03.
     */
    public static final int[] attrIds77 = {
                0x0101031f, 0x01010320, 0x01010321, 0x01010322,
                0x01010323, 0x01010324, 0x01010325, 0x01010326,
                0x01010327, 0x01010328, 0x010103fa, 0x01010440,
                0x7f0301b2, 0x7f030251, 0x7f030419, 0x7f03041b,
                0x7f030592, 0x7f030594, 0x7f030596,
    };

    /**
     * Twenty-one ids. attrIds83 has the same first sixteen entries, but its last five are
     * 0x7f0305b8 to 0x7f0305bc while these are 0x7f0305b9 to 0x7f0305bd. Each of the four shared
     * tail ids therefore sits one index lower here than there.
     */
    public static final int[] attrIds78 = {
                0x0101031f, 0x01010322, 0x01010323, 0x01010324,
                0x01010325, 0x01010326, 0x01010327, 0x01010328,
                0x010103fa, 0x01010440, 0x7f0301b2, 0x7f030251,
                0x7f030419, 0x7f03041b, 0x7f030594, 0x7f030596,
                0x7f0305b9, 0x7f0305ba, 0x7f0305bb, 0x7f0305bc,
                0x7f0305bd,
    };

    public static final int[] attrIds79 = new int[0];

    public static final int[] attrIds80 = new int[0];

    public static final int[] attrIds81 = new int[0];

    /**
     * Twelve ids, all beginning 0x7f03; 0x7f030446 to 0x7f030449 are consecutive at indexes 6 to
     * 9.
     */
    public static final int[] attrIds82 = {
                0x7f0301b2, 0x7f0301d9, 0x7f030251, 0x7f030345,
                0x7f03041b, 0x7f030444, 0x7f030446, 0x7f030447,
                0x7f030448, 0x7f030449, 0x7f0304bf, 0x7f030594,
    };

    public static final int[] attrIds83 = {
                0x0101031f, 0x01010322, 0x01010323, 0x01010324,
                0x01010325, 0x01010326, 0x01010327, 0x01010328,
                0x010103fa, 0x01010440, 0x7f0301b2, 0x7f030251,
                0x7f030419, 0x7f03041b, 0x7f030594, 0x7f030596,
                0x7f0305b8, 0x7f0305b9, 0x7f0305ba, 0x7f0305bb,
                0x7f0305bc,
    };

    /**
     * Thirteen ids. The first, 0x7f030251, also appears in attrIds77, attrIds78, attrIds82 and
     * attrIds83, but never at index 0 there.
     */
    public static final int[] attrIds84 = {
                0x7f030251, 0x7f03041b, 0x7f03041c, 0x7f03041d,
                0x7f03042b, 0x7f03042d, 0x7f03042e, 0x7f030598,
                0x7f030599, 0x7f03059a, 0x7f0305b1, 0x7f0305b2,
                0x7f0305b3,
    };

    /**
     * Seventy-six ids: nine smaller ones, then sixty-seven beginning 0x7f03. Its long run from
     * 0x7f03035b skips 0x7f03037d between 0x7f03037c and 0x7f03037e, so entries after that point
     * sit one place lower than counting on from 0x7f03035b would give.
     */
    public static final int[] attrIds85 = {
                0x010100c4, 0x010100f4, 0x010100f5, 0x010100f7,
                0x010100f8, 0x010100f9, 0x010100fa, 0x010103b5,
                0x010103b6, 0x7f030076, 0x7f030077, 0x7f030078,
                0x7f0300cc, 0x7f030151, 0x7f030152, 0x7f0302eb,
                0x7f03035b, 0x7f03035c, 0x7f03035d, 0x7f03035e,
                0x7f03035f, 0x7f030360, 0x7f030361, 0x7f030362,
                0x7f030363, 0x7f030364, 0x7f030365, 0x7f030366,
                0x7f030367, 0x7f030368, 0x7f030369, 0x7f03036a,
                0x7f03036b, 0x7f03036c, 0x7f03036d, 0x7f03036e,
                0x7f03036f, 0x7f030370, 0x7f030371, 0x7f030372,
                0x7f030373, 0x7f030374, 0x7f030375, 0x7f030376,
                0x7f030377, 0x7f030378, 0x7f030379, 0x7f03037a,
                0x7f03037b, 0x7f03037c, 0x7f03037e, 0x7f03037f,
                0x7f030380, 0x7f030381, 0x7f030382, 0x7f030383,
                0x7f030384, 0x7f030385, 0x7f030386, 0x7f030387,
                0x7f030388, 0x7f03038a, 0x7f03038b, 0x7f03038c,
                0x7f03038d, 0x7f03038e, 0x7f03038f, 0x7f030390,
                0x7f030391, 0x7f030392, 0x7f030395, 0x7f03039a,
                0x7f0303ed, 0x7f0303f1, 0x7f0303f7, 0x7f0303fb,
    };

    /**
     * Nine ids: five smaller ones, among them 0x01010126 to 0x01010128 at indexes 2 to 4, then
     * four beginning 0x7f03.
     */
    public static final int[] attrIds86 = {
                0x010100af, 0x010100c4, 0x01010126, 0x01010127,
                0x01010128, 0x7f0301ce, 0x7f0301d3, 0x7f0303f2,
                0x7f0304aa,
    };

    public static final int[] attrIds87 = {
                0x010100b3, 0x010100f4, 0x010100f5, 0x01010181,
    };

    /**
     * Two ids. 0x7f03031b is the value that falls between the entries of attrIds36.
     */
    public static final int[] attrIds88 = {
                0x7f030317, 0x7f03031b,
    };

    /**
     * Two consecutive ids, 0x010102ac at 0 and 0x010102ad at 1.
     */
    public static final int[] attrIds89 = {
                0x010102ac, 0x010102ad,
    };

    public static final int[] attrIds90 = {
                0x7f0300ef, 0x7f030310, 0x7f030311,
    };

    /**
     * Twenty-six ids. 0x7f0300ad to 0x7f0300b3 fill indexes 2 to 8 and 0x7f03059d to 0x7f0305a4
     * fill 16 to 23, so an index follows by subtraction only within those runs; 0x7f0305a9 at 24
     * and 0x7f0305cc at 25 break the pattern.
     */
    public static final int[] attrIds91 = {
                0x7f030031, 0x7f030062, 0x7f0300ad, 0x7f0300ae,
                0x7f0300af, 0x7f0300b0, 0x7f0300b1, 0x7f0300b2,
                0x7f0300b3, 0x7f03034e, 0x7f03034f, 0x7f030350,
                0x7f030351, 0x7f0303b2, 0x7f0303b7, 0x7f0303b8,
                0x7f03059d, 0x7f03059e, 0x7f03059f, 0x7f0305a0,
                0x7f0305a1, 0x7f0305a2, 0x7f0305a3, 0x7f0305a4,
                0x7f0305a9, 0x7f0305cc,
    };

    public static final int[] attrIds92 = {
                0x7f030064, 0x7f030065, 0x7f030066, 0x7f030067,
    };

    /**
     * Six consecutive ids, so index i holds 0x7f0303c4 plus i.
     */
    public static final int[] attrIds93 = {
                0x7f0303c4, 0x7f0303c5, 0x7f0303c6, 0x7f0303c7,
                0x7f0303c8, 0x7f0303c9,
    };

    public static final int[] attrIds94 = {
                0x01010220, 0x7f0304ba, 0x7f0304bb,
    };

    /**
     * Twenty-one ids. Indexes 1 to 4 hold 0x010101b7 to 0x010101ba, the same four values that open
     * attrIds98 at indexes 0 to 3.
     */
    public static final int[] attrIds95 = {
                0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9,
                0x010101ba, 0x010101e5, 0x7f03006b, 0x7f03006c,
                0x7f03016d, 0x7f0301ee, 0x7f030305, 0x7f030307,
                0x7f030308, 0x7f030309, 0x7f03030b, 0x7f03030c,
                0x7f03047a, 0x7f03049e, 0x7f0304a1, 0x7f0304e1,
                0x7f0304e2,
    };

    public static final int[] attrIds96 = {
                0x7f0300d1, 0x7f03049b, 0x7f0304be,
    };

    /**
     * Ten ids, the first smaller than the rest; 0x7f0301bf to 0x7f0301c2 sit at 1 to 4 and
     * 0x7f0305c9 to 0x7f0305cb at 7 to 9.
     */
    public static final int[] attrIds97 = {
                0x0101020d, 0x7f0301bf, 0x7f0301c0, 0x7f0301c1,
                0x7f0301c2, 0x7f030428, 0x7f030469, 0x7f0305c9,
                0x7f0305ca, 0x7f0305cb,
    };

    public static final int[] attrIds98 = {
                0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba,
                0x7f030326, 0x7f030334, 0x7f030335, 0x7f03033c,
                0x7f03033d, 0x7f030341,
    };

    /**
     * Thirteen ids. Its last three are 0x7f0304db, 0x7f0304e1 and 0x7f0304e2; the first of these
     * is the value absent from attrIds11.
     */
    public static final int[] attrIds99 = {
                0x010101e5, 0x7f0300b8, 0x7f0300d3, 0x7f0300d5,
                0x7f0300d6, 0x7f0300d7, 0x7f0300d8, 0x7f03047a,
                0x7f03049e, 0x7f0304a1, 0x7f0304db, 0x7f0304e1,
                0x7f0304e2,
    };

    /**
     * Three ids. 0x7f0305a8 is index 2 here, index 1 in attrIds102 and index 0 in attrIds158, so
     * one id needs three different indexes across three arrays.
     */
    public static final int[] attrIds100 = {
                0x7f0300a7, 0x7f0300cb, 0x7f0305a8,
    };

    public static final int[] attrIds101 = {
                0x7f0301cf, 0x7f0301d1, 0x7f0301d2, 0x7f0301d4,
                0x7f03034d,
    };

    public static final int[] attrIds102 = {
                0x7f0300a7, 0x7f0305a8,
    };

    public static final int[] attrIds103 = {
                0x7f03049e, 0x7f0304a1,
    };

    /**
     * Two ids, 0x7f03049e and 0x7f0304a1, which recur as a pair in other arrays, for example at
     * indexes 7 and 8 of attrIds141.
     */
    public static final int[] attrIds104 = {
                0x010104b6, 0x0101057f, 0x7f03039f,
    };

    /**
     * Three ids, sharing indexes 1 and 2 (0x0101057f and 0x7f03039f) with attrIds105; only index 0
     * differs, 0x010104b6 here against 0x01010034 there.
     */
    public static final int[] attrIds105 = {
                0x01010034, 0x0101057f, 0x7f03039f,
    };

    public static final int[] attrIds106 = {
                0x7f0300ff, 0x7f030346,
    };

    public static final int[] attrIds107 = {
                0x7f0303b4, 0x7f0303b6, 0x7f030422, 0x7f0304ea,
                0x7f03056e,
    };

    public static final int[] attrIds108 = {
                0x0101000e, 0x010100d0, 0x01010194, 0x010101de,
                0x010101df, 0x010101e0,
    };

    /**
     * Twenty-three ids. Five of attrIds108's six values appear here, at indexes 1, 2, 4, 5 and 6
     * instead of 0 to 4, because 0x01010002 and 0x01010106 are interleaved; the sixth, 0x010101e0,
     * is not present here.
     */
    public static final int[] attrIds109 = {
                0x01010002, 0x0101000e, 0x010100d0, 0x01010106,
                0x01010194, 0x010101de, 0x010101df, 0x010101e1,
                0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5,
                0x0101026f, 0x7f03000f, 0x7f030023, 0x7f030025,
                0x7f03002f, 0x7f030155, 0x7f03030b, 0x7f03030c,
                0x7f03042a, 0x7f0304a8, 0x7f030583,
    };

    /**
     * Nine ids; the six consecutive values 0x0101012c to 0x01010131 sit at indexes 1 to 6, between
     * 0x010100ae at 0 and two ids beginning 0x7f03 at 7 and 8.
     */
    public static final int[] attrIds110 = {
                0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e,
                0x0101012f, 0x01010130, 0x01010131, 0x7f03045e,
                0x7f0304e3,
    };

    /**
     * Six consecutive ids, so index i holds 0x7f0303fc plus i.
     */
    public static final int[] attrIds111 = {
                0x7f0303fc, 0x7f0303fd, 0x7f0303fe, 0x7f0303ff,
                0x7f030400, 0x7f030401,
    };

    public static final int[] attrIds112 = {
                0x7f030032, 0x7f030033, 0x7f0301d9, 0x7f030418,
                0x7f03041a, 0x7f030444, 0x7f030462, 0x7f030463,
                0x7f030464, 0x7f030594,
    };

    /**
     * Eight consecutive ids, from 0x7f03040e at index 0 to 0x7f030415 at index 7.
     */
    public static final int[] attrIds113 = {
                0x7f03040e, 0x7f03040f, 0x7f030410, 0x7f030411,
                0x7f030412, 0x7f030413, 0x7f030414, 0x7f030415,
    };

    public static final int[] attrIds114 = {
                0x7f03042c, 0x7f03042f,
    };

    /**
     * Twenty-five ids: nine smaller ones, the first four being the consecutive values 0x01010095
     * to 0x01010098, then sixteen beginning 0x7f03.
     */
    public static final int[] attrIds115 = {
                0x01010095, 0x01010096, 0x01010097, 0x01010098,
                0x010100af, 0x0101014f, 0x01010164, 0x010103ac,
                0x01010535, 0x7f030085, 0x7f030086, 0x7f03048b,
                0x7f03053d, 0x7f03053e, 0x7f03053f, 0x7f030540,
                0x7f030541, 0x7f03054f, 0x7f030550, 0x7f030551,
                0x7f030552, 0x7f030554, 0x7f030555, 0x7f030556,
                0x7f030557,
    };

    public static final int[] attrIds116 = {
                0x7f030053, 0x7f0301af, 0x7f030353, 0x7f030402,
                0x7f030419, 0x7f0304ac,
    };

    public static final int[] attrIds117 = {
                0x7f0301c3, 0x7f030354,
    };

    public static final int[] attrIds118 = {
                0x7f030514, 0x7f030515, 0x7f030516,
    };

    public static final int[] attrIds119 = {
                0x01010155, 0x01010159, 0x010101a5, 0x7f0303b9,
                0x7f03049e,
    };

    public static final int[] attrIds120 = {
                0x7f03006b, 0x7f0301ee, 0x7f030323, 0x7f030324,
                0x7f03032b, 0x7f03032c, 0x7f030330, 0x7f030331,
                0x7f030333, 0x7f03033f, 0x7f030340, 0x7f030341,
                0x7f03034b, 0x7f0303f4,
    };

    public static final int[] attrIds121 = {
                0x7f0302ef, 0x7f03032e, 0x7f0303f5, 0x7f030435,
                0x7f03043b,
    };

    /**
     * Thirty-five ids: four smaller ones at 0 to 3 and thirty-one beginning 0x7f03 from index 4.
     * 0x7f0301ee sits at index 8, and 0x7f030333 to 0x7f03033a are consecutive at indexes 16 to
     * 23.
     */
    public static final int[] attrIds122 = {
                0x010100b3, 0x010100d4, 0x010100dd, 0x0101011f,
                0x7f03008a, 0x7f0301d1, 0x7f0301d2, 0x7f0301e4,
                0x7f0301ee, 0x7f0302ef, 0x7f030324, 0x7f030328,
                0x7f03032a, 0x7f03032b, 0x7f03032c, 0x7f03032d,
                0x7f030333, 0x7f030334, 0x7f030335, 0x7f030336,
                0x7f030337, 0x7f030338, 0x7f030339, 0x7f03033a,
                0x7f03033e, 0x7f030341, 0x7f030342, 0x7f0303f4,
                0x7f03049e, 0x7f0304a1, 0x7f0304e4, 0x7f0304e5,
                0x7f0304e6, 0x7f0304e7, 0x7f030584,
    };

    public static final int[] attrIds123 = {
                0x7f0300fc, 0x7f030513,
    };

    public static final int[] attrIds124 = {
                0x7f030058, 0x7f0301d6, 0x7f0301d7, 0x7f0301d8,
                0x7f03039d, 0x7f0303e9, 0x7f0303f0, 0x7f03041e,
                0x7f030426, 0x7f030431, 0x7f030487, 0x7f0304cb,
                0x7f0304cc, 0x7f0304cd, 0x7f0304ce, 0x7f0304cf,
                0x7f030585, 0x7f030586, 0x7f030587,
    };

    public static final int[] attrIds125 = {
                0x01010152, 0x7f0301b0, 0x7f0301b1, 0x7f030325,
                0x7f030327, 0x7f030332, 0x7f03033b, 0x7f030343,
                0x7f03039e, 0x7f0303a1, 0x7f0305b4,
    };

    public static final int[] attrIds126 = {
                0x7f03044b,
    };

    /**
     * Twenty-three ids: the fourteen of attrIds60 plus nine more, such as 0x7f030166 and the run
     * 0x7f0304b0 to 0x7f0304b4.
     */
    public static final int[] attrIds127 = {
                0x7f030027, 0x7f030028, 0x7f030074, 0x7f030075,
                0x7f03009a, 0x7f030166, 0x7f030451, 0x7f030452,
                0x7f030477, 0x7f030490, 0x7f030491, 0x7f030492,
                0x7f030493, 0x7f030494, 0x7f0304b0, 0x7f0304b1,
                0x7f0304b2, 0x7f0304b3, 0x7f0304b4, 0x7f0304b6,
                0x7f03056a, 0x7f030588, 0x7f0305a5,
    };

    /**
     * Thirty ids; compared with attrIds156 it lacks 0x7f030035, 0x7f030074, 0x7f0304b5 and
     * 0x7f0304b7.
     */
    public static final int[] attrIds128 = {
                0x7f030027, 0x7f030028, 0x7f030060, 0x7f030075,
                0x7f03009a, 0x7f030166, 0x7f0301c6, 0x7f0302f9,
                0x7f0302fa, 0x7f030344, 0x7f030451, 0x7f030452,
                0x7f030453, 0x7f030477, 0x7f030478, 0x7f030490,
                0x7f030491, 0x7f030492, 0x7f030493, 0x7f030494,
                0x7f0304af, 0x7f0304b4, 0x7f0304b6, 0x7f0304b9,
                0x7f0304f2, 0x7f03056a, 0x7f030588, 0x7f0305a5,
                0x7f0305aa, 0x7f0305ab,
    };

    public static final int[] attrIds129 = {
                0x01010176, 0x010102c9, 0x7f030432,
    };

    public static final int[] attrIds130 = {
                0x7f0304d8,
    };

    public static final int[] attrIds131 = {
                0x010100dc, 0x0101031f, 0x7f03037d, 0x7f030419,
                0x7f0305b5,
    };

    public static final int[] attrIds132 = {
                0x7f0303e0,
    };

    public static final int[] attrIds133 = {
                0x7f0303f9, 0x7f0305ac,
    };

    public static final int[] attrIds134 = {
                0x7f030434, 0x7f03043a,
    };

    public static final int[] attrIds135 = {
                0x010100c4, 0x010100eb, 0x010100f1, 0x7f03021e,
                0x7f03021f, 0x7f030220, 0x7f030221, 0x7f030222,
                0x7f030355, 0x7f030479, 0x7f0304c6, 0x7f0304d1,
    };

    /**
     * Thirteen ids: 0x0101011d at index 0 and the twelve consecutive values 0x7f03047b to
     * 0x7f030486, so for i from 1 to 12 index i holds 0x7f03047a plus i.
     */
    public static final int[] attrIds136 = {
                0x0101011d, 0x7f03047b, 0x7f03047c, 0x7f03047d,
                0x7f03047e, 0x7f03047f, 0x7f030480, 0x7f030481,
                0x7f030482, 0x7f030483, 0x7f030484, 0x7f030485,
                0x7f030486,
    };

    public static final int[] attrIds137 = {
                0x7f03031f,
    };

    public static final int[] attrIds138 = {
                0x7f030080,
    };

    public static final int[] attrIds139 = {
                0x010100da, 0x0101011f, 0x01010220, 0x01010264,
                0x7f030101, 0x7f03014b, 0x7f0301c4, 0x7f0302ea,
                0x7f03030d, 0x7f030352, 0x7f030465, 0x7f030466,
                0x7f030495, 0x7f030496, 0x7f0304e8, 0x7f0304f1,
                0x7f0305b6,
    };

    /**
     * Ten ids in two runs of five, 0x7f030168 to 0x7f03016c at 0 to 4 and 0x7f03016f to 0x7f030173
     * at 5 to 9. The two values between the runs are missing, so index 5 is not 0x7f030168 plus 5.
     */
    public static final int[] attrIds140 = {
                0x7f030168, 0x7f030169, 0x7f03016a, 0x7f03016b,
                0x7f03016c, 0x7f03016f, 0x7f030170, 0x7f030171,
                0x7f030172, 0x7f030173,
    };

    /**
     * Eleven ids: the seven consecutive values 0x7f03015c to 0x7f030162 at 0 to 6, then
     * 0x7f03049e, 0x7f0304a1, 0x7f0304e1 and 0x7f0304e2.
     */
    public static final int[] attrIds141 = {
                0x7f03015c, 0x7f03015d, 0x7f03015e, 0x7f03015f,
                0x7f030160, 0x7f030161, 0x7f030162, 0x7f03049e,
                0x7f0304a1, 0x7f0304e1, 0x7f0304e2,
    };

    public static final int[] attrIds142 = {
                0x7f0300a4, 0x7f030133, 0x7f03048c,
    };

    public static final int[] attrIds143 = {
                0x0101000e, 0x01010024, 0x01010146, 0x010102de,
                0x010102df, 0x7f0302ec, 0x7f0302ed, 0x7f030349,
                0x7f03034a, 0x7f03055b, 0x7f03055c, 0x7f03055d,
                0x7f03055e, 0x7f03055f, 0x7f030563, 0x7f030564,
                0x7f030565, 0x7f030569, 0x7f03058a, 0x7f03058b,
                0x7f03058c, 0x7f03058e,
    };

    public static final int[] attrIds144 = {
                0x7f0304c1, 0x7f0304c2, 0x7f0304c3,
    };

    public static final int[] attrIds145 = {
                0x0101011f, 0x7f030024, 0x7f030034, 0x7f030068,
                0x7f03006b, 0x7f03006c, 0x7f0301ee, 0x7f0303ea,
    };

    public static final int[] attrIds146 = {
                0x7f0302ee, 0x7f030304, 0x7f0303f3, 0x7f0304c4,
    };

    public static final int[] attrIds147 = {
                0x7f0304c5,
    };

    public static final int[] attrIds148 = {
                0x010100b2, 0x01010176, 0x0101017b, 0x01010262,
                0x7f030457,
    };

    public static final int[] attrIds149 = {
                0x010100d0, 0x7f030153,
    };

    /**
     * Same six ids as attrIds7 in the same order, but a distinct array object.
     */
    public static final int[] attrIds150 = {
                0x0101011c, 0x01010194, 0x01010195, 0x01010196,
                0x0101030c, 0x0101030d,
    };

    public static final int[] attrIds151 = {
                0x01010199,
    };

    public static final int[] attrIds152 = {
                0x7f0301c5,
    };

    public static final int[] attrIds153 = {
                0x7f030063, 0x7f0300b9,
    };

    public static final int[] attrIds154 = {
                0x7f03017a, 0x7f03017b,
    };

    /**
     * Twenty-six ids: the twenty-three of attrIds127 plus 0x7f030035, 0x7f0304b5 and 0x7f0304b7.
     * Each insertion pushes the later shared ids one place further than in attrIds127.
     */
    public static final int[] attrIds155 = {
                0x7f030027, 0x7f030028, 0x7f030035, 0x7f030074,
                0x7f030075, 0x7f03009a, 0x7f030166, 0x7f030451,
                0x7f030452, 0x7f030477, 0x7f030490, 0x7f030491,
                0x7f030492, 0x7f030493, 0x7f030494, 0x7f0304b0,
                0x7f0304b1, 0x7f0304b2, 0x7f0304b3, 0x7f0304b4,
                0x7f0304b5, 0x7f0304b6, 0x7f0304b7, 0x7f03056a,
                0x7f030588, 0x7f0305a5,
    };

    /**
     * Thirty-four ids: the thirty of attrIds128 plus 0x7f030035, 0x7f030074, 0x7f0304b5 and
     * 0x7f0304b7.
     */
    public static final int[] attrIds156 = {
                0x7f030027, 0x7f030028, 0x7f030035, 0x7f030060,
                0x7f030074, 0x7f030075, 0x7f03009a, 0x7f030166,
                0x7f0301c6, 0x7f0302f9, 0x7f0302fa, 0x7f030344,
                0x7f030451, 0x7f030452, 0x7f030453, 0x7f030477,
                0x7f030478, 0x7f030490, 0x7f030491, 0x7f030492,
                0x7f030493, 0x7f030494, 0x7f0304af, 0x7f0304b4,
                0x7f0304b5, 0x7f0304b6, 0x7f0304b7, 0x7f0304b9,
                0x7f0304f2, 0x7f03056a, 0x7f030588, 0x7f0305a5,
                0x7f0305aa, 0x7f0305ab,
    };

    public static final int[] attrIds157 = {
                0x01010124, 0x01010125, 0x01010142, 0x7f0304ad,
                0x7f0304ca, 0x7f0304f3, 0x7f0304f4, 0x7f0304f6,
                0x7f030560, 0x7f030561, 0x7f030562, 0x7f030589,
                0x7f030590, 0x7f030591,
    };

    public static final int[] attrIds158 = {
                0x7f0305a8,
    };

    public static final int[] attrIds159 = {
                0x01010002, 0x010100f2, 0x0101014f,
    };

    /**
     * Twenty-six ids. Indexes 0 to 21 hold the consecutive values 0x7f0304f7 to 0x7f03050c, so
     * index i holds 0x7f0304f7 plus i only there; index 22 holds 0x7f03050e and index 23 holds
     * 0x7f030510, each past a skipped value.
     */
    public static final int[] attrIds160 = {
                0x7f0304f7, 0x7f0304f8, 0x7f0304f9, 0x7f0304fa,
                0x7f0304fb, 0x7f0304fc, 0x7f0304fd, 0x7f0304fe,
                0x7f0304ff, 0x7f030500, 0x7f030501, 0x7f030502,
                0x7f030503, 0x7f030504, 0x7f030505, 0x7f030506,
                0x7f030507, 0x7f030508, 0x7f030509, 0x7f03050a,
                0x7f03050b, 0x7f03050c, 0x7f03050e, 0x7f030510,
                0x7f030511, 0x7f030512,
    };

    /**
     * Sixteen ids: twelve smaller ones, then four beginning 0x7f03 that all also appear in
     * attrIds17.
     */
    public static final int[] attrIds161 = {
                0x01010095, 0x01010096, 0x01010097, 0x01010098,
                0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
                0x01010163, 0x01010164, 0x010103ac, 0x01010585,
                0x7f030242, 0x7f03024b, 0x7f030517, 0x7f03054e,
    };

    /**
     * Fourteen ids. The first three, 0x01010095 to 0x01010097, are also the first three of
     * attrIds115 and attrIds161.
     */
    public static final int[] attrIds162 = {
                0x01010095, 0x01010096, 0x01010097, 0x0101014f,
                0x01010161, 0x01010162, 0x01010163, 0x01010164,
                0x010103ac, 0x7f030085, 0x7f030086, 0x7f030545,
                0x7f03054f, 0x7f030550,
    };

    public static final int[] attrIds163 = {
                0x7f030549,
    };

    /**
     * Sixty-seven ids, valid indexes 0 to 66: seven smaller ones, then sixty beginning 0x7f03.
     * 0x7f03008e to 0x7f030098 fill indexes 7 to 17, so within that run index i holds 0x7f030087
     * plus i.
     */
    public static final int[] attrIds164 = {
                0x0101000e, 0x0101009a, 0x0101011f, 0x0101013f,
                0x01010150, 0x01010157, 0x0101015a, 0x7f03008e,
                0x7f03008f, 0x7f030090, 0x7f030091, 0x7f030092,
                0x7f030093, 0x7f030094, 0x7f030095, 0x7f030096,
                0x7f030097, 0x7f030098, 0x7f030174, 0x7f030175,
                0x7f030176, 0x7f030177, 0x7f030178, 0x7f030179,
                0x7f0301f4, 0x7f0301f5, 0x7f0301f6, 0x7f0301f7,
                0x7f0301f8, 0x7f0301f9, 0x7f0301fe, 0x7f0301ff,
                0x7f030200, 0x7f030201, 0x7f030202, 0x7f030203,
                0x7f030204, 0x7f030207, 0x7f0302f1, 0x7f0302f2,
                0x7f0302f3, 0x7f0302f4, 0x7f0302fb, 0x7f0302fc,
                0x7f0302fd, 0x7f0302fe, 0x7f03043f, 0x7f030440,
                0x7f030441, 0x7f030442, 0x7f030443, 0x7f03044d,
                0x7f03044e, 0x7f03044f, 0x7f03045b, 0x7f03045c,
                0x7f03045d, 0x7f03049e, 0x7f0304a1, 0x7f0304d3,
                0x7f0304d4, 0x7f0304d5, 0x7f0304d6, 0x7f0304d7,
                0x7f0304ee, 0x7f0304ef, 0x7f0304f0,
    };

    public static final int[] attrIds165 = {
                0x01010034, 0x7f0301fa, 0x7f0301fb,
    };

    /**
     * Thirty ids. 0x7f030156 to 0x7f03015b sit at indexes 5 to 10 here; they also appear in
     * attrIds0, where they fill indexes 3 to 8.
     */
    public static final int[] attrIds166 = {
                0x010100af, 0x01010140, 0x7f0300a1, 0x7f030109,
                0x7f03010a, 0x7f030156, 0x7f030157, 0x7f030158,
                0x7f030159, 0x7f03015a, 0x7f03015b, 0x7f0303b3,
                0x7f0303b5, 0x7f0303eb, 0x7f0303f4, 0x7f030420,
                0x7f030421, 0x7f030457, 0x7f0304e9, 0x7f0304eb,
                0x7f0304ec, 0x7f03056d, 0x7f030571, 0x7f030572,
                0x7f030573, 0x7f030574, 0x7f030575, 0x7f030576,
                0x7f030578, 0x7f030579,
    };

    /**
     * Eight ids: seven smaller ones at 0 to 6 and 0x7f03006b at index 7.
     */
    public static final int[] attrIds167 = {
                0x01010034, 0x01010098, 0x010100d5, 0x010100f6,
                0x0101013f, 0x01010140, 0x0101014f, 0x7f03006b,
    };

    /**
     * Twelve ids: 0x01010320 to 0x01010328 consecutive at 0 to 8, then 0x010103fa, 0x01010440 and
     * 0x7f030592.
     */
    public static final int[] attrIds168 = {
                0x01010320, 0x01010321, 0x01010322, 0x01010323,
                0x01010324, 0x01010325, 0x01010326, 0x01010327,
                0x01010328, 0x010103fa, 0x01010440, 0x7f030592,
    };

    public static final int[] attrIds169 = {
                0x010100d0, 0x7f03005f, 0x7f03014f, 0x7f030150,
                0x7f0301e8, 0x7f030354, 0x7f030416, 0x7f030444,
                0x7f0304d2, 0x7f030593, 0x7f030595,
    };

    public static final int[] attrIds170 = {
                0x7f030153, 0x7f030473, 0x7f030474, 0x7f030475,
                0x7f030476,
    };

    public static final int[] attrIds171 = {
                0x01010000, 0x010100da, 0x7f030436, 0x7f030439,
                0x7f030558,
    };

    public static final int[] attrIds172 = {
                0x010100d4, 0x7f03006b, 0x7f03006c,
    };

    public static final int[] attrIds173 = {
                0x010100c4,
    };

    public static final int[] attrIds174 = {
                0x010100d0, 0x010100f2, 0x010100f3,
    };

    public static final int[] attrIds175 = {
                0x010100d0, 0x7f030000, 0x7f030001, 0x7f0300fb,
                0x7f0301e8, 0x7f03030e, 0x7f03030f, 0x7f030416,
                0x7f03041b, 0x7f030430, 0x7f030444, 0x7f03049d,
                0x7f030593, 0x7f0305a6, 0x7f0305b0,
    };

    public static final int[] attrIds176 = {
                0x7f03003f, 0x7f0301fd, 0x7f03024f, 0x7f030250,
    };

    /**
     * Eleven ids in two runs: 0x7f0300a9 to 0x7f0300ac at 0 to 3 and 0x7f0303bd to 0x7f0303c3 at 4
     * to 10.
     */
    public static final int[] attrIds177 = {
                0x7f0300a9, 0x7f0300aa, 0x7f0300ab, 0x7f0300ac,
                0x7f0303bd, 0x7f0303be, 0x7f0303bf, 0x7f0303c0,
                0x7f0303c1, 0x7f0303c2, 0x7f0303c3,
    };

    public static final int[] attrIds178 = {
                0x7f0301b8, 0x7f030459, 0x7f03045a,
    };

    /**
     * Six ids. Together with attrIds180 and attrIds181 it covers each value from 0x7f03013d to
     * 0x7f03014a exactly once, six here, six there and two in attrIds181, fourteen in all; each
     * such id has one array and one index, such as 0x7f030146 at index 3 here.
     */
    public static final int[] attrIds179 = {
                0x7f03013d, 0x7f03013f, 0x7f030140, 0x7f030146,
                0x7f030147, 0x7f030149,
    };

    public static final int[] attrIds180 = {
                0x7f03013e, 0x7f030142, 0x7f030143, 0x7f030144,
                0x7f030145, 0x7f03014a,
    };

    public static final int[] attrIds181 = {
                0x7f030141, 0x7f030148,
    };

    /**
     * Nine ids: 0x010100af at index 0 and eight consecutive values 0x7f0302b3 to 0x7f0302ba, so
     * for i from 1 to 8 index i holds 0x7f0302b2 plus i.
     */
    public static final int[] attrIds182 = {
                0x010100af, 0x7f0302b3, 0x7f0302b4, 0x7f0302b5,
                0x7f0302b6, 0x7f0302b7, 0x7f0302b8, 0x7f0302b9,
                0x7f0302ba,
    };

    /**
     * A single id, 0x7f03014e, which also sits inside attrIds44. It is the last array built in
     * this class; the three fields after it take arrays from the generated R class and create no
     * new ones.
     */
    public static final int[] attrIds183 = {
                0x7f03014e,
    };

    /** Read by the font views; declared in res/values/attrs.xml. */
    public static final int[] fontAttrs = com.queencar2.driver.R.styleable.CustomFont;

    /** Index 0 is appThemeColor (CustomFontTextViewTitle). */
    public static final int[] themeColorAttrs = com.queencar2.driver.R.styleable.ThemeColor;

    /** Index 0 is appThemeColor (CustomRatingBar). */
    public static final int[] ratingBarAttrs = com.queencar2.driver.R.styleable.CustomRatingBar;

}
