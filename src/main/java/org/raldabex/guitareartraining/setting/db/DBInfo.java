/*
 * Holds database constants as public static values: a dotted resource path, category names, key
 * prefixes and separators, three table names, and the keys for the pieces of the create and insert
 * statements. Nothing here is computed, so every value must be kept in step with the other code by
 * hand.
 */
package org.raldabex.guitareartraining.setting.db;

public class DBInfo {

	public static final String sqlfilepath = "org.raldabex.guitareartraining.setting.sql.guitareartraining";

	/**
	 * This equals the number of entries in category_array, which is three.
	 */
	public static final int mainStageCnt = 3;

	public static final int stage_cnt = 15;

	public static final String[] category_array = { "single", "power", "code" };

	public static final String string_prefix = ",";

	public static final String string_category = "guitareartraining_category";

	public static final String string_main_default = "guitareartraining_main_default";

	public static final String string_main_first = "guitareartraining_main_first";

	/**
	 * string_stage already ends in "_", the same separator that string_stage_prefix holds.
	 */
	public static final String string_stage = "guitareartraining_stage_";

	public static final String string_stage_prefix = "_";

	public static final String DBSound_SingleValuePrefix = "_";

	public static final String DBSound_MultiValuePrefix = "-";

	public static final String sql_table_category = "guitartraining_category";

	public static final String sql_table_main = "guitartraining_main";

	public static final String sql_table_stage = "guitartraining_stage";

	/**
	 * The statement keys come as one head plus one body for each of the three tables: main, stage
	 * and category. The insert keys below follow the same layout.
	 */
	public static final String create_headname = "create.head";

	public static final String create_main_bodyname = "create.main_body";

	public static final String create_stage_bodyname = "create.stage_body";

	public static final String create_category_bodyname = "create.category_body";

	public static final String insert_headname = "insert.head";

	public static final String insert_main_bodyname = "insert.main_body";

	public static final String insert_stage_bodyname = "insert.stage_body";

	public static final String insert_category_bodyname = "insert.category_body";

}
