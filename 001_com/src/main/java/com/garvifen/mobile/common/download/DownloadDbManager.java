/*
 * Lazily creates one process-wide manager that opens a SnappyDB database on the application
 * context when it is first requested. Open failures are logged and leave the handle null, so
 * openDatabaseIfNeeded can try again later. closeDatabase clears the handle, so a later open
 * creates a fresh one.
 */
package com.garvifen.mobile.common.download;

import android.content.Context;

import com.garvifen.mobile.App;
import com.garvifen.mobile.util.AppLog;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

public class DownloadDbManager {

	public static final String TAG = DownloadDbManager.class.getSimpleName();
	private static volatile DownloadDbManager instance;
	private Context context;
	private DB database;
	private DownloadInfo currentInfo;
	
	private DownloadDbManager() {
		context = App.getInstance();
		openDatabase();
		
	}
	
	/**
	 * Double-checked locking on the class; the volatile field keeps other threads from seeing a
	 * partly built instance.
	 */
	public static DownloadDbManager getInstance(){
		if (instance == null) {
			synchronized (DownloadDbManager.class) {
				if(instance == null){
					instance = new DownloadDbManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Does nothing if a handle is already held.
	 */
	public void openDatabase() {
		try {
			if(database == null){
				database = DBFactory.open(context.getApplicationContext());
			}
			
			
		} catch (SnappydbException e) {
			AppLog.error(TAG, e.toString());
		}
	}
	
	public void openDatabaseIfNeeded() {
		if(database == null){
			try {
				database = DBFactory.open(context.getApplicationContext());
			} catch (SnappydbException e) {
				AppLog.error(TAG, e.toString());
			}
		}
	}

	
	
	public void closeDatabase() {
		try {
			if (database != null) {
				database.close();
				database = null;
			}
		} catch (SnappydbException e) {
			e.printStackTrace();
		}
	}
	

	
	
	
	
}
