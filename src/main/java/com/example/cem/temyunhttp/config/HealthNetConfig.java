/*
 * Persists login tokens, the user ID, device identifiers and key, the app version and the selected
 * device in its own preferences file through BaseConfig. After Init loads every key into fields,
 * most getters read the stored value again, so they reflect the latest save. The device serial and
 * device ID getters return only the field. Setters update the field and commit at once.
 */
package com.example.cem.temyunhttp.config;

public class HealthNetConfig extends BaseConfig {
	/**
	 * Kept apart from BaseConfig's instance so that getInstance here returns a HealthNetConfig,
	 * which uses its own preferences file.
	 */
	private static HealthNetConfig instance_ins;

	public static synchronized HealthNetConfig getInstance() {
		if (instance_ins == null) {
			instance_ins = new HealthNetConfig();
		}
		return instance_ins;
	}


	private String access_token;
	private String userID;
	private String refreshToken;
	private String deviceIotId;
	private String deviceKey;
	private String appVersion;
	private String mSelectDeviceId;

	private static final String Select_DeviceId = "Select_DeviceId";

	private static final String AppVersion = "appVersion";
	private static final String Config_AccessToken = "AccessToken";
	private static final String Config_RefreshToken = "RefreshToken";
	private static final String Config_USERID = "UserID";
	private static final String Config_DeviceID = "Config_DeviceID";
	private static final String Config_DeviceIotId = "DeviceIotId";
	private static final String Config_DeviceSN = "Config_DeviceSN";
	private static final String Config_DevicePSW = "DevicePSW";


	/**
	 * Called once from Init; keys that were never saved load as "".
	 */
	protected void initConfig() {
		super.initConfig();

		access_token = readString(Config_AccessToken);
		userID = readString(Config_USERID);
		deviceIotId = readString(Config_DeviceIotId);
		deviceKey = readString(Config_DevicePSW);
		refreshToken = readString(Config_RefreshToken);
		mDeviceSN = readString(Config_DeviceSN);
		mDeviceID = readString(Config_DeviceID);
		appVersion = readString(AppVersion);
		mSelectDeviceId = readString(Select_DeviceId);
	}
	


	public String getAccess_token() {
		access_token = readString(Config_AccessToken);
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
		saveString(Config_AccessToken, access_token);
	}



	public String getSelect_DeviceId(){
		mSelectDeviceId = readString(Select_DeviceId);
		return mSelectDeviceId;
	}

	/**
	 * The argument, whatever its name, is stored under the Select_DeviceId key.
	 */
	public void setSelect_DeviceId(String deviceKey){
		mSelectDeviceId = deviceKey;
		saveString(Select_DeviceId, deviceKey);
	}

	/**
	 * @return the appVersion
	 */
	public String getAppVersion() {
		appVersion = readString(AppVersion);
		return appVersion;
	}

	/**
	 * @param appVersion
	 *            the appVersion to set
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
		saveString(AppVersion, appVersion);
	}

	public String getRefreshToken() {
		refreshToken = readString(Config_RefreshToken);
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
		saveString(Config_RefreshToken, refreshToken);
	}

	public String getUserID() {
		userID = readString(Config_USERID);
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
		saveString(Config_USERID, userID);
	}

	public void setDeviceIotId(String deviceIotId) {
		this.deviceIotId = deviceIotId;
		saveString(Config_DeviceIotId, deviceIotId);
	}

	public String getDeviceIotId() {
		deviceIotId = readString(Config_DeviceIotId);
		return deviceIotId;
	}

	public String getDeviceKey() {
		deviceKey = readString(Config_DevicePSW);
		return deviceKey;
	}

	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
		saveString(Config_DevicePSW, deviceKey);
	}
	
	private String mDeviceSN;
	/**
	 * Returns the field loaded in initConfig or set since, not a fresh read, so it is null before
	 * Init.
	 */
	public String getmDeviceSN() {
		return mDeviceSN;
	}
	public void setmDeviceSN(String sn) {
		this.mDeviceSN = sn;
		saveString(Config_DeviceSN, sn);
	}
	
	private String mDeviceID;
	public String getmDeviceID() {
		return mDeviceID;
	}
	public void setmDeviceID(String deviceId) {
		this.mDeviceID = deviceId;
		saveString(Config_DeviceID, deviceId);
	}
	
	/**
	 * Removes every key from the file and commits. The fields keep their values, so getmDeviceSN
	 * and getmDeviceID still return the old ones, while the getters that read again now return "".
	 */
	public void clearAll(){
		editor.clear().commit();
	}
	

}
