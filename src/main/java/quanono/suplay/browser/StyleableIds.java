/*
 * Holds only public static final int arrays of hex constants, with no methods and no logic. Within
 * every array the values rise strictly with no repeats, so all values beginning 0x01 come before
 * those beginning 0x7f. Several values recur across arrays, so the groups overlap rather than
 * split one set between them. Declaring a field final fixes only its array reference, so each
 * field names one shared array whose elements every reader sees.
 */
package quanono.suplay.browser;

public final class StyleableIds
{
	/**
	 * Two consecutive values, in the same ascending order that every group here keeps.
	 */
	public static final int[] attrsGroup01 =
	{ 0x7f01001f, 0x7f010020 };
	/**
	 * Twenty-seven values; 0x7f010013 is shared with attrsGroup06, 0x7f01001d with attrsGroup16
	 * and attrsGroup45, 0x7f010037 with four other groups, and 0x7f0100ef falls inside the run
	 * held by attrsGroup44.
	 */
	public static final int[] attrsGroup02 =
	{ 0x7f010013, 0x7f01001d, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027,
			0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
			0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f0100ef };
	/**
	 * One value, which also opens attrsGroup19 and attrsGroup24.
	 */
	public static final int[] attrsGroup03 =
	{ 0x010100b3 };
	public static final int[] attrsGroup04 =
	{ 0x0101013f };
	/**
	 * Declared empty, so its length is zero and any index into it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] attrsGroup05 = new int[] {};
	/**
	 * Six values, all also found in attrsGroup02 except the last, 0x7f010039.
	 */
	public static final int[] attrsGroup06 =
	{ 0x7f010013, 0x7f010024, 0x7f010025, 0x7f010029, 0x7f01002b, 0x7f010039 };
	public static final int[] attrsGroup07 =
	{ 0x7f01003a, 0x7f01003b };
	public static final int[] attrsGroup08 =
	{ 0x7f01003c, 0x7f01003d, 0x7f01003e };
	public static final int[] attrsGroup09 =
	{ 0x010100f2, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043 };
	public static final int[] attrsGroup10 =
	{ 0x7f010044, 0x7f010045, 0x7f010046 };
	/**
	 * Three values; 0x010100d4 also leads attrsGroup30, attrsGroup31 and attrsGroup47.
	 */
	public static final int[] attrsGroup11 =
	{ 0x010100d4, 0x7f010037, 0x7f010047 };
	public static final int[] attrsGroup12 =
	{ 0x7f010048, 0x7f010049 };
	/**
	 * Its 0x7f01004a also closes attrsGroup42.
	 */
	public static final int[] attrsGroup13 =
	{ 0x01010034, 0x7f01004a };
	public static final int[] attrsGroup14 =
	{ 0x7f01004b };
	public static final int[] attrsGroup15 =
	{ 0x7f01004c, 0x7f01004d };
	/**
	 * Fourteen values: 0x7f01001d, then the unbroken run from 0x7f01004e to 0x7f01005a.
	 */
	public static final int[] attrsGroup16 =
	{ 0x7f01001d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055,
			0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a };
	public static final int[] attrsGroup17 =
	{ 0x01010107, 0x7f01005b, 0x7f01005c };
	public static final int[] attrsGroup18 =
	{ 0x7f01005d, 0x7f01005e };
	public static final int[] attrsGroup19 =
	{ 0x010100b3, 0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062 };
	public static final int[] attrsGroup20 =
	{ 0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a };
	/**
	 * Thirteen values; its last two, 0x7f01013f and 0x7f010140, are also the last two of
	 * attrsGroup47.
	 */
	public static final int[] attrsGroup21 =
	{ 0x7f010037, 0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072,
			0x7f010073, 0x7f010074, 0x7f01013f, 0x7f010140 };
	public static final int[] attrsGroup22 =
	{ 0x01010109, 0x01010200, 0x7f010075 };
	public static final int[] attrsGroup23 =
	{ 0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f010028, 0x7f010076, 0x7f010077, 0x7f010078 };
	public static final int[] attrsGroup24 =
	{ 0x010100b3, 0x010100f4, 0x010100f5, 0x01010181 };
	public static final int[] attrsGroup25 =
	{ 0x010102ac, 0x010102ad };
	public static final int[] attrsGroup26 =
	{ 0x7f010079, 0x7f01007a, 0x7f01007b };
	public static final int[] attrsGroup27 =
	{ 0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0 };
	/**
	 * Seventeen values; it shares 0x0101000e, 0x010100d0, 0x01010194, 0x010101de and 0x010101df
	 * with attrsGroup27 but not that group's last value, 0x010101e0.
	 */
	public static final int[] attrsGroup28 =
	{ 0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1, 0x010101e2,
			0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f01007c, 0x7f01007d, 0x7f01007e, 0x7f01007f };
	public static final int[] attrsGroup29 =
	{ 0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f010080 };
	public static final int[] attrsGroup30 =
	{ 0x010100d4, 0x010100dd, 0x0101011f, 0x7f010037, 0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085,
			0x7f010086 };
	public static final int[] attrsGroup31 =
	{ 0x010100d4, 0x7f010087, 0x7f010088, 0x7f010089, 0x7f01008a, 0x7f01008b };
	public static final int[] attrsGroup32 =
	{ 0x01010176, 0x7f01008c };
	public static final int[] attrsGroup33 =
	{ 0x7f01008d };
	public static final int[] attrsGroup34 =
	{ 0x010100c4, 0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091 };
	public static final int[] attrsGroup35 =
	{ 0x7f010092 };
	public static final int[] attrsGroup36 =
	{ 0x7f010093 };
	public static final int[] attrsGroup37 =
	{ 0x010100da, 0x0101011f, 0x01010220, 0x01010264, 0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097, 0x7f010098,
			0x7f010099, 0x7f01009a, 0x7f01009b, 0x7f01009c, 0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0 };
	public static final int[] attrsGroup38 =
	{ 0x0101011f, 0x7f010037, 0x7f0100a1 };
	public static final int[] attrsGroup39 =
	{ 0x01010176, 0x0101017b, 0x01010262, 0x7f010038 };
	public static final int[] attrsGroup40 =
	{ 0x01010124, 0x01010125, 0x01010142, 0x7f0100a2, 0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 0x7f0100a7,
			0x7f0100a8 };
	public static final int[] attrsGroup41 =
	{ 0x7f0100a9, 0x7f0100aa, 0x7f0100ab, 0x7f0100ac, 0x7f0100ad, 0x7f0100ae, 0x7f0100af, 0x7f0100b0, 0x7f0100b1,
			0x7f0100b2, 0x7f0100b3, 0x7f0100b4, 0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8 };
	public static final int[] attrsGroup42 =
	{ 0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x7f01004a };
	public static final int[] attrsGroup43 =
	{ 0x0101009a, 0x01010150, 0x7f0100b9, 0x7f0100ba, 0x7f0100bb, 0x7f0100bc, 0x7f0100bd, 0x7f0100be, 0x7f0100bf,
			0x7f0100c0 };
	/**
	 * The largest group at 110 values: two values beginning 0x01, then every value from 0x7f0100c1
	 * through 0x7f01012c with no gaps.
	 */
	public static final int[] attrsGroup44 =
	{ 0x01010057, 0x010100ae, 0x7f0100c1, 0x7f0100c2, 0x7f0100c3, 0x7f0100c4, 0x7f0100c5, 0x7f0100c6, 0x7f0100c7,
			0x7f0100c8, 0x7f0100c9, 0x7f0100ca, 0x7f0100cb, 0x7f0100cc, 0x7f0100cd, 0x7f0100ce, 0x7f0100cf, 0x7f0100d0,
			0x7f0100d1, 0x7f0100d2, 0x7f0100d3, 0x7f0100d4, 0x7f0100d5, 0x7f0100d6, 0x7f0100d7, 0x7f0100d8, 0x7f0100d9,
			0x7f0100da, 0x7f0100db, 0x7f0100dc, 0x7f0100dd, 0x7f0100de, 0x7f0100df, 0x7f0100e0, 0x7f0100e1, 0x7f0100e2,
			0x7f0100e3, 0x7f0100e4, 0x7f0100e5, 0x7f0100e6, 0x7f0100e7, 0x7f0100e8, 0x7f0100e9, 0x7f0100ea, 0x7f0100eb,
			0x7f0100ec, 0x7f0100ed, 0x7f0100ee, 0x7f0100ef, 0x7f0100f0, 0x7f0100f1, 0x7f0100f2, 0x7f0100f3, 0x7f0100f4,
			0x7f0100f5, 0x7f0100f6, 0x7f0100f7, 0x7f0100f8, 0x7f0100f9, 0x7f0100fa, 0x7f0100fb, 0x7f0100fc, 0x7f0100fd,
			0x7f0100fe, 0x7f0100ff, 0x7f010100, 0x7f010101, 0x7f010102, 0x7f010103, 0x7f010104, 0x7f010105, 0x7f010106,
			0x7f010107, 0x7f010108, 0x7f010109, 0x7f01010a, 0x7f01010b, 0x7f01010c, 0x7f01010d, 0x7f01010e, 0x7f01010f,
			0x7f010110, 0x7f010111, 0x7f010112, 0x7f010113, 0x7f010114, 0x7f010115, 0x7f010116, 0x7f010117, 0x7f010118,
			0x7f010119, 0x7f01011a, 0x7f01011b, 0x7f01011c, 0x7f01011d, 0x7f01011e, 0x7f01011f, 0x7f010120, 0x7f010121,
			0x7f010122, 0x7f010123, 0x7f010124, 0x7f010125, 0x7f010126, 0x7f010127, 0x7f010128, 0x7f010129, 0x7f01012a,
			0x7f01012b, 0x7f01012c };
	/**
	 * Twenty-five values; 0x7f01001d, 0x7f010023, 0x7f010027, 0x7f010033 through 0x7f010036 and
	 * 0x7f010038 also appear in attrsGroup02.
	 */
	public static final int[] attrsGroup45 =
	{ 0x010100af, 0x01010140, 0x7f01001d, 0x7f010023, 0x7f010027, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
			0x7f010038, 0x7f01012d, 0x7f01012e, 0x7f01012f, 0x7f010130, 0x7f010131, 0x7f010132, 0x7f010133, 0x7f010134,
			0x7f010135, 0x7f010136, 0x7f010137, 0x7f010138, 0x7f010139, 0x7f01013a, 0x7f01013b };
	public static final int[] attrsGroup46 =
	{ 0x01010000, 0x010100da, 0x7f01013c, 0x7f01013d, 0x7f01013e };
	public static final int[] attrsGroup47 =
	{ 0x010100d4, 0x7f01013f, 0x7f010140 };
	/**
	 * Three values with the last two consecutive; 0x010100d0 is shared with attrsGroup27 and
	 * attrsGroup28.
	 */
	public static final int[] attrsGroup48 =
	{ 0x010100d0, 0x010100f2, 0x010100f3 };
}
