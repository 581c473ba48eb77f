/*
 * Opens the app's SQLite database through ORMLite, creates the fixtures and results tables the
 * first time it opens, and hands out the DAOs the screens use to read and write those rows.
 */
package com.ixvetec.developer.android.footballfestival.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "footballfestival.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// A failure to create a table is rethrown unchecked, so opening the database fails
			// instead of going on without its tables.
			TableUtils.createTable(connectionSource, FixturesDataORM.class);
			TableUtils.createTable(connectionSource, ResultDataORM.class);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	// Only version 1 exists, so there is nothing to upgrade from.
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {
	}

	/**
	 * Both DAOs are keyed by the generated id column.
	 */
	public Dao<FixturesDataORM, Integer> getFixtureDao() throws SQLException {
		return getDao(FixturesDataORM.class);
	}

	public Dao<ResultDataORM, Integer> getResultDao() throws SQLException {
		return getDao(ResultDataORM.class);
	}
}
