/*
 * Keeps typed save and read helpers over one SharedPreferences file for each config class, so
 * subclasses can persist their settings. Init must run first: it binds the context, opens the file
 * and calls initConfig so a subclass can load its cached values. Every save commits synchronously
 * before it returns.
 */
package com.example.cem.temyunhttp.config;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseConfig {
	private static BaseConfig instance;

	public static synchronized BaseConfig getInstance() {
		if (instance == null) {
			instance = new BaseConfig();
		}
		return instance;
	}

	protected Context contxt = null;
	protected SharedPreferences.Editor editor;
	private SharedPreferences settings;
	
	/**
	 * Only the first call takes effect; later calls, even with another context, are ignored, so
	 * initConfig runs once per instance.
	 */
	public void Init(Context context) {
		if(contxt == null) {
			contxt = context;
			// The file is named after the runtime class, so each subclass gets its own file; mode
			// 0 is Context.MODE_PRIVATE.
			settings = context.getSharedPreferences(getClass().getName(), 0);
			editor = settings.edit();
			initConfig();
		}
	}

	protected void initConfig() {}
	
	protected void saveString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	protected String readString(String key) {
		// Returns "" both when the key is missing and before Init has run.
		if (settings != null)
			return settings.getString(key, "");
		else
			return "";
	}

	protected void saveInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	protected int readInt(String key) {
		return settings.getInt(key, 0);
	}
	
	protected int readInt(String key, int defaultValue) {
		return settings.getInt(key, defaultValue);
	}

	protected void saveLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	protected long readLong(String key) {
		return settings.getLong(key, 0);
	}

	protected long readLong(String key, long defaultValue) {
		return settings.getLong(key, defaultValue);
	}
	
	protected void saveBoolean(String key, Boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	protected boolean readBoolean(String key, boolean defaultValue) {
		return settings.getBoolean(key, defaultValue);
	}
	
	/**
	 * Stored as a float, so the value read back is rounded to float precision; for example, 0.1
	 * comes back as about 0.10000000149.
	 */
	protected void saveDouble(String key, double value) {
		editor.putFloat(key, (float)value);
		editor.commit();
	}

	protected double readDouble(String key) {
		return readDouble(key, 0f);
	}

	protected double readDouble(String key, double defaultValue) {
		return settings.getFloat(key, (float)defaultValue);
	}

	public Context getContxt() {
		return contxt;
	}

	public void setContxt(Context contxt) {
		this.contxt = contxt;
	}
	
	
}
