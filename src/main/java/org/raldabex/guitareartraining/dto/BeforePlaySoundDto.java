/*
 * Holds a SoundPool and an int array of sound IDs, each stored and returned as given.
 */
package org.raldabex.guitareartraining.dto;

import android.media.SoundPool;

/**
 * Sound関連DTO
 */
public class BeforePlaySoundDto {

	/**
	 * サウンドID
	 */
	private int[] soundid;

	/**
	 * サウンドプール
	 */
	private SoundPool sp;

	public int[] getSoundid() {
		return soundid;
	}
	public void setSoundid(int[] soundid) {
		this.soundid = soundid;
	}
	public SoundPool getSp() {
		return sp;
	}
	public void setSp(SoundPool sp) {
		this.sp = sp;
	}
}
