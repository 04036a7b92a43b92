/*
 * Reads device state through Android system services: battery level from the last battery
 * broadcast, network operator, line number, build fields, app version, airplane mode and roaming,
 * and it can switch airplane mode. Each call queries the system afresh, and no state is kept
 * between calls. setAirplaneMode reads the current setting first, then writes and broadcasts only
 * when it differs from the requested one.
 */
package com.quarirel.mf.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Mobile 디바이스 유틸 클래스
 * 전화번호, 배터리 , 에어플레인모드 등등 
 * 
 */
public class PhoneInfoUtils {

	/**
	 * 베터리 상태를 알아내자 
	 * @param : Context
	 * @return :
	 */
	public static String getBatteryLevel(Context cxt){
		// Passing a null receiver registers nothing and returns the last sticky battery broadcast.
		Intent batteryIntent = cxt.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		// The raw level extra gets a percent sign, e.g. 57 becomes "57%", and a missing extra
		// gives "-1%".
		String result = level+ "%";
		return result;
	}
	

	/**
	 * 사업자 명을 알아내자 
	 * @param : Context
	 * @return :
	 */
	public static String getOperatorName(Context cxt){
		TelephonyManager  telephonyManager = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
		
		return telephonyManager.getNetworkOperatorName();
	}

	/**
	 * 전화번호 알아내자 
	 * @param : Context
	 * @return :
	 */
	public static String getPhoneNumber(Context cxt) {
	    TelephonyManager tMgr =(TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
	    String phone = "";
	    try {
	    	
	    	if(tMgr.getLine1Number()!=null){
	    		phone = tMgr.getLine1Number();
	    	}
	    	// A 10-character number is returned as is, and any other keeps its last 10 characters
	    	// behind a leading "0", e.g. "+821012345678" becomes "01012345678". A number shorter
	    	// than 10 characters, including the empty default, makes substring throw, which is
	    	// caught and leaves the value as read.
	    	if(phone.length()==10){
	    		return phone;
	    	}else {
	    		phone = phone.substring(phone.length()-10, phone.length());
	    		phone = "0"+phone;
	    	}
		    		    
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return phone;
	}

	/**
	 * 세부적인 MAKER 알아내자
	 * @return :
	 */
	public static String getSystemInfo() {
	       // Labels and values are joined with no separator between fields.
	       String info = "BOARD"+Build.BOARD; 
	       info += "BRAND"+Build.BRAND; 
	       info += "CPU_ABI"+Build.CPU_ABI; 
	       info += "DEVICE"+Build.DEVICE; 
	       info += "DISPLAY"+Build.DISPLAY; 
	       info += "FINGERPRINT"+Build.FINGERPRINT; 
	       info += "HOST"+Build.HOST ; 
	       info += "ID"+Build.ID; 
	       info += "MANUFACTURER"+Build.MANUFACTURER; 
	       info += "MODEL"+Build.MODEL; 
	       info += "PRODUCT"+Build.PRODUCT; 
	       info += "TAGS"+Build.TAGS; 
	       info += "TYPE"+Build.TYPE ; 
	       info += "USER"+Build.USER ;
	       
	       return info;
	}
	
	/**
	 * Package 버전 알아내자
	 * @param : Context
	 * @return :
	 */
	public static String getVersion(Context cxt) {
	    PackageManager pm = cxt.getPackageManager();
	    PackageInfo pi;
	    try {
	        pi = pm.getPackageInfo(cxt.getPackageName(), 0);
	        return pi.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	    }
	    // Null is returned when the lookup of the app's own package fails.
	    return null;
	}
	
	/**
	 * 비행기모드 여부
	 * @param : Context
	 * @return :
	 */
	public static boolean isAirplaneModeOn(Context cxt) {
		// A missing setting reads as 0, which counts as off.
		final int settingValue = Settings.Global.getInt(cxt.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);

 		if(settingValue != 0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 로밍 여부
	 */
	public static boolean isRoaming(Context cxt) {
		TelephonyManager  telephonyManager = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
		if(telephonyManager.isNetworkRoaming()){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 비행기 모드 설정
	 * @param : Context
	 * @param : boolean		
	 * @return :
	 */
	public static void setAirplaneMode(Context cxt, boolean set) {

		boolean airPlaneModeOn = isAirplaneModeOn(cxt);
 		if(airPlaneModeOn==true && set==true){
			// 이미 굿
			return;
		}else if(airPlaneModeOn==false && set==false){
			// 이미 굿
			return;
		}else if(airPlaneModeOn==true && set==false){
			// The new value is written before the change broadcast goes out, and its "state" extra
			// matches the value written.
			Settings.Global.putInt(cxt.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", false);
			cxt.sendBroadcast(intent);
		}else if(airPlaneModeOn==false && set==true){
			Settings.Global.putInt(cxt.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", true);
			cxt.sendBroadcast(intent);
		}
		
	}
	

}
