/*
 * Shared setup for screens with a playable guitar. Two spinners pick a root and a suffix from the
 * code lists in SoundInfo, and their concatenation is sent to a SetGuitar instance when the set
 * button is pressed. setGUIView wires the buttons and spinners, creates the guitar, calls make,
 * applies the first code, sets the play/mute flag to true and then loads the acoustic guitar
 * sounds into the guitar's own pool and map. guitarClass stays null until setGUIView has run, so
 * onClick and setSoundPool depend on that order. The enable and disable buttons act as a pair:
 * pressing one activates it and deactivates the other.
 */
package org.raldabex.guitareartraining.setupactivity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.component.SoundPools;
import org.raldabex.guitareartraining.setting.SetGuitar;
import org.raldabex.guitareartraining.setting.SoundInfo;

/**
 * ギターのGUI処理を行うクラス
 */
public abstract class GuitarBaseSetup<T> extends BaseSetup<T> {

	//GUI用コード
	protected String mCodeStr = SoundInfo.codeinfo[0];
	/**
	 * Both start at index 0, which matches the spinners' default first selection, so the first
	 * setCode uses the code the spinners show.
	 */
	protected String sCodeStr = SoundInfo.codePrefix[0];

	protected SetGuitar guitarClass = null;

	/**
	 *
	 * @param activity guitaractivity
	 */
	public GuitarBaseSetup(Activity activity, T action) {
		super(activity, action);
	}

	@Override
	public void onClickSet() {
		setOnclick(activity.findViewById(R.id.codesetbutton));
		setOnclick(activity.findViewById(R.id.codeablebutton));
		setOnclick(activity.findViewById(R.id.codedisablebutton));
		setOnclick(activity.findViewById(R.id.codeplaybutton));
	}

	/**
	 * 押下時の処理
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.codesetbutton:
			//コードマネージャ周りの設定ボタン
			guitarClass.setCode(mCodeStr + sCodeStr);
			break;
		case R.id.codeablebutton:
			guitarClass.setPlayMuteFlg(true);
			// Keeps the two buttons' activated states opposite, so only one shows as chosen.
			v.setActivated(true);
			activity.findViewById(R.id.codedisablebutton).setActivated(false);
			break;
		case R.id.codedisablebutton:
			guitarClass.setPlayMuteFlg(false);
			v.setActivated(true);
			activity.findViewById(R.id.codeablebutton).setActivated(false);
			break;

		case R.id.codeplaybutton:
			guitarClass.soundPlay();
			break;
		default:
			break;
		}
	}

	@Override
	public void setSoundPool() {
		//sp,allmapの取得
		if (guitarClass.sp != null) {
			guitarClass.sp.release();
		}
		// The previous guitar pool is released above, so reloading does not keep the old one.
		SoundPools soundpools = new SoundPools();
		// The return value is not used here; the pool and map are read from the loader afterwards
		// and stored on the guitar.
		soundpools.getSoundArray(SoundInfo.acogguitar_NO, activity.getApplicationContext());
		guitarClass.sp = soundpools.getSp();
		guitarClass.allmap = soundpools.getMap();
	}

	@Override
	public void setAlertExe(int dialogid) {
	}

	/**
	 * ギター用のGUI設定
	 *
	 */
	@Override
	public void setGUIView() {
		onClickSet();

		Spinner spinnermajor = (Spinner) activity.findViewById(R.id.codeselect_major_id);

	    // Both spinners display the static arrays directly, so the position given to
	    // onItemSelected indexes straight back into the same array.
	    ArrayAdapter<String> sAdapter = new ArrayAdapter<String>(activity.getApplicationContext(),R.layout.include_spinner_base_selectednamearea,
	    		SoundInfo.codeinfo);
	    sAdapter.setDropDownViewResource(R.layout.include_spinner_character);
	    spinnermajor.setAdapter(sAdapter);

	    Spinner spinnersub = (Spinner) activity.findViewById(R.id.codeselect_sub_id);

	    ArrayAdapter<String> pAdapter = new ArrayAdapter<String>(activity.getApplicationContext(),R.layout.include_spinner_base_selectednamearea,
	    		SoundInfo.codePrefix);
	    pAdapter.setDropDownViewResource(R.layout.include_spinner_character);
	    spinnersub.setAdapter(pAdapter);

	    spinnermajor.setOnItemSelectedListener(
	    		new AdapterView.OnItemSelectedListener() {
	    			// アイテムが選択された時
	    			@Override
	    			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    				mCodeStr = SoundInfo.codeinfo[position];
	    			}
	    			// アイテムが選択されなかった
	    			@Override
	    			public void onNothingSelected(AdapterView<?> parent) {
	 	    		}
	    		}
	    	);
	    spinnersub.setOnItemSelectedListener(
	    		new AdapterView.OnItemSelectedListener() {

	    			// アイテムが選択された時
	    			@Override
	    			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    				sCodeStr = SoundInfo.codePrefix[position];
	    			}
	    			// アイテムが選択されなかった
	    			@Override
	    			public void onNothingSelected(AdapterView<?> parent) {
	    			}
	    		}
	    	);
	    // The spinner listeners only update the two strings, so creating the guitar after them is
	    // fine.
	    guitarClass = new SetGuitar(activity);
	    guitarClass.make();
	    // Applies the initial selection, which is the first entry of each list.
	    guitarClass.setCode(mCodeStr + sCodeStr);
	    guitarClass.setPlayMuteFlg(true);
		// Matches the enable button's look to the flag set just above.
		activity.findViewById(R.id.codeablebutton).setActivated(true);
		// Comes last, because setSoundPool writes into guitarClass, which must exist by now.
		setSoundPool();
	}
}
