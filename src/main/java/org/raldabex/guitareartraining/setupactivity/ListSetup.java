/*
 * Builds the guitar list screen. It wires the guitar button, loads the B effect set and fills a
 * ListView from the main table. setList reads each row whose viewflg is 1, in ascending
 * guitartrainno order, into a ListViewItem, then closes the cursor and database and attaches the
 * adapter. The inner adapter draws each row's stage name and clear marks. Each row's button plays
 * effect 0, opens the before-play screen for that guitar number with no transition animation and
 * finishes this activity. The guitar button plays the same effect and calls send(1) on the
 * activity.
 */
package org.raldabex.guitareartraining.setupactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ja.raldabex.activity.DBActionActivity;
import ja.raldabex.listener.OnClickListenerCustom;

import org.raldabex.guitareartraining.R;
import org.raldabex.guitareartraining.activity.BeforePlayActivity;
import org.raldabex.guitareartraining.activity.ListActivity;
import org.raldabex.guitareartraining.model.DialogAlertModel;
import org.raldabex.guitareartraining.setting.LayoutInfo;
import org.raldabex.guitareartraining.setting.PreferenceInfo;
import org.raldabex.guitareartraining.setting.SoundInfo;
import org.raldabex.guitareartraining.setting.db.DBInfo;
import org.raldabex.guitareartraining.setting.db.ListViewItem;

/**
 * リスト画面でのGUI設定を行うクラス
 */
public class ListSetup extends BaseSetup<ListActivity> {

	/**
	 * Hides the inherited dbaction field; setList uses this one.
	 */
	private DBActionActivity dbaction;
	private ListView listView;
	private ArrayAdapter<ListViewItem> adapter;

	public ListSetup(ListActivity listActivity) {
		super(listActivity, listActivity);
	}

	@Override
	public void setIntentData() {

	}

	@Override
	public void onClickSet() {
		setOnclick(activity.findViewById(R.id.toguitar));
	}

	public void setList() {

		// Uses the application context, and rows are later inflated through that context's
		// inflater service.
		adapter = new ItemArrayAdapater(activity.getApplicationContext(), R.layout.list_listview);


		dbaction = getDBInfo();
		//viewflgが1のものをguitartrainno昇順で取得
		Cursor cvc = dbaction.select(DBInfo.sql_table_main,
				new String[]{"guitartrainno", "clearstate"},
				"viewflg = ?",
				new String[]{"1"},
				null,
				null,
				"guitartrainno asc");

		// Every row is added before the adapter is attached, so the list shows all of them on its
		// first draw.
		while(cvc.moveToNext()){
			adapter.add(new ListViewItem(
					cvc.getString(cvc.getColumnIndex("guitartrainno")),
					cvc.getString(cvc.getColumnIndex("clearstate"))));
		}
		cvc.close();
		// Each row's values were already copied into ListViewItem objects, so the adapter keeps no
		// open cursor after this.
		dbaction.close();

		listView = (ListView) action.findViewById(R.id.listguitarlist);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.toguitar:
			SoundCommon(0);
			// Plays soundid[0] from the B set, then passes action id 1 to the activity.
			action.send(1);
			break;
		default:
			break;
		}
	}

	@Override
	public void setGUIView() {
		onClickSet();
		// Loads sounds before the rows exist, so row buttons have a pool to play from.
		setSoundPool();
		setList();
	}

	@Override
	public void setSoundPool() {
		setSoundPoolSound(SoundInfo.effect_COUNT_B, SoundInfo.effectinfo_B, SoundInfo.effect_NO);
	}

	@Override
	public void setAlertExe(int dialogid) {
		final DialogAlertModel dmodel = new DialogAlertModel(inflater, activity);
		switch (dialogid) {
		// Only id 1 does anything: it shows the list help stored under the list key.
		case 1:
			dmodel.PreferenceAlert(activity.getSharedPreferences("settings",
					Activity.MODE_PRIVATE),
					PreferenceInfo.KEY_LIST, R.string.preference_List_title, R.string.preference_List_contents,
					new int[]{R.drawable.prefarence_list}, R.dimen.list_preference_image_width, R.dimen.list_preference_image_height);
			break;
		}
	}

	/**
	 * Rebinds every field on each getView call, because recycled row views still hold the previous
	 * row's values.
	 */
	private class ItemArrayAdapater extends ArrayAdapter<ListViewItem> {

		private Context context;
		private int resourceid;

		/**
		 * コンストラクタ
		 */
		public ItemArrayAdapater(Context context, int resourceid) {
			super(context, resourceid);
			this.context = context;
			this.resourceid = resourceid;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			//各Listで可変の物はここで処理
			final ListViewItem item = getItem(position);

			// Inflates a new row only when no recycled view is given.
			if (convertView == null) {
				LayoutInflater layoutinflate = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = layoutinflate.inflate(resourceid, null);
			}

			String cleartarget = item.clearstate;

			((TextView)convertView.findViewById(R.id.list_stagename)).setText(action.getResources().getString(R.string.list_stage_name).replace("_NAME0_", item.guitartrainno));

			ImageView one = (ImageView)convertView.findViewById(R.id.list_clear_one);
			ImageView two = (ImageView)convertView.findViewById(R.id.list_clear_two);
			ImageView three = (ImageView)convertView.findViewById(R.id.list_clear_three);
			ImageView king = (ImageView)convertView.findViewById(R.id.list_clear_king);
			ImageView backimage = (ImageView)convertView.findViewById(R.id.clearstatebackimage);
			LayoutInfo.setStateChange(action.getResources(), cleartarget, one, two, three, king, backimage);

			// The listener is replaced on each bind and carries this row's guitar number, so a
			// recycled view never opens the previous row's screen.
			convertView.findViewById(R.id.tobeforeplay).setOnClickListener(new OnClickListenerCustom<String, Object>(item.guitartrainno) {
				@Override
				public void onClick(View v) {
					SoundCommon(0);
					Intent intent = new Intent(action.getApplicationContext(), BeforePlayActivity.class);
					intent.putExtra(LayoutInfo.INTENT_GUITARNO, param);
					activity.startActivity(intent);
					// Finishing removes the list from the back stack, so leaving the next screen
					// does not return here.
					activity.overridePendingTransition(0, 0);		//画面遷移のアニメーションを消す
					activity.finish();
				}
			});

			return convertView;
		}
	}
}
