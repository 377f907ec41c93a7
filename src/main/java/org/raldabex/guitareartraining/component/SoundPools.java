/*
 * Loads either a set of effect sounds or a full set of guitar sounds from the app's assets into
 * one SoundPool and exposes their sound IDs. getSoundArray is the entry point: it stores the
 * AssetManager that getFd needs, replaces the pool through setSp, then loads files. Effect IDs are
 * returned as an array, while guitar IDs go into a map keyed by file name and are read through
 * getMap. setEffectInfo must run before an effect load.
 */
package org.raldabex.guitareartraining.component;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.raldabex.guitareartraining.setting.SoundInfo;

/**
 * Soundプール呼び出しを行うクラス。
 * Guitar等のボタン音、効果音を管理している。
 */
public class SoundPools {

	/**
	 * Soundプール
	 */
	private SoundPool sp = null;

	/**
	 * 資源呼び出し
	 */
	private AssetManager am = null;

	/**
	 * 効果音の数
	 */
	private int effectCount;

	/**
	 * 効果音の格納先
	 */
	private String[] effectStrArray;

	/**
	 * ギターサウンドキーリスト
	 */
	private Map<String,Integer> allmap;

	/**
	 * Soundプール取得
	 * @param maxStreams 格納数
	 */
	public void setSp(int maxStreams){
		//インスタンス作成済みの場合
		if (sp != null){
			//資源の解放
			sp.release();
		}
		//インスタンス生成
		sp = new SoundPool(maxStreams,AudioManager.STREAM_MUSIC,0);
	}

	/**
	 * Soundプール取得
	 * @return Soundプール
	 */
	public SoundPool getSp() {
		return sp;
	}

	/**
	 * ギターサウンドキー格納マップ取得
	 * @return ギターサウンドキーリスト
	 */
	public Map<String, Integer> getMap() {
		return allmap;
	}

	/**
	 * 効果音の情報格納
	 * @param effectCount　効果音数
	 * @param effectStrArray　効果音ファイル格納先
	 */
	public void setEffectInfo(int effectCount,String[] effectStrArray) {
		this.effectCount = effectCount;
		this.effectStrArray = effectStrArray;
	}

	/**
	 * ファイル名からasset内のフォルダから呼び出す。
	 * @param folder　フォルダ名
	 * @param name　ファイル名
	 * @return　AssetFileDescriptor ファイル
	 */
	private AssetFileDescriptor getFd(String folder,String name) {
		String incode = "";
		AssetFileDescriptor fd = null;
		//フォルダ名、ファイルの絶対パス
		incode = folder + name + SoundInfo.soundExtension;
		try {
			//フォルダ内のサウンドファイル
			fd = am.openFd(incode);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns null when the asset cannot be opened, after printing the stack trace.
		return fd;
	}

	/**
	 * Soundプールからサウンドを取得するMethod
	 * @param soundkind
	 */
	public int[] getSoundArray(int soundkind,Context context){
		int[] soundarray = new int[0];
		//コンテキスト取得
		am = context.getAssets();
		switch(soundkind){
		//ボタンサウンド
		case SoundInfo.effect_NO:
			// The pool is sized to the effect count, so every effect can play at the same time;
			// releasing the old pool inside setSp makes IDs handed out by earlier calls unusable.
			setSp(effectCount);
			//効果音格納
			soundarray = getSoundEffect(effectCount,effectStrArray);
			break;
		//エレキ
		case SoundInfo.elekguitar_NO:
			setSp(SoundInfo.guitar_COUNT);
			// Guitar IDs are not returned, so the result stays the empty array and callers read
			// the IDs from getMap instead.
			getGuitarSound(soundkind);
			break;
		//アコースティック
		case SoundInfo.acogguitar_NO:
			setSp(SoundInfo.guitar_COUNT);
			getGuitarSound(soundkind);
			break;
		}

		// An unknown soundkind creates no pool and returns the empty array.
		return soundarray;
	}

	/**
	 * ギターサウンド取得
	 * @param soundkind　エレキかアコースティックか
	 */
	private void getGuitarSound(int soundkind){
		String soundfolder = "";
		String soundname = "";
		switch(soundkind){
		case SoundInfo.elekguitar_NO:
			//エレキ
			soundfolder = SoundInfo.guitarElePath;
			break;
		case SoundInfo.acogguitar_NO:
			//アコースティック
			soundfolder = SoundInfo.guitarAcoPath;
			break;
		}
		//フォルダ名
		soundfolder = SoundInfo.guitarPath + soundfolder;
		//全ての音を取得
		allmap = new HashMap<String,Integer>();
		for(String sound : SoundInfo.codeinfo){
			String scname = "";
			// secnum 0 loads the plain code name; each later secnum loads the name plus
			// codeOggPrefix plus secnum + 1, so secnum 1 yields a file name ending in "2".
			for(int secnum = 0;secnum < SoundInfo.codeTypeCount;secnum++){
				//ファイル名
				if (secnum == 0){
					//プライマリ
					soundname = sound;
				} else {
					//セカンダリ、サードの場合
					if (secnum == 3) {
						boolean breakflg = false;
						for(String excludecode : SoundInfo.excludecodeinfo){
							if (excludecode.equals(sound)){
								breakflg = true;
								break;
							}
						}
						if(breakflg){
							// Skips only the fourth variant (secnum 3) for codes listed in
							// excludecodeinfo; the lower variants of those codes still load.
							continue;
						}
					}
					scname = sound + SoundInfo.codeOggPrefix + String.valueOf(secnum + 1);
					soundname = scname;
				}
				//読み込み後はファイルを閉じる
				try (AssetFileDescriptor gfd = getFd(soundfolder, soundname)) {
					// The file name is the map key, so a name repeated in codeinfo replaces the
					// earlier ID.
					allmap.put(soundname,sp.load(gfd,1));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * サウンドエフェクト
	 * @param effectCount　効果音数
	 * @param effectArray　効果音ファイル格納先
	 * @return int[] SEサウンドID
	 */
	private int[] getSoundEffect(int effectCount,String[] effectArray){
		//効果音
		int[] btn = new int[effectCount];
		int i = 0;
		// effectArray must not be longer than effectCount, or btn[i] runs past the array; i
		// advances on every entry, so each ID keeps the position of its file name.
		for(String effect : effectArray){
			//ファイル名からフォルダ内のサウンドを取得
			try (AssetFileDescriptor efd = getFd(SoundInfo.effectPath,effect)) {
				//効果音格納
				btn[i] = sp.load(efd,1);
			} catch (IOException e) {
				e.printStackTrace();
			}
			i++;
		}
		return btn;
	}
}
