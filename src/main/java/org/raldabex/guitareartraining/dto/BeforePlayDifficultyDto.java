/*
 * Holds the difficulty RadioGroup and a list of string parameters to send. The getters and setters
 * store and return the same references as given.
 */
package org.raldabex.guitareartraining.dto;

import android.widget.RadioGroup;

import java.util.List;

/**
 * 難易度選択時のDTO
 */
public class BeforePlayDifficultyDto {

	/**
	 * 難易度選択Radiogroup
	 */
	private RadioGroup difficultygroup;

	/**
	 * 送信パラメータ
	 */
	private List<String> sendparam;

	/**
	 * 送信パラメータ取得
	 * @return sendparam　送信パラメータ
	 */
	public List<String> getSendparam() {
		return sendparam;
	}

	/**
	 * 送信パラメータ設定
	 * @param sendparam　送信パラメータ
	 */
	public void setSendparam(List<String> sendparam) {
		this.sendparam = sendparam;
	}

	public RadioGroup getDifficultygroup() {
		return difficultygroup;
	}

	public void setDifficultygroup(RadioGroup difficultygroup) {
		this.difficultygroup = difficultygroup;
	}

}
