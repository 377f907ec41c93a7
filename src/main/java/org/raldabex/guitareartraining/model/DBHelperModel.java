/*
 * Creates the app's SQLite database on first open: three tables built from SQL kept in a
 * properties file, then filled with seed rows. onCreate loads the properties first, since
 * commonCreate and the insert statements read them through the resource field. Each row's values
 * come from a string resource appended to generated key numbers and split on DBInfo.string_prefix
 * into bind arguments for onInsert. All of this runs in one transaction, so a failure leaves no
 * tables or rows behind.
 */
package org.raldabex.guitareartraining.model;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ja.raldabex.util.PropertiesResource;

import org.raldabex.guitareartraining.setting.db.DBInfo;

/**
 * DBのテーブル作成、データ挿入を行う。
 * DB名称、もバージョンを定義。
 */
public class DBHelperModel extends SQLiteOpenHelper {

	/**
	 * 通常ギター最小No
	 */
	private static final int allno_small_1 = 1;

	/**
	 * 通常ギター最大No
	 */
	private static final int allno_large_1 = 3;

	/**
	 * リソース呼び出し
	 */
	private Resources res = null;

	/**
	 * パッケージ名
	 */
	private String packagename = "";

	/**
	 * プロパティリソース
	 */
	private PropertiesResource resource = null;

	/**
	 * DB名称を定義
	 */
	private static final String dbname = "GUITAREARTRAINING_CRE_DB";

	/**
	 * DBバージョン
	 */
	private static final int dbversion = 1;

	/**
	 * コンストラクタ
	 * @param context DB作成時のコンテキスト
	 */
	public DBHelperModel(Context context) {

		// With dbversion fixed at 1, onUpgrade runs only if this number is raised, and that method
		// does nothing.
		super(context, dbname, null, dbversion);

		res = context.getResources();

		// getIdentifier needs the package name to look up string resources by their names.
		packagename = context.getPackageName();
	}

	/**
	 * 最初のみ通り、DBのtableを作成、マスター情報を作成
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sb1 = new StringBuilder();

		// Must be set before commonCreate, which reads the create SQL through this field.
		resource = new PropertiesResource();
		//プロパティ名
		resource.setProperties(DBInfo.sqlfilepath);
		//トランザクション開始
		db.beginTransaction();
		try {
			//メイン一覧DB
			commonCreate(db,DBInfo.sql_table_main,DBInfo.create_main_bodyname);
			//カテゴリ一覧DB
			commonCreate(db,DBInfo.sql_table_category,DBInfo.create_category_bodyname);
			//ステージ一覧DB
			commonCreate(db,DBInfo.sql_table_stage,DBInfo.create_stage_bodyname);

			//メイン一覧DB
			StringBuilder sql_main = new StringBuilder();
			// Each insert statement is the shared head with "[table]" replaced by the table name,
			// followed by that table's body; its placeholders must match the number of pieces the
			// value string splits into.
			sql_main.append(resource.getString(DBInfo.insert_headname).replace("[table]", DBInfo.sql_table_main));
			sql_main.append(resource.getString(DBInfo.insert_main_bodyname));

			//カテゴリ一覧DB
			StringBuilder sql_category = new StringBuilder();
			sql_category.append(resource.getString(DBInfo.insert_headname).replace("[table]", DBInfo.sql_table_category));
			sql_category.append(resource.getString(DBInfo.insert_category_bodyname));

			//ステージ一覧DB
			StringBuilder sql_stage = new StringBuilder();
			sql_stage.append(resource.getString(DBInfo.insert_headname).replace("[table]", DBInfo.sql_table_stage));
			sql_stage.append(resource.getString(DBInfo.insert_stage_bodyname));

			String guitarno = "";
			String category = "";
			String stage = "";
			String mainvalues = "";
			String categoryvalues = "";
			String stagevalues = "";
			//ギター種類
			for (int i = allno_small_1;i <= allno_large_1;i++){
				// Guitar numbers run 1 to 3; guitar 1 takes the string_main_first resource and the
				// other two take string_main_default.
				guitarno = String.valueOf(i);
				//最初のみ
				if(i == allno_small_1) {
					sb1.setLength(0);
					sb1.append(guitarno);
					sb1.append(res.getString(res.getIdentifier(DBInfo.string_main_first,"string",packagename)));
					mainvalues = sb1.toString();
				} else {
					sb1.setLength(0);
					sb1.append(guitarno);
					sb1.append(res.getString(res.getIdentifier(DBInfo.string_main_default ,"string",packagename)));
					mainvalues = sb1.toString();
				}
				//DB挿入
				onInsert(db,sql_main.toString(),mainvalues.split(DBInfo.string_prefix));

				//カテゴリNO
				for(int j = 1;j <= DBInfo.category_array.length;j++){
					category = String.valueOf(j);

					sb1.setLength(0);
					sb1.append(guitarno);
					sb1.append(DBInfo.string_prefix);
					sb1.append(category);
					sb1.append(res.getString(res.getIdentifier(DBInfo.string_category,"string",packagename)));
					// For guitar 2, category 1 this is "2" + string_prefix + "1" + the category
					// resource; the resource text must begin with string_prefix for the category
					// number to become its own bind value after the split.
					categoryvalues = sb1.toString();

					//DB挿入
					onInsert(db,sql_category.toString(),categoryvalues.split(DBInfo.string_prefix));

					//ステージの適用
					for(int k = 1;k <= DBInfo.stage_cnt;k++){

						// This yields 3 × category_array.length category rows and 3 ×
						// category_array.length × stage_cnt stage rows in total.
						stage = String.valueOf(k);
						sb1.setLength(0);
						sb1.append(guitarno);
						sb1.append(DBInfo.string_prefix);
						sb1.append(category);
						sb1.append(DBInfo.string_prefix);
						sb1.append(stage);
						// Each stage row reads its own resource, named from string_stage and the
						// guitar, category and stage numbers joined by string_stage_prefix; for
						// guitar 1, category 2, stage 3 that is string_stage + "1" + p + "2" + p +
						// "3". A missing name makes getIdentifier return 0 and getString throw, so
						// setTransactionSuccessful is never reached and the whole transaction is
						// rolled back.
						sb1.append(res.getString(res.getIdentifier(DBInfo.string_stage + guitarno + DBInfo.string_stage_prefix + category + DBInfo.string_stage_prefix + stage,"string",packagename)));
						stagevalues = sb1.toString();

						//DB挿入
						onInsert(db,sql_stage.toString(),stagevalues.split(DBInfo.string_prefix));
					}
				}
			}
			//トランザクション成功
			db.setTransactionSuccessful();
		} finally {
			//トランザクション終了
			db.endTransaction();
		}
	}

	/**
	 * 共通テーブル作成
	 * @param db Dbインスタンス
	 * @param table_name テーブル名称
	 * @param tablebody テーブル生成sql
	 */
	private void commonCreate(SQLiteDatabase db,String table_name,String tablebody){
		StringBuilder sb = new StringBuilder();
		sb.append(resource.getString(DBInfo.create_headname).replace("[table]", table_name));
		sb.append(resource.getString(tablebody));
		//テーブル作成
		db.execSQL(sb.toString());
	}

	/**
	 * データ挿入を行う。
	 * @param db SQLiteDatabase
	 * @param annotation 挿入にしようするSQLアノテーション
	 * @param values params
	 */
	public void onInsert(SQLiteDatabase db, String annotation, String[] values) {
		//Database接続
		db.execSQL(annotation,values);
	}

	/**
	 * アップデート
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
