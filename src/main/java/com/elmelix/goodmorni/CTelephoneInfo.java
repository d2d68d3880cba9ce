/*
 * Reads the device IMEI of SIM slots 0 and 1 through the TelephonyManager and keeps both strings.
 * getInstance builds a new object on every call, and setCTelephoneInfo must run before the
 * getters, which return null until it does.
 */
package com.elmelix.goodmorni;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The IMEI of SIM slots 1 and 2; one that can't be read is null. */
public class CTelephoneInfo {
	private final Context context;
	private String imeiSIM1;
	private String imeiSIM2;

	private CTelephoneInfo(Context context) {
		// Keeps the application context rather than the one passed in, so an Activity given here
		// is not held by this object.
		this.context = context.getApplicationContext();
	}

	public static CTelephoneInfo getInstance(Context context) {
		return new CTelephoneInfo(context);
	}

	public void setCTelephoneInfo() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		imeiSIM1 = readImei(tm, 0);
		imeiSIM2 = readImei(tm, 1);
	}

	private static String readImei(TelephonyManager tm, int slot) {
		try {
			return tm.getImei(slot);
		} catch (Exception e) { // 无权限或无此卡槽
			return null;
		}
	}

	public String getImeiSIM1() {
		return imeiSIM1;
	}

	public String getImeiSIM2() {
		return imeiSIM2;
	}
}
