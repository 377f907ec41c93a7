/*
 * Holds fixed sound settings as public static constants: effect sound names grouped into sets,
 * chord root names and suffixes, note names for each string, pieces of asset paths and file names,
 * and index numbers for guitar kinds and strings. It has no state and no methods, so other code
 * reads the values directly by name.
 */
package org.raldabex.guitareartraining.setting;

public class SoundInfo {

	/**
	 * Each effect_COUNT_ value equals the length of the matching effectinfo_ array (A 2, B 1, C 2,
	 * D 2, E 4). Changing an array without changing its count puts them out of step.
	 */
	public static final int effect_COUNT_A = 2;

	public static final int effect_COUNT_B = 1;

	public static final int effect_COUNT_C = 2;

	public static final int effect_COUNT_D = 2;

	public static final int effect_COUNT_E = 4;

	public static final int codeTypeCount = 4;

	public static final String[] effectinfo_A = { "startsound", "infomationsound" };

	public static final String[] effectinfo_B = { "clicksound" };

	public static final String[] effectinfo_C = { "clicksound", "playstart" };

	public static final String[] effectinfo_D = { "oksound", "ngsound" };

	public static final String[] effectinfo_E = { "clearsound", "pleaseretry", "clicksound", "playstart" };

	/**
	 * These are the twelve pitch names in semitone order from C. excludecodeinfo lists two of
	 * them.
	 */
	public static final String[] codeinfo = { "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B" };

	public static final String[] excludecodeinfo = { "D", "D#" };

	public static final String[] codePrefix = { "", "7", "M7", "6", "sus4", "7sus4", "add9", "aug", "m", "m7", "dim",
			"m6", "mM7", "Power" };

	/**
	 * Each strings array has 22 note names that rise one semitone per slot from that string's open
	 * note. The numeric suffix goes up each time the run reaches E. Neighbouring strings overlap:
	 * stringsSix[5] is A, the first entry of stringsFive, and stringsThree[4] is B_2, the first
	 * entry of stringsTwo.
	 */
	public static final String[] stringsSix = { "E", "F", "F#", "G", "G#", "A", "A#", "B", "C", "C#", "D", "D#", "E_2",
			"F_2", "F#_2", "G_2", "G#_2", "A_2", "A#_2", "B_2", "C_2", "C#_2" };

	public static final String[] stringsFive = { "A", "A#", "B", "C", "C#", "D", "D#", "E_2", "F_2", "F#_2", "G_2",
			"G#_2", "A_2", "A#_2", "B_2", "C_2", "C#_2", "D_2", "D#_2", "E_3", "F_3", "F#_3" };

	public static final String[] stringsFour = { "D", "D#", "E_2", "F_2", "F#_2", "G_2", "G#_2", "A_2", "A#_2", "B_2",
			"C_2", "C#_2", "D_2", "D#_2", "E_3", "F_3", "F#_3", "G_3", "G#_3", "A_3", "A#_3", "B_3" };

	public static final String[] stringsThree = { "G_2", "G#_2", "A_2", "A#_2", "B_2", "C_2", "C#_2", "D_2", "D#_2",
			"E_3", "F_3", "F#_3", "G_3", "G#_3", "A_3", "A#_3", "B_3", "C_3", "C#_3", "D_3", "D#_3", "E_4" };

	public static final String[] stringsTwo = { "B_2", "C_2", "C#_2", "D_2", "D#_2", "E_3", "F_3", "F#_3", "G_3", "G#_3",
			"A_3", "A#_3", "B_3", "C_3", "C#_3", "D_3", "D#_3", "E_4", "F_4", "F#_4", "G_4", "G#_4" };

	public static final String[] stringsOne = { "E_3", "F_3", "F#_3", "G_3", "G#_3", "A_3", "A#_3", "B_3", "C_3",
			"C#_3", "D_3", "D#_3", "E_4", "F_4", "F#_4", "G_4", "G#_4", "A_4", "A#_4", "B_4", "C_4", "C#_4" };

	public static final String stringFileName = "CODE_";

	public static final String stringFilePowerName = "Power";

	public static final String soundSlash = "/";

	public static final String soundExtension = ".ogg";

	public static final String codeOggPrefix = "_";

	public static final String codeErrorReplacePrefix = "#";

	public static final String effectPath = "effs/";

	public static final String guitarPath = "guis/";

	public static final String guitarAcoPath = "aco/";

	public static final String guitarElePath = "ele/";

	public static final float effectVolume = 0.8f;

	public static final int effect_NO = 1;

	public static final int guitar_COUNT = 46;

	/**
	 * The six guitar_GEN_ values are the consecutive indexes 0 to 5.
	 */
	public static final int guitar_GEN_1 = 0;

	public static final int guitar_GEN_2 = 1;

	public static final int guitar_GEN_3 = 2;

	public static final int guitar_GEN_4 = 3;

	public static final int guitar_GEN_5 = 4;

	public static final int guitar_GEN_6 = 5;

	/**
	 * This value is negative, so it cannot clash with any of the zero-based indexes defined here.
	 */
	public static final int muteNumber = -10;

	public static final String[] GUITAR_LIST = { "acogi", "ereki" };

	/**
	 * These are indexes into GUITAR_LIST: 0 is "acogi" and 1 is "ereki".
	 */
	public static final int GUITAR_LIST_ACOGI = 0;

	public static final int GUITAR_LIST_EREKI = 1;

	public static final int elekguitar_NO = 2;

	public static final int acogguitar_NO = 3;

	/**
	 * It has two entries, the same count as GUITAR_LIST.
	 */
	public static final int[] GUITAR_SOUND_ARRAY = { 3, 3 };

}
