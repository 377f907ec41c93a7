/*
 * Builds a horizontally scrolling guitar fretboard in code and tracks, for each string, which fret
 * is marked or whether the string is muted. make() must run first. It adds one column per fret,
 * and each column holds six touchable string cells. Each cell's view id comes from a
 * string-resource name built from its fret and string numbers, and getNowPositionLayout rebuilds
 * that name to find the cell again. setCode loads a chord's fret list from an integer-array
 * resource, fills stringsState, draws play markers or mute icons, and scrolls toward the lowest
 * fretted position. Touches and soundPlay read stringsState and play samples through the
 * caller-supplied sp and allmap, while setPlayMuteFlg decides whether a touch sounds a fret or
 * mutes the string.
 */
package org.raldabex.guitareartraining.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ja.raldabex.component.GetImageLruCache;
import ja.raldabex.listener.OnTouchListenerCustom;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.component.RunnableCustom;
import org.raldabex.guitareartraining.dto.TouchStringsDto;

/**
 * ギター領域セットクラス
 */
@SuppressLint("UseSparseArrays")
public class SetGuitar {
	private Activity activity;
	private Resources res;
	private String packagename;
	private LinearLayout guitarGuitarMainInArea;
	private HorizontalScrollView guitarGuitarMainArea;
	private GetImageLruCache mCache;
	private RelativeLayout.LayoutParams fletPlayMuteParam;
	/**
	 * Maps a sample name to its SoundPool sample id for sp. Neither public field is assigned in
	 * this class, so the caller must set both before any playback.
	 */
	public Map<String, Integer> allmap;
	public SoundPool sp;
	/**
	 * These fields refer to the LayoutInfo arrays themselves, not copies, so the sort in make()
	 * reorders those shared arrays too.
	 */
	private int ovaloneflet[] = LayoutInfo.fletOVALONECHANGE;
	private int ovaltwoflet[] = LayoutInfo.fletOVALTWOCHANGE;
	/**
	 * Maps string number (1 to 6) to a fret number, or to SoundInfo.muteNumber for a muted string.
	 * Only setCode and setImagePosition fill it, and unboxing a missing entry throws
	 * NullPointerException. So setCode must run before any touch or soundPlay.
	 */
	private Map<Integer, Integer> stringsState = new HashMap<Integer, Integer>();
	/**
	 * When true, a touch marks that fret and plays it; when false, a touch mutes the string. It
	 * starts as false.
	 */
	private boolean playflg = false;
	
	public SetGuitar(Activity act) {
		this.activity = act;
		this.packagename = act.getPackageName();
		this.res = act.getResources();
		this.mCache = new GetImageLruCache(LayoutInfo.maxcache);// キャッシュサイズは10MB
		this.mCache.setInfo(act);
		this.mCache.setImageCache(LayoutInfo.guitarImageArray);
		// A single square params object, sized by the play/mute dimension and centred, is shared
		// by every play marker that setImagePlay creates.
		this.fletPlayMuteParam = new RelativeLayout.LayoutParams(
				(int) res.getDimension(R.dimen.guitar_guitararea_mainarea_playormute_height),
				(int) res.getDimension(R.dimen.guitar_guitararea_mainarea_playormute_height));
		fletPlayMuteParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	}
	
	public void make() {
		// The activity's layout must already contain these views. Each call appends a full new set
		// of fret columns to guitarGuitarMainInArea, so call this once.
		this.guitarGuitarMainInArea = (LinearLayout) activity.findViewById(R.id.guitarGuitarMainInArea);
		this.guitarGuitarMainArea = (HorizontalScrollView) activity.findViewById(R.id.guitarGuitarMainArea);
		// 弦セット
		for (int i = 1; i < 7; i++) {
			setStringsNo(i);
		}
		Arrays.sort(ovaloneflet);
		Arrays.sort(ovaltwoflet);
		LinearLayout.LayoutParams linearP = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) res.getDimension(R.dimen.guitar_guitararea_mainarea_height_fletvertical));
		for (int j = 0; j < LayoutInfo.guitarFletCount; j++) {
			final int fletno = j;
			RelativeLayout fletlayout = new RelativeLayout(activity.getApplicationContext());
			// フレット幅の設定
			int fletwidth = 0;
			// Width tiers are frets 0 to 5 large, 6 to 10 normal, and 11 upward small; for
			// example, fret 7 gets the normal width.
			if (j >= 0 && j <= 5) {
				fletwidth = (int) res.getDimension(R.dimen.guitar_guitararea_flet_width_large);
			} else if (j >= 6 && j <= 10) {
				fletwidth = (int) res.getDimension(R.dimen.guitar_guitararea_flet_width_normal);
			} else {
				fletwidth = (int) res.getDimension(R.dimen.guitar_guitararea_flet_width_small);
			}
			RelativeLayout.LayoutParams fletParam = new RelativeLayout.LayoutParams(fletwidth,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			fletlayout.setLayoutParams(fletParam);
			// IMAGESET
			fletlayout.addView(getFletImage(j));
			// 弦LinearLayoutセット
			LinearLayout stringslayout = new LinearLayout(activity.getApplicationContext());
			// リニアレイアウト縦セット
			stringslayout.setOrientation(LinearLayout.VERTICAL);
			// Strings stack top to bottom in number order 1 to 6, and each cell has the same
			// fletvertical height.
			for (int i = 1; i < 7; i++) {
				final int strings = i;
				// 弦別リニアレイアウト作成
				RelativeLayout fletstringslayout = new RelativeLayout(activity.getApplicationContext());
				fletstringslayout.setLayoutParams(linearP);
				// The id set below is the identifier of a string resource named from fret and
				// string. getNowPositionLayout builds the same name, so both must stay in step;
				// getIdentifier yields 0 when no such resource exists.
				fletstringslayout.addView(setCommonGuitarStrings(i, fletwidth));
				// IDセット
				fletstringslayout.setId(res.getIdentifier(LayoutInfo.FletStringsStringValue
						+ LayoutInfo.FletStringsStringValuePrefix + fletno + LayoutInfo.FletStringsStringValuePrefix
						+ i, "string", packagename));
				// The dto carries this cell's fret and string into the listener, which reads them
				// back through param.
				TouchStringsDto ts = new TouchStringsDto();
				ts.setFletno(fletno);
				ts.setStringsno(strings);
				OnTouchListenerCustom<TouchStringsDto, Object> ot = new OnTouchListenerCustom<TouchStringsDto, Object>(
						ts) {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						boolean rtnFlg = false;
						// Only a press is handled and consumed; every other action returns false.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							rtnFlg = true;
							// The display and stringsState are updated before any sound, so in
							// mute mode the string is muted and nothing plays.
							setImagePosition(param.getFletno(), param.getStringsno());
							if(playflg){
								//サウンドロード完了を知らせるリスナー
	                    		sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
	    							@Override
	    							public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
	    							}
	                    		});
	                    		// Sample-name arrays are indexed by fret number, so each needs an
	                    		// entry for every fret. The string 1 array stays as the default if
	                    		// the switch matches no case.
	                    		String tmpsounds[] = SoundInfo.stringsOne;
	                    		switch(param.getStringsno()){
	                    			case 1:
	                    				tmpsounds = SoundInfo.stringsOne;
	                    				break;
	                    			case 2:
	                    				tmpsounds = SoundInfo.stringsTwo;
	                    				break;
	                    			case 3:
	                    				tmpsounds = SoundInfo.stringsThree;
	                    				break;
	                    			case 4:
	                    				tmpsounds = SoundInfo.stringsFour;
	                    				break;
	                    			case 5:
	                    				tmpsounds = SoundInfo.stringsFive;
	                    				break;
	                    			case 6:
	                    				tmpsounds = SoundInfo.stringsSix;
	                    				break;
	                    		}
	                    		String tmpsound = tmpsounds[param.getFletno()];
	                    		//各サウンドの音量調整
	                    		float streamvolume = 1.00F;
	                    		//音量を調整して再生
	                    		sp.play(allmap.get(tmpsound), streamvolume, streamvolume, 0, 0, 1.0F);
							}
						}
						return rtnFlg;
					}
				};
				fletstringslayout.setOnTouchListener(ot);
				stringslayout.addView(fletstringslayout);
			}
			// 弦リニアレイアウト貼り付け
			fletlayout.addView(stringslayout);
			// メインレイアウトにフレット貼り付け
			guitarGuitarMainInArea.addView(fletlayout);
		}
	}

	/**
	 * 弦配置設定
	 * @param strno 弦番号
	 * @param fletwidth フレット幅
	 * @return IMAGEVIEW
	 */
	private ImageView setCommonGuitarStrings(int strno, int fletwidth) {
		ImageView iv = new ImageView(activity.getApplicationContext());
		// 弦別 高さ
		int height = 0;
		// Strings 4 to 6 get the taller BIG image, and strings 1 to 3 the SMALL one.
		if (strno > 3) {
			height = (int) res
					.getDimension(R.dimen.guitar_guitararea_mainarea_height_fletvertical_height_stringsb);
		} else {
			height = (int) res
					.getDimension(R.dimen.guitar_guitararea_mainarea_height_fletvertical_height_stringss);
		}
		RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(
				fletwidth,
				height);
		imageParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// 弦別配置
		String key = "";
		if (strno > 3) {
			key = LayoutInfo.guitarImageArray[LayoutInfo.stringsBIG];
		} else {
			key = LayoutInfo.guitarImageArray[LayoutInfo.stringsSMALL];
		}
		iv.setImageBitmap(mCache.getBitmapFromMemCache(key));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setLayoutParams(imageParam);
		return iv;
	}

	/**
	 * 画像変更(前の位置を弦に戻し、再生あるいはミュートに合わせて表示を設定)
	 * @param layitemno フレット位置 0がゼロフレット
	 * @param string 弦番号
	 */
	private void setImagePosition(final int layitemno, final int string) {
		// Example: string 2 is marked at fret 3 in play mode, and fret 5 is touched. The fret 3
		// cell is reset to a bare string, a marker is added at fret 5, and the state becomes 5. In
		// mute mode the same touch resets fret 3, shows the mute icon and stores muteNumber.
		RelativeLayout nowposition = getNowPositionLayout(layitemno, string);
		int pasttime = stringsState.get(string);
		if (pasttime != SoundInfo.muteNumber) {
			// レイアウト
			setStrings(getNowPositionLayout(pasttime, string), string);
		}else{
			setMuteVisibiliy(string, View.INVISIBLE);
		}
		if (playflg) {
			setImagePlay(nowposition);
			stringsState.put(string, layitemno);
		} else {
			setMuteVisibiliy(string, View.VISIBLE);
			stringsState.put(string, SoundInfo.muteNumber);
		}
	}

	/**
	 * Play設定
	 * @param render 対象レイアウト
	 */
	private void setImagePlay(RelativeLayout render) {
		// A new marker view is added on every call and goes away only when setStrings clears the
		// cell.
		ImageView iv = new ImageView(activity.getApplicationContext());
		iv.setImageBitmap(mCache.getBitmapFromMemCache(LayoutInfo.guitarImageArray[LayoutInfo.fletPLAY]));
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setLayoutParams(fletPlayMuteParam);
		render.addView(iv);
	}

	/**
	 * レンダー取得
	 * @param layitemno フレット位置
	 * @param strings 弦位置
	 * @return レンダー
	 */
	private RelativeLayout getNowPositionLayout(final int layitemno, final int strings) {
		// The search covers only the fret area, and findViewById returns null if no matching view
		// is found.
		return (RelativeLayout) guitarGuitarMainInArea.findViewById(res.getIdentifier(
				LayoutInfo.FletStringsStringValue + LayoutInfo.FletStringsStringValuePrefix
						+ layitemno + LayoutInfo.FletStringsStringValuePrefix + strings,
				"string", packagename));
	}
	
	/**
	 * ノーマルストリングス設定
	 * @param layit 対象レイアウト
	 * @param strings 弦番号
	 */
	private void setStrings(RelativeLayout layit, int strings) {
		// The width is read before the children are removed, then reused for the fresh string
		// image; clearing the cell also drops any play marker.
		int width = layit.getWidth();
		layit.removeAllViews();
		layit.addView(setCommonGuitarStrings(strings, width));
	}
	
	/**
	 * コード設定
	 * @param code コードの名前
	 */
	public void setCode(String code){
		// Clears the previous chord's markers and mute icons before the state is replaced.
		for(Map.Entry<Integer, Integer> entry : stringsState.entrySet()){
			int layitemno = entry.getValue();
			int strings = entry.getKey();
			if(layitemno != SoundInfo.muteNumber){
				setStrings(getNowPositionLayout(layitemno, strings), strings);
			}else{
				setMuteVisibiliy(strings, View.INVISIBLE);
			}
		}
		// リソース名に使えない # を _ に置換
		String codeName = code.replace(SoundInfo.codeErrorReplacePrefix, SoundInfo.codeOggPrefix);
		// The array resource name is stringFileName plus the converted chord name. getIntArray
		// throws Resources.NotFoundException when no such resource exists.
		int [] intArray = res.getIntArray(
				res.getIdentifier(SoundInfo.stringFileName + codeName, "array", packagename));
		stringsState.clear();
		// Entries are assigned from the highest string number downward, so the first entry goes to
		// string guitarStringsCnt. Extra entries are ignored, and a shorter array leaves the
		// low-numbered strings without state.
		int strings = LayoutInfo.guitarStringsCnt;
		int lowPosition = 0;
		boolean lowFlg = true;
		int fletwidth = (int) res.getDimension(R.dimen.guitar_guitararea_flet_width_normal);
		for(Integer layitemno : intArray){
			if(strings == 0) break;
			stringsState.put(strings, layitemno);
			if (layitemno != SoundInfo.muteNumber) {
				setImagePlay(getNowPositionLayout(layitemno, strings));
				//最初の位置
				if (lowFlg && lowPosition == 0) {
					lowPosition = layitemno;
					lowFlg = false;
				} else if(lowPosition > layitemno) {
					lowPosition = layitemno;
				}
			} else {
				//ミュートの表示
				setMuteVisibiliy(strings, View.VISIBLE);
			}
			strings--;
		}
		// The scroll offset is the normal fret width times the lowest fret, for example five
		// normal widths for fret 5. Posting queues the scroll on the view's message queue instead
		// of running it immediately.
		final int toposition = fletwidth*lowPosition;
		guitarGuitarMainArea.post(new RunnableCustom<Integer>(toposition) {
			@Override
			public void run() {
				guitarGuitarMainArea.scrollTo(param, 0);
			}
		});
	}
	
	/**
	 * フレット画像取得
	 * @return フレットイメージ
	 */
	private ImageView getFletImage(int fletno){
		ImageView flet = new ImageView(activity.getApplicationContext());
		flet.setScaleType(ImageView.ScaleType.FIT_XY);
		String selImage = "";
		// Checks run in order: the zero fret first, then frets listed in the oval-one array, then
		// the oval-two array, and otherwise the plain image.
		if(fletno == LayoutInfo.fletZEROCHANGE){
			selImage = LayoutInfo.guitarImageArray[LayoutInfo.fletZERO];
			flet.setImageBitmap(mCache.getBitmapFromMemCache(selImage));
		}else if(checkOvalPosition(ovaloneflet, fletno)){
			selImage = LayoutInfo.guitarImageArray[LayoutInfo.fletOVALONE];
			flet.setImageBitmap(mCache.getBitmapFromMemCache(selImage));
		}else if(checkOvalPosition(ovaltwoflet, fletno)){
			selImage = LayoutInfo.guitarImageArray[LayoutInfo.fletOVALTWO];
			flet.setImageBitmap(mCache.getBitmapFromMemCache(selImage));
		}else {
			selImage = LayoutInfo.guitarImageArray[LayoutInfo.fletOVALNO];
			flet.setImageBitmap(mCache.getBitmapFromMemCache(selImage));
		}
		flet.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 
				RelativeLayout.LayoutParams.MATCH_PARENT));
		return flet;
	}
	
	/**
	 * ポジションチェック
	 * @param positionArray 印をもつポジション
	 * @param pos ポジション
	 * @return true:指定pos位置に印
	 */
	private boolean checkOvalPosition(int [] positionArray, int pos){
		boolean position = false;
		// This is a linear scan, so array order does not matter, and an empty array returns false.
		for(int i : positionArray){
			if(i == pos){
				position = true;
				break;
			}
		}
		return position;
	}
	
	/**
	 * 再生停止フラグセット
	 * @param ptFlg true or false
	 */
	public void setPlayMuteFlg(boolean ptFlg){
		// Only later touches are affected; markers already shown stay as they are.
		playflg = ptFlg;
	}
	
	/**
	 * play manually
	 */
	public void soundPlay(){
		//サウンドロード完了を知らせるリスナー
		sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			}
    	});
		//SIX
		if(stringsState.get(6) != SoundInfo.muteNumber)sp.play(allmap.get(SoundInfo.stringsSix[stringsState.get(6)]), 1.0F, 1.0F, 0, 0, 1.0F);
		//FIVE
		if(stringsState.get(5) != SoundInfo.muteNumber)sp.play(allmap.get(SoundInfo.stringsFive[stringsState.get(5)]), 1.0F, 1.0F, 0, 0, 1.0F);
		//FOUR
		if(stringsState.get(4) != SoundInfo.muteNumber)sp.play(allmap.get(SoundInfo.stringsFour[stringsState.get(4)]), 1.0F, 1.0F, 0, 0, 1.0F);
		//THREE
		if(stringsState.get(3) != SoundInfo.muteNumber)sp.play(allmap.get(SoundInfo.stringsThree[stringsState.get(3)]), 1.0F, 1.0F, 0, 0, 1.0F);
		//TWO
		if(stringsState.get(2) != SoundInfo.muteNumber)sp.play(allmap.get(SoundInfo.stringsTwo[stringsState.get(2)]), 1.0F, 1.0F, 0, 0, 1.0F);
		//ONE
		if(stringsState.get(1) != SoundInfo.muteNumber)sp.play(allmap.get(SoundInfo.stringsOne[stringsState.get(1)]), 1.0F, 1.0F, 0, 0, 1.0F);
	}
	
	/**
	 * ミュート部分取得
	 * @param strings 弦
	 * @return RELATIVELAYOUT
	 */
	private RelativeLayout getMuteLayout(final int strings){
		// The id comes from an "id" resource named MUTESTRING_ID plus the string number, and the
		// search covers the whole activity, not just the fret area.
		return (RelativeLayout) activity.findViewById(res.getIdentifier(
				LayoutInfo.MUTESTRING_ID
						+ strings, "id", packagename));
	}
	
	/**
	 * ミュート画像の表示切替
	 * @param strings 弦
	 * @param visibility 表示状態
	 */
	private void setMuteVisibiliy(final int strings, final int visibility){
		RelativeLayout rl = getMuteLayout(strings);
		ImageView iv = (ImageView) rl.findViewById(R.id.stringsMuteImage);
		iv.setVisibility(visibility);
	}
	
	/**
	 * ミュート部分の文字設定
	 * @param strings 弦
	 */
	private void setStringsNo(final int strings){
		// Labels the string's mute area with its number, for example "3" for string 3.
		RelativeLayout rl = getMuteLayout(strings);
		TextView tv = (TextView) rl.findViewById(R.id.stringsNoText);
		tv.setText(String.valueOf(strings));
	}
}
