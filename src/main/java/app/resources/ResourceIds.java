/*
 * Holds fixed integer tables: hundreds of int constants that give positions, and many int arrays
 * whose entries are read at those positions. Nothing here computes anything. A caller takes one
 * array, picks an index constant and reads array[index], so an index value only makes sense
 * against the array it was written for. The index constants are compile-time constants copied into
 * callers, while the arrays are built once when the class is first initialised and then shared by
 * every reader. Positions are zero-based and follow entry order, so inserting, removing or
 * reordering an entry shifts every later position, and the matching index constants must move with
 * it.
 */
package app.resources;

/** @noinspection all*/
public final class ResourceIds {
  // Positions of attributes inside the attribute arrays declared further below.
  public static final int INDEX_1 = 1;

  /**
   * Positions are zero-based, so a value of 2 names the third entry and only works with arrays of
   * three or more entries; with a two-entry array such as STYLEABLE_6 the read throws
   * ArrayIndexOutOfBoundsException instead of returning a value.
   */
  public static final int INDEX_2 = 2;

  /**
   * Each of these is a static final int set from a literal, which makes it a constant variable:
   * javac copies the value 3 into every class that reads INDEX_3, so a new value reaches those
   * classes only once they are recompiled as well.
   */
  public static final int INDEX_3 = 3;

  /**
   * Holds the same value as INDEX_3, yet the two are independent names: editing one leaves the
   * other at 3, and each has to be checked against the array it is used with, not against the
   * other.
   */
  public static final int INDEX_4 = 3;

  /**
   * Position 0 exists in every non-empty array below, so it is the least likely position to run
   * out of range; it still fails on STYLEABLE_4, which has no entries.
   */
  public static final int INDEX_5 = 0;

  /**
   * A value of 52 requires an array of at least 53 entries. Many arrays below are far shorter:
   * STYLEABLE_1 has 29 entries, so its last valid position is 28 and a read at 52 would throw.
   */
  public static final int INDEX_6 = 52;

  public static final int INDEX_7 = 0;

  public static final int INDEX_8 = 2;

  public static final int INDEX_9 = 4;

  public static final int INDEX_10 = 4;

  public static final int INDEX_11 = 1;

  /**
   * Off-by-one check: an array of exactly 53 entries has positions 0 to 52, so index 53 is one
   * past its end; the array read at this position needs 54 or more entries.
   */
  public static final int INDEX_12 = 53;

  public static final int INDEX_13 = 1;

  public static final int INDEX_14 = 6;

  public static final int INDEX_15 = 2;

  public static final int INDEX_16 = 54;

  public static final int INDEX_17 = 2;

  public static final int INDEX_18 = 0;

  public static final int INDEX_19 = 7;

  public static final int INDEX_20 = 3;

  public static final int INDEX_21 = 55;

  public static final int INDEX_22 = 0;

  public static final int INDEX_23 = 3;

  public static final int INDEX_24 = 1;

  public static final int INDEX_25 = 8;

  public static final int INDEX_26 = 4;

  public static final int INDEX_27 = 56;

  public static final int INDEX_28 = 1;

  public static final int INDEX_29 = 4;

  public static final int INDEX_30 = 9;

  public static final int INDEX_31 = 5;

  /**
   * 59 needs at least 60 entries; these large values, from 52 upward, fit only the long arrays
   * below, such as STYLEABLE_18 and STYLEABLE_125.
   */
  public static final int INDEX_32 = 59;

  public static final int INDEX_33 = 2;

  public static final int INDEX_34 = 5;

  public static final int INDEX_35 = 0;

  public static final int INDEX_36 = 6;

  public static final int INDEX_37 = 60;

  public static final int INDEX_38 = 3;

  public static final int INDEX_39 = 6;

  public static final int INDEX_40 = 1;

  public static final int INDEX_41 = 0;

  public static final int INDEX_42 = 7;

  public static final int INDEX_43 = 61;

  public static final int INDEX_44 = 4;

  public static final int INDEX_45 = 7;

  public static final int INDEX_46 = 2;

  public static final int INDEX_47 = 1;

  public static final int INDEX_48 = 8;

  public static final int INDEX_49 = 62;

  public static final int INDEX_50 = 5;

  public static final int INDEX_51 = 8;

  public static final int INDEX_52 = 2;

  public static final int INDEX_53 = 0;

  public static final int INDEX_54 = 9;

  public static final int INDEX_55 = 63;

  public static final int INDEX_56 = 6;

  public static final int INDEX_57 = 9;

  public static final int INDEX_58 = 3;

  public static final int INDEX_59 = 1;

  public static final int INDEX_60 = 10;

  public static final int INDEX_61 = 64;

  public static final int INDEX_62 = 7;

  public static final int INDEX_63 = 10;

  public static final int INDEX_64 = 4;

  public static final int INDEX_65 = 2;

  public static final int INDEX_66 = 11;

  public static final int INDEX_67 = 65;

  public static final int INDEX_68 = 8;

  public static final int INDEX_69 = 11;

  public static final int INDEX_70 = 5;

  public static final int INDEX_71 = 3;

  public static final int INDEX_72 = 12;

  /**
   * 66 is the largest value among these position constants, so the widest lookups need an array of
   * 67 or more entries; STYLEABLE_125 holds exactly 67, which makes 66 its final position.
   */
  public static final int INDEX_73 = 66;

  public static final int INDEX_74 = 9;

  public static final int INDEX_75 = 12;

  public static final int INDEX_76 = 6;

  public static final int INDEX_77 = 4;

  public static final int INDEX_78 = 13;

  public static final int INDEX_79 = 10;

  public static final int INDEX_80 = 13;

  public static final int INDEX_81 = 7;

  public static final int INDEX_82 = 5;

  public static final int INDEX_83 = 14;

  public static final int INDEX_84 = 0;

  public static final int INDEX_85 = 11;

  public static final int INDEX_86 = 14;

  public static final int INDEX_87 = 8;

  public static final int INDEX_88 = 6;

  public static final int INDEX_89 = 15;

  public static final int INDEX_90 = 1;

  public static final int INDEX_91 = 15;

  public static final int INDEX_92 = 0;

  public static final int INDEX_93 = 9;

  public static final int INDEX_94 = 7;

  public static final int INDEX_95 = 16;

  public static final int INDEX_96 = 2;

  public static final int INDEX_97 = 1;

  public static final int INDEX_98 = 16;

  public static final int INDEX_99 = 1;

  public static final int INDEX_100 = 8;

  public static final int INDEX_101 = 17;

  public static final int INDEX_102 = 2;

  public static final int INDEX_103 = 17;

  public static final int INDEX_104 = 0;

  public static final int INDEX_105 = 9;

  public static final int INDEX_106 = 18;

  public static final int INDEX_107 = 3;

  public static final int INDEX_108 = 18;

  public static final int INDEX_109 = 1;

  public static final int INDEX_110 = 10;

  public static final int INDEX_111 = 19;

  public static final int INDEX_112 = 4;

  public static final int INDEX_113 = 19;

  public static final int INDEX_114 = 2;

  public static final int INDEX_115 = 11;

  public static final int INDEX_116 = 20;

  public static final int INDEX_117 = 5;

  public static final int INDEX_118 = 20;

  public static final int INDEX_119 = 3;

  public static final int INDEX_120 = 0;

  public static final int INDEX_121 = 12;

  public static final int INDEX_122 = 21;

  public static final int INDEX_123 = 6;

  public static final int INDEX_124 = 21;

  public static final int INDEX_125 = 0;

  public static final int INDEX_126 = 4;

  public static final int INDEX_127 = 13;

  public static final int INDEX_128 = 22;

  public static final int INDEX_129 = 7;

  public static final int INDEX_130 = 22;

  public static final int INDEX_131 = 1;

  public static final int INDEX_132 = 5;

  public static final int INDEX_133 = 14;

  public static final int INDEX_134 = 23;

  public static final int INDEX_135 = 8;

  public static final int INDEX_136 = 23;

  public static final int INDEX_137 = 0;

  public static final int INDEX_138 = 2;

  public static final int INDEX_139 = 6;

  public static final int INDEX_140 = 15;

  public static final int INDEX_141 = 24;

  public static final int INDEX_142 = 24;

  public static final int INDEX_143 = 1;

  public static final int INDEX_144 = 7;

  public static final int INDEX_145 = 16;

  public static final int INDEX_146 = 25;

  public static final int INDEX_147 = 25;

  public static final int INDEX_148 = 0;

  public static final int INDEX_149 = 11;

  public static final int INDEX_150 = 17;

  public static final int INDEX_151 = 26;

  public static final int INDEX_152 = 26;

  /**
   * Zero recurs under many names, among them INDEX_148, INDEX_153, INDEX_156 and INDEX_159; each
   * selects the first entry of whichever array it is paired with, and the value found there
   * differs from array to array.
   */
  public static final int INDEX_153 = 0;

  public static final int INDEX_154 = 1;

  public static final int INDEX_155 = 12;

  public static final int INDEX_156 = 0;

  public static final int INDEX_157 = 18;

  public static final int INDEX_158 = 27;

  public static final int INDEX_159 = 0;

  public static final int INDEX_160 = 27;

  public static final int INDEX_161 = 1;

  public static final int INDEX_162 = 2;

  public static final int INDEX_163 = 19;

  public static final int INDEX_164 = 28;

  public static final int INDEX_165 = 1;

  public static final int INDEX_166 = 28;

  public static final int INDEX_167 = 2;

  public static final int INDEX_168 = 3;

  public static final int INDEX_169 = 0;

  public static final int INDEX_170 = 20;

  public static final int INDEX_171 = 29;

  public static final int INDEX_172 = 2;

  public static final int INDEX_173 = 29;

  public static final int INDEX_174 = 3;

  public static final int INDEX_175 = 4;

  public static final int INDEX_176 = 1;

  public static final int INDEX_177 = 0;

  public static final int INDEX_178 = 21;

  public static final int INDEX_179 = 30;

  public static final int INDEX_180 = 3;

  public static final int INDEX_181 = 30;

  public static final int INDEX_182 = 4;

  public static final int INDEX_183 = 5;

  public static final int INDEX_184 = 2;

  public static final int INDEX_185 = 1;

  public static final int INDEX_186 = 22;

  public static final int INDEX_187 = 31;

  public static final int INDEX_188 = 4;

  public static final int INDEX_189 = 31;

  public static final int INDEX_190 = 5;

  public static final int INDEX_191 = 6;

  public static final int INDEX_192 = 2;

  public static final int INDEX_193 = 23;

  public static final int INDEX_194 = 32;

  public static final int INDEX_195 = 5;

  public static final int INDEX_196 = 32;

  public static final int INDEX_197 = 6;

  public static final int INDEX_198 = 7;

  public static final int INDEX_199 = 3;

  public static final int INDEX_200 = 24;

  public static final int INDEX_201 = 33;

  public static final int INDEX_202 = 6;

  public static final int INDEX_203 = 33;

  public static final int INDEX_204 = 7;

  public static final int INDEX_205 = 8;

  public static final int INDEX_206 = 0;

  public static final int INDEX_207 = 4;

  public static final int INDEX_208 = 25;

  public static final int INDEX_209 = 34;

  public static final int INDEX_210 = 7;

  public static final int INDEX_211 = 34;

  public static final int INDEX_212 = 8;

  public static final int INDEX_213 = 9;

  public static final int INDEX_214 = 1;

  public static final int INDEX_215 = 5;

  public static final int INDEX_216 = 35;

  public static final int INDEX_217 = 8;

  public static final int INDEX_218 = 35;

  public static final int INDEX_219 = 9;

  public static final int INDEX_220 = 10;

  public static final int INDEX_221 = 6;

  public static final int INDEX_222 = 0;

  public static final int INDEX_223 = 36;

  public static final int INDEX_224 = 0;

  public static final int INDEX_225 = 9;

  public static final int INDEX_226 = 36;

  public static final int INDEX_227 = 10;

  public static final int INDEX_228 = 11;

  public static final int INDEX_229 = 0;

  public static final int INDEX_230 = 7;

  public static final int INDEX_231 = 1;

  public static final int INDEX_232 = 37;

  public static final int INDEX_233 = 1;

  public static final int INDEX_234 = 10;

  public static final int INDEX_235 = 37;

  public static final int INDEX_236 = 11;

  public static final int INDEX_237 = 12;

  public static final int INDEX_238 = 1;

  public static final int INDEX_239 = 8;

  public static final int INDEX_240 = 2;

  public static final int INDEX_241 = 38;

  public static final int INDEX_242 = 2;

  public static final int INDEX_243 = 11;

  /**
   * INDEX_244 and INDEX_249 both hold 39, which requires arrays of at least 40 entries; as
   * elsewhere, equal values under two names do not tie the two names together.
   */
  public static final int INDEX_244 = 39;

  public static final int INDEX_245 = 12;

  public static final int INDEX_246 = 13;

  public static final int INDEX_247 = 9;

  public static final int INDEX_248 = 3;

  public static final int INDEX_249 = 39;

  public static final int INDEX_250 = 3;

  public static final int INDEX_251 = 12;

  public static final int INDEX_252 = 40;

  public static final int INDEX_253 = 15;

  public static final int INDEX_254 = 14;

  public static final int INDEX_255 = 0;

  public static final int INDEX_256 = 4;

  public static final int INDEX_257 = 40;

  public static final int INDEX_258 = 4;

  public static final int INDEX_259 = 13;

  public static final int INDEX_260 = 41;

  public static final int INDEX_261 = 16;

  public static final int INDEX_262 = 15;

  public static final int INDEX_263 = 1;

  public static final int INDEX_264 = 5;

  public static final int INDEX_265 = 41;

  public static final int INDEX_266 = 5;

  public static final int INDEX_267 = 14;

  public static final int INDEX_268 = 16;

  public static final int INDEX_269 = 2;

  public static final int INDEX_270 = 6;

  public static final int INDEX_271 = 42;

  public static final int INDEX_272 = 6;

  public static final int INDEX_273 = 15;

  /**
   * INDEX_274 and INDEX_275 are both 0 and declared back to back; renumbering one after an array
   * entry moves leaves the other unchanged, so each has to be updated on its own.
   */
  public static final int INDEX_274 = 0;

  public static final int INDEX_275 = 0;

  public static final int INDEX_276 = 19;

  public static final int INDEX_277 = 7;

  public static final int INDEX_278 = 43;

  public static final int INDEX_279 = 7;

  public static final int INDEX_280 = 16;

  public static final int INDEX_281 = 1;

  public static final int INDEX_282 = 20;

  public static final int INDEX_283 = 0;

  public static final int INDEX_284 = 0;

  public static final int INDEX_285 = 8;

  public static final int INDEX_286 = 44;

  public static final int INDEX_287 = 17;

  public static final int INDEX_288 = 2;

  public static final int INDEX_289 = 0;

  public static final int INDEX_290 = 1;

  public static final int INDEX_291 = 1;

  public static final int INDEX_292 = 9;

  public static final int INDEX_293 = 45;

  public static final int INDEX_294 = 18;

  public static final int INDEX_295 = 3;

  public static final int INDEX_296 = 1;

  public static final int INDEX_297 = 0;

  public static final int INDEX_298 = 2;

  public static final int INDEX_299 = 2;

  public static final int INDEX_300 = 10;

  public static final int INDEX_301 = 46;

  public static final int INDEX_302 = 0;

  public static final int INDEX_303 = 19;

  public static final int INDEX_304 = 4;

  public static final int INDEX_305 = 1;

  public static final int INDEX_306 = 3;

  public static final int INDEX_307 = 12;

  public static final int INDEX_308 = 47;

  public static final int INDEX_309 = 1;

  public static final int INDEX_310 = 20;

  public static final int INDEX_311 = 5;

  public static final int INDEX_312 = 2;

  public static final int INDEX_313 = 4;

  public static final int INDEX_314 = 14;

  public static final int INDEX_315 = 48;

  public static final int INDEX_316 = 2;

  public static final int INDEX_317 = 6;

  public static final int INDEX_318 = 0;

  public static final int INDEX_319 = 5;

  public static final int INDEX_320 = 49;

  public static final int INDEX_321 = 0;

  public static final int INDEX_322 = 1;

  public static final int INDEX_323 = 1;

  public static final int INDEX_324 = 6;

  public static final int INDEX_325 = 0;

  public static final int INDEX_326 = 50;

  public static final int INDEX_327 = 3;

  public static final int INDEX_328 = 0;

  public static final int INDEX_329 = 1;

  public static final int INDEX_330 = 2;

  public static final int INDEX_331 = 2;

  public static final int INDEX_332 = 7;

  /**
   * Last position constant; 51 requires an array of 52 or more entries, and like every value above
   * it counts from 0, not from 1.
   */
  public static final int INDEX_333 = 51;

  /**
   * Unlike the position constants, an array field is not a constant variable, so callers load it
   * at run time; the first such load initialises this class, which builds every array once. final
   * fixes only the reference, so one array object is shared by all readers. These 29 entries run
   * in ascending order: position 0 holds 2130968673, position 12 holds 2130969070 and position 28
   * holds 2130969978.
   */
  public static final int[] STYLEABLE_1 = {2130968673, 2130968681, 2130968682, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130969018, 2130969037, 2130969038, 2130969070, 2130969328, 2130969335, 2130969343, 2130969344, 2130969349, 2130969368, 2130969391, 2130969523, 2130969635, 2130969687, 2130969696, 2130969697, 2130969833, 2130969837, 2130969965, 2130969978};

  /**
   * One entry only, so index 0, which gives 16842931, is the sole valid position, and any larger
   * index throws ArrayIndexOutOfBoundsException. The same value opens STYLEABLE_40, STYLEABLE_65
   * and STYLEABLE_96, where it is also found at 0.
   */
  public static final int[] STYLEABLE_2 = {16842931};

  /**
   * Single entry 16843071; the same value sits at position 0 of STYLEABLE_25 but at position 11 of
   * STYLEABLE_35, so the index that finds it depends on the array being read.
   */
  public static final int[] STYLEABLE_3 = {16843071};

  /**
   * Length 0: no position is valid, not even 0, so any fixed-index read from it throws, while a
   * loop bounded by its length runs zero times and yields nothing.
   */
  public static final int[] STYLEABLE_4 = {};

  public static final int[] STYLEABLE_5 = {2130968673, 2130968681, 2130968840, 2130969328, 2130969837, 2130969978};

  /**
   * Two entries, positions 0 and 1; index constants of 2 or more, such as INDEX_2, fall outside
   * it.
   */
  public static final int[] STYLEABLE_6 = {2130969093, 2130969374};

  public static final int[] STYLEABLE_7 = {16842994, 2130968738, 2130968739, 2130969511, 2130969512, 2130969631, 2130969774, 2130969788};

  /**
   * Holds the same six values in the same order as STYLEABLE_116, but the two initialisers create
   * two separate array objects: STYLEABLE_8 == STYLEABLE_116 is false while Arrays.equals on them
   * is true, so only a comparison by content treats them as the same.
   */
  public static final int[] STYLEABLE_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  /**
   * 16843161 is at position 1 here, while STYLEABLE_10 and STYLEABLE_117 hold it at position 0; an
   * index is tied to its array, not to the value it finds, so the same number needs different
   * indexes in different arrays.
   */
  public static final int[] STYLEABLE_9 = {16842960, 16843161};

  public static final int[] STYLEABLE_10 = {16843161, 16843849, 16843850, 16843851};

  public static final int[] STYLEABLE_11 = {16842964, 16843919, 16844096, 2130969070, 2130969094, 2130969499, 2130969500, 2130969823};

  public static final int[] STYLEABLE_12 = {2130969817, 2130969818, 2130969820, 2130969821};

  public static final int[] STYLEABLE_13 = {2130969495, 2130969496, 2130969497};

  public static final int[] STYLEABLE_14 = {16843033, 2130969808, 2130969963, 2130969964};

  public static final int[] STYLEABLE_15 = {16843074, 2130969958, 2130969959, 2130969960};

  public static final int[] STYLEABLE_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

  public static final int[] STYLEABLE_17 = {16842804, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130969050, 2130969051, 2130969052, 2130969053, 2130969055, 2130969056, 2130969057, 2130969058, 2130969074, 2130969123, 2130969154, 2130969163, 2130969420, 2130969503, 2130969879, 2130969934};

  /**
   * More than 67 entries, so every position constant declared above, up to the largest value of
   * 66, lies inside this array.
   */
  public static final int[] STYLEABLE_18 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968617, 2130968618, 2130968619, 2130968620, 2130968665, 2130968712, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968741, 2130968742, 2130968784, 2130968794, 2130968853, 2130968854, 2130968855, 2130968857, 2130968858, 2130968859, 2130968860, 2130968877, 2130968879, 2130968890, 2130968933, 2130969034, 2130969035, 2130969036, 2130969040, 2130969045, 2130969062, 2130969063, 2130969066, 2130969068, 2130969069, 2130969343, 2130969362, 2130969507, 2130969508, 2130969509, 2130969510, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969660, 2130969661, 2130969662, 2130969686, 2130969688, 2130969704, 2130969706, 2130969707, 2130969708, 2130969751, 2130969752, 2130969753, 2130969754, 2130969800, 2130969801, 2130969845, 2130969902, 2130969904, 2130969905, 2130969906, 2130969908, 2130969909, 2130969910, 2130969911, 2130969922, 2130969923, 2130969980, 2130969981, 2130969984, 2130969985, 2130970031, 2130970046, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055};

  public static final int[] STYLEABLE_19 = {2130968674, 2130968685, 2130968686, 2130968688, 2130968689, 2130968690, 2130969345, 2130969346, 2130969580, 2130969641, 2130970029, 2130970030};

  public static final int[] STYLEABLE_20 = {16843065, 2130969333, 2130969369, 2130969592, 2130969767, 2130969769, 2130969994, 2130969997, 2130969999};

  public static final int[] STYLEABLE_21 = {2130968683, 2130969070, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969336, 2130969634, 2130969653, 2130969655, 2130969656};

  public static final int[] STYLEABLE_22 = {16843072, 2130969385};

  public static final int[] STYLEABLE_23 = {16843039, 16843040, 16843840, 2130968683, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968705, 2130968706, 2130968707, 2130969321, 2130969530, 2130969531, 2130969532, 2130969653, 2130969655, 2130969656, 2130969659, 2130969758, 2130969761};

  /**
   * A single entry, reachable only through index 0.
   */
  public static final int[] STYLEABLE_24 = {2130968621};

  public static final int[] STYLEABLE_25 = {16843071, 16843072, 2130968756, 2130968758, 2130968759, 2130968763, 2130968764, 2130968767, 2130968924, 2130968925, 2130968927, 2130968928, 2130968930};

  public static final int[] STYLEABLE_26 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968787, 2130968788, 2130968792, 2130968793, 2130968795, 2130968796, 2130968797, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968810, 2130968811, 2130968812, 2130968814, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130969084, 2130969334, 2130969350, 2130969354, 2130969722, 2130969758, 2130969761, 2130969771, 2130969924, 2130969939};

  public static final int[] STYLEABLE_27 = {2130968786, 2130968806, 2130968807, 2130968808, 2130969755, 2130969789, 2130969790};

  public static final int[] STYLEABLE_28 = {2130969370, 2130969372, 2130969373};

  public static final int[] STYLEABLE_29 = {2130968829, 2130968832};

  public static final int[] STYLEABLE_30 = {2130968830, 2130969568, 2130969756};

  public static final int[] STYLEABLE_31 = {2130968844, 2130968845, 2130968846, 2130968931, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969110, 2130969165, 2130969583, 2130969741, 2130969743, 2130969824, 2130969965, 2130969967, 2130969968, 2130969975, 2130969979};

  public static final int[] STYLEABLE_32 = {2130969433, 2130969434};

  public static final int[] STYLEABLE_33 = {16843173, 16843551, 16844359, 2130968622, 2130969416};

  public static final int[] STYLEABLE_34 = {16843015, 2130968736, 2130968743, 2130968744};

  /**
   * Index 0 yields 16842948 here and in STYLEABLE_36, STYLEABLE_38, STYLEABLE_63 and the one-entry
   * STYLEABLE_134, but the arrays part ways right after: position 1 holds 16842960 here and
   * 16842965 in STYLEABLE_36.
   */
  public static final int[] STYLEABLE_35 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968627, 2130968694, 2130968695, 2130968696, 2130968780, 2130968913, 2130968914, 2130969049, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969323, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969493, 2130969498, 2130969625, 2130969626, 2130969668, 2130969676, 2130969684, 2130969698, 2130969699, 2130969700, 2130970002, 2130970004, 2130970006, 2130970037};

  public static final int[] STYLEABLE_36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968694, 2130968695, 2130968696, 2130968780, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968910, 2130968913, 2130968914, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969323, 2130969427, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969493, 2130969494, 2130969498};

  public static final int[] STYLEABLE_37 = {2130968916, 2130969680};

  /**
   * Matches STYLEABLE_35 through its first 13 entries, positions 0 to 12, then inserts 16843189
   * and 16843190. That insertion shifts what follows by two: 16843551 sits at position 13 in
   * STYLEABLE_35 but at 15 here, which is why adding an entry means moving every index constant
   * that points past it.
   */
  public static final int[] STYLEABLE_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968627, 2130968694, 2130968695, 2130968696, 2130968780, 2130968909, 2130968913, 2130968914, 2130969033, 2130969049, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969323, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969477, 2130969478, 2130969479, 2130969480, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969493, 2130969498, 2130969625, 2130969626, 2130969668, 2130969676, 2130969684, 2130969700, 2130970004, 2130970006};

  public static final int[] STYLEABLE_39 = {2130969415, 2130969822};

  public static final int[] STYLEABLE_40 = {16842931, 2130969430, 2130969431, 2130969432, 2130969481, 2130969491, 2130969492};

  public static final int[] STYLEABLE_41 = {2130968663, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969017, 2130969019, 2130969020, 2130969021, 2130969590};

  public static final int[] STYLEABLE_42 = {2130968661, 2130968662, 2130968691, 2130968852, 2130969054, 2130969320, 2130969799, 2130969946};

  /**
   * Single entry 2130969070, found at position 0 here but at 12 in STYLEABLE_1.
   */
  public static final int[] STYLEABLE_43 = {2130969070};

  public static final int[] STYLEABLE_44 = {2130968843, 2130969070, 2130969104, 2130969334, 2130969771, 2130969784};

  public static final int[] STYLEABLE_45 = {2130968697, 2130968698};

  public static final int[] STYLEABLE_46 = {16842766, 2130968683, 2130968684, 2130968711, 2130969070, 2130969084, 2130969116, 2130969117, 2130969334, 2130969347, 2130969582, 2130969695, 2130969722, 2130969758, 2130969761, 2130969771, 2130970023};

  /**
   * Holds only 2130968697, the entry STYLEABLE_45 keeps at position 0; index 1, valid in
   * STYLEABLE_45, is out of range here.
   */
  public static final int[] STYLEABLE_47 = {2130968697};

  public static final int[] STYLEABLE_48 = {2130969403, 2130969504};

  public static final int[] STYLEABLE_49 = {2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161};

  public static final int[] STYLEABLE_50 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969153, 2130969162, 2130969163, 2130969164, 2130970011};

  public static final int[] STYLEABLE_51 = {16843017, 16843264, 2130969166};

  /**
   * 16842961 is the last entry here, at position 2, while STYLEABLE_53, which lacks the middle
   * value, holds it at position 1.
   */
  public static final int[] STYLEABLE_52 = {16842755, 16842960, 16842961};

  /**
   * The two-entry counterpart of STYLEABLE_52: 16842755 stays at 0, but 16842961 moves from 2 to
   * 1, so an index written for STYLEABLE_52 cannot be reused here.
   */
  public static final int[] STYLEABLE_53 = {16842755, 16842961};

  public static final int[] STYLEABLE_54 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

  public static final int[] STYLEABLE_55 = {16843173, 16844052};

  public static final int[] STYLEABLE_56 = {2130968624, 2130968708, 2130968729, 2130968932, 2130969006, 2130969363, 2130969364, 2130969365, 2130969366, 2130969651, 2130969736, 2130969737, 2130969738, 2130970039};

  public static final int[] STYLEABLE_57 = {2130969530, 2130969531, 2130969532, 2130969653, 2130969655, 2130969656, 2130969659};

  public static final int[] STYLEABLE_58 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969010, 2130969169, 2130969625, 2130969627, 2130970002, 2130970004, 2130970006};

  /**
   * This array and STYLEABLE_61 both have 21 entries and agree on positions 0 to 15; they differ
   * only in the tail, where this one ends with 2130970041 to 2130970045 and STYLEABLE_61 with
   * 2130970040 to 2130970044.
   */
  public static final int[] STYLEABLE_59 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969010, 2130969169, 2130969625, 2130969627, 2130970004, 2130970006, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045};

  public static final int[] STYLEABLE_60 = {2130969010, 2130969049, 2130969169, 2130969413, 2130969627, 2130969668, 2130969670, 2130969671, 2130969672, 2130969673, 2130969791, 2130970004};

  /**
   * Because 2130970040 comes first in this tail, 2130970041 lands at position 17 here against 16
   * in STYLEABLE_59; equal lengths do not make positions interchangeable.
   */
  public static final int[] STYLEABLE_61 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969010, 2130969169, 2130969625, 2130969627, 2130970004, 2130970006, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044};

  public static final int[] STYLEABLE_62 = {2130969169, 2130969627, 2130969628, 2130969629, 2130969643, 2130969645, 2130969646, 2130970008, 2130970009, 2130970010, 2130970033, 2130970034, 2130970035};

  public static final int[] STYLEABLE_63 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968694, 2130968695, 2130968696, 2130968780, 2130968913, 2130968914, 2130969323, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969493, 2130969498, 2130969581, 2130969585, 2130969591, 2130969595};

  public static final int[] STYLEABLE_64 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969038, 2130969043, 2130969586, 2130969770};

  /**
   * Four entries; 16842931 at position 0, as in STYLEABLE_2, so index 0 reads the same value from
   * both.
   */
  public static final int[] STYLEABLE_65 = {16842931, 16842996, 16842997, 16843137};

  public static final int[] STYLEABLE_66 = {2130969367, 2130969371};

  public static final int[] STYLEABLE_67 = {16843436, 16843437};

  public static final int[] STYLEABLE_68 = {2130968676, 2130968677, 2130968678, 2130968679};

  public static final int[] STYLEABLE_69 = {2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545};

  public static final int[] STYLEABLE_70 = {16843296, 2130969786, 2130969787};

  public static final int[] STYLEABLE_71 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968683, 2130968684, 2130968941, 2130969070, 2130969349, 2130969351, 2130969352, 2130969353, 2130969355, 2130969356, 2130969722, 2130969758, 2130969761, 2130969825, 2130969826};

  public static final int[] STYLEABLE_72 = {2130968785, 2130969755, 2130969790};

  public static final int[] STYLEABLE_73 = {16843277, 2130969023, 2130969024, 2130969025, 2130969026, 2130969640, 2130969705, 2130970057, 2130970058, 2130970059};

  public static final int[] STYLEABLE_74 = {16843191, 16843192, 16843193, 16843194, 2130969382, 2130969396, 2130969397, 2130969404, 2130969405, 2130969409};

  public static final int[] STYLEABLE_75 = {16843237, 2130968760, 2130968787, 2130968789, 2130968790, 2130968791, 2130968792, 2130969722, 2130969758, 2130969761, 2130969819, 2130969825, 2130969826};

  /**
   * 2130970024 is the last entry here, at position 2; STYLEABLE_78 holds it at 1 and STYLEABLE_120
   * at 0.
   */
  public static final int[] STYLEABLE_76 = {2130968743, 2130968779, 2130970024};

  public static final int[] STYLEABLE_77 = {2130969039, 2130969041, 2130969042, 2130969044, 2130969421};

  /**
   * Same as STYLEABLE_76 without its middle value 2130968779, so positions 0 and 1 here line up
   * with positions 0 and 2 there.
   */
  public static final int[] STYLEABLE_78 = {2130968743, 2130970024};

  /**
   * The pair 2130969758, 2130969761 sits at positions 0 and 1 here but at 20 and 21, the last two
   * positions, of STYLEABLE_23.
   */
  public static final int[] STYLEABLE_79 = {2130969758, 2130969761};

  /**
   * STYLEABLE_80 and STYLEABLE_81 differ only at position 0; indexes 1 and 2 return 16844159 and
   * 2130969503 from either array.
   */
  public static final int[] STYLEABLE_80 = {16843958, 16844159, 2130969503};

  public static final int[] STYLEABLE_81 = {16842804, 16844159, 2130969503};

  public static final int[] STYLEABLE_82 = {2130968831, 2130969414};

  public static final int[] STYLEABLE_83 = {2130969524, 2130969526, 2130969634, 2130969834, 2130969966};

  public static final int[] STYLEABLE_84 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

  public static final int[] STYLEABLE_85 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968623, 2130968917, 2130969355, 2130969356, 2130969642, 2130969768, 2130969987};

  public static final int[] STYLEABLE_86 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969694, 2130969827};

  public static final int[] STYLEABLE_87 = {2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601};

  public static final int[] STYLEABLE_88 = {2130968626, 2130968627, 2130969049, 2130969624, 2130969626, 2130969668, 2130969698, 2130969699, 2130969700, 2130970004};

  public static final int[] STYLEABLE_89 = {2130969644, 2130969647};

  public static final int[] STYLEABLE_90 = {2130968659, 2130969007, 2130969427, 2130969602, 2130969625, 2130969772};

  public static final int[] STYLEABLE_91 = {2130969027, 2130969428};

  public static final int[] STYLEABLE_92 = {2130969876, 2130969877, 2130969878};

  public static final int[] STYLEABLE_93 = {16843093, 16843097, 16843173, 2130969529, 2130969758};

  public static final int[] STYLEABLE_94 = {2130968683, 2130969070, 2130969379, 2130969380, 2130969387, 2130969388, 2130969392, 2130969393, 2130969395, 2130969407, 2130969408, 2130969409, 2130969419, 2130969588};

  public static final int[] STYLEABLE_95 = {2130969327, 2130969390, 2130969589, 2130969653, 2130969659};

  public static final int[] STYLEABLE_96 = {16842931, 16842964, 16842973, 16843039, 2130968714, 2130969041, 2130969042, 2130969060, 2130969070, 2130969327, 2130969380, 2130969384, 2130969386, 2130969387, 2130969388, 2130969389, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969406, 2130969409, 2130969410, 2130969588, 2130969758, 2130969761, 2130969828, 2130969829, 2130969830, 2130969831, 2130969988};

  public static final int[] STYLEABLE_97 = {2130968828, 2130969875};

  public static final int[] STYLEABLE_98 = {2130968664, 2130969046, 2130969047, 2130969048, 2130969501, 2130969577, 2130969584, 2130969630, 2130969638, 2130969649, 2130969735, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969989, 2130969990, 2130969991};

  public static final int[] STYLEABLE_99 = {16843126, 16843465, 2130969650};

  public static final int[] STYLEABLE_100 = {2130969816};

  public static final int[] STYLEABLE_101 = {16842972, 16843551, 2130969469, 2130969625, 2130970037};

  /**
   * 2130969568 stands alone here at position 0, while STYLEABLE_30 holds it at position 1.
   */
  public static final int[] STYLEABLE_102 = {2130969568};

  public static final int[] STYLEABLE_103 = {2130969593, 2130970028};

  public static final int[] STYLEABLE_104 = {2130969652, 2130969658};

  public static final int[] STYLEABLE_105 = {16842948, 16842987, 16842993, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969429, 2130969721, 2130969798, 2130969809};

  public static final int[] STYLEABLE_106 = {2130969375};

  public static final int[] STYLEABLE_107 = {2130968704};

  public static final int[] STYLEABLE_108 = {16842970, 16843039, 16843296, 16843364, 2130968833, 2130968907, 2130969028, 2130969322, 2130969357, 2130969426, 2130969701, 2130969702, 2130969749, 2130969750, 2130969832, 2130969841, 2130970038};

  public static final int[] STYLEABLE_109 = {2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947};

  public static final int[] STYLEABLE_110 = {2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130969758, 2130969761, 2130969825, 2130969826};

  public static final int[] STYLEABLE_111 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969324, 2130969325, 2130969417, 2130969418, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969955, 2130969956, 2130969957, 2130969961, 2130969994, 2130969995, 2130969996, 2130969998};

  public static final int[] STYLEABLE_112 = {2130969793, 2130969794, 2130969795};

  public static final int[] STYLEABLE_113 = {16843039, 2130968612, 2130968628, 2130968680, 2130968683, 2130968684, 2130969070, 2130969578};

  public static final int[] STYLEABLE_114 = {16842930, 16843126, 16843131, 16843362, 2130969687};

  public static final int[] STYLEABLE_115 = {16842960, 2130968915};

  /**
   * Same contents as STYLEABLE_8 but a separate object, so a change to an element of one is not
   * seen through the other.
   */
  public static final int[] STYLEABLE_116 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

  /**
   * One entry, 16843161, equal to the first entry of STYLEABLE_10 and the second of STYLEABLE_9.
   */
  public static final int[] STYLEABLE_117 = {16843161};

  public static final int[] STYLEABLE_118 = {2130969029};

  public static final int[] STYLEABLE_119 = {16843044, 16843045, 16843074, 2130969773, 2130969802, 2130969843, 2130969844, 2130969846, 2130969952, 2130969953, 2130969954, 2130969993, 2130970000, 2130970001};

  /**
   * One entry; STYLEABLE_76 and STYLEABLE_78 hold the same value at positions 2 and 1.
   */
  public static final int[] STYLEABLE_120 = {2130970024};

  public static final int[] STYLEABLE_121 = {16842754, 16842994, 16843087};

  public static final int[] STYLEABLE_122 = {2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969870, 2130969872, 2130969873, 2130969874};

  public static final int[] STYLEABLE_123 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969154, 2130969163, 2130969879, 2130969934};

  public static final int[] STYLEABLE_124 = {2130969929};

  /**
   * Exactly 67 entries, so positions run from 0 to 66; 66 is also the largest position value
   * declared in this class, the one held by INDEX_73.
   */
  public static final int[] STYLEABLE_125 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969095, 2130969329, 2130969330, 2130969331, 2130969332, 2130969339, 2130969340, 2130969341, 2130969342, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969677, 2130969678, 2130969679, 2130969691, 2130969692, 2130969693, 2130969758, 2130969761, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969838, 2130969839, 2130969840};

  public static final int[] STYLEABLE_126 = {16842804, 2130969082, 2130969083};

  public static final int[] STYLEABLE_127 = {16842927, 16843072, 2130968737, 2130968841, 2130968842, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130969523, 2130969525, 2130969579, 2130969588, 2130969632, 2130969633, 2130969687, 2130969833, 2130969835, 2130969836, 2130969965, 2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974, 2130969976, 2130969977};

  public static final int[] STYLEABLE_128 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968683};

  /**
   * Twelve entries, so the last valid position is 11; an index of 12, as in INDEX_72, would be one
   * past its end.
   */
  public static final int[] STYLEABLE_129 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970002};

  /**
   * Eleven entries opening with 16842960, the same value that STYLEABLE_115 and STYLEABLE_135 hold
   * at position 0.
   */
  public static final int[] STYLEABLE_130 = {16842960, 2130968671, 2130968911, 2130968912, 2130969064, 2130969428, 2130969622, 2130969668, 2130969810, 2130970003, 2130970005};

  /**
   * 2130968915 opens this five-entry array at position 0, while STYLEABLE_115 holds it at position
   * 1.
   */
  public static final int[] STYLEABLE_131 = {2130968915, 2130969715, 2130969716, 2130969717, 2130969718};

  public static final int[] STYLEABLE_132 = {16842752, 16842970, 2130969654, 2130969657, 2130969944};

  public static final int[] STYLEABLE_133 = {16842964, 2130968683, 2130968684};

  /**
   * One entry, the value that starts STYLEABLE_35, STYLEABLE_36, STYLEABLE_38 and STYLEABLE_63.
   */
  public static final int[] STYLEABLE_134 = {16842948};

  /**
   * Three entries, so positions 0 to 2 are valid; an index of 3, such as INDEX_3 or INDEX_4, runs
   * one past the end and throws.
   */
  public static final int[] STYLEABLE_135 = {16842960, 16842994, 16842995};
}
