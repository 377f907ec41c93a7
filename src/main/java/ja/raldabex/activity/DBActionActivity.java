/*
 * Thin SQLite wrapper that reads through one database handle and writes through another. Each
 * insert, update and delete runs in its own transaction on the write handle, which is committed
 * only if the call returns without throwing; close shuts both handles.
 */
package ja.raldabex.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

//sqliteを使う為のクラス
public class DBActionActivity {
	//DB操作に必要な変数
	SQLiteDatabase wdb = null;
	SQLiteDatabase rdb = null;

	public DBActionActivity(SQLiteDatabase wdb,SQLiteDatabase rdb){
		this.wdb = wdb;
		this.rdb = rdb;
	}

	//データ読み込み処理
	public Cursor select(String tablename,String[] col,String selection,String[] selectionArgs,String groupBy,String having,String orderBy){
		return rdb.query(tablename, col, selection, selectionArgs, groupBy, having, orderBy);
	}
	//データ挿入処理
	public long insert(String tablename,ContentValues initialValues){
		wdb.beginTransaction();

		// Stays -1 unless insert returns a row id, and SQLiteDatabase.insert itself returns -1
		// when the row cannot be inserted.
		long result = -1;
		try
		{
			result = wdb.insert(tablename, null, initialValues);
			wdb.setTransactionSuccessful();
		}finally{
			wdb.endTransaction();
		}
		return result;
	}
	//データ更新処理
	public int update(String tablename,ContentValues values,String selection){
		wdb.beginTransaction();

		int result = 0;
		try
		{
			// Selection arguments are passed as null, so any values must be written into the
			// selection string itself.
			result = wdb.update(tablename, values, selection, null);
			wdb.setTransactionSuccessful();
		}finally{
			wdb.endTransaction();
		}
		return result;
	}
	//データ削除
	public int delete(String tablename,String selection){
		wdb.beginTransaction();

		int result = 0;
		try
		{
			result = wdb.delete(tablename, selection, null);
			wdb.setTransactionSuccessful();
		}finally{
			wdb.endTransaction();
		}
		return result;
	}
	//writeDBとreadDBを閉じる
	public void close(){
		this.wdb.close();
		this.rdb.close();
	}
}
