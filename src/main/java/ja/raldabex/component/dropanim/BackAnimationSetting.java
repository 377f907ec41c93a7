/*
 * Holds animation setting constants: five horizontal position codes, 1 to 5 from leftmost to
 * rightmost, and a width adjustment.
 */
package ja.raldabex.component.dropanim;

/**
 * アニメーション関係セッティングを保持するクラス
 *
 */
public class BackAnimationSetting {
	public static final int LEFT_MOST = 1;
	public static final int LEFT = 2;
	public static final int CENTER = 3;
	public static final int RIGHT = 4;
	public static final int RIGHT_MOST = 5;

	public static final int ADJUST_WIDTH=10;

}
