package com.quarirel.mf.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Holds one shared location state for the whole app in static fields; startGPS registers a single
 * listener until stopGPS is called.
 */
public class LocationMgr {
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	public static final String ALTITUDE = "altitude";
	public static final String ACCURACY = "accuracy";
	public static final String BEARING = "bearing";
	//gps에 대한 받는 액션을 정의해준다.
	public static final String LOCATION = "com.quarirel.mf.device.LOCATION";

	private static LocationManager locationManager;//위치 매니저 객체 
	private static String providerName = LocationManager.GPS_PROVIDER;

	private static LocationListener myLocationListener;

	private static int gpsCheck = 0;
	private static Intent gpsIntent = new Intent(LocationMgr.LOCATION);// 체크해야되는 인텐트 전송객체
	private static Activity mainActivity; // 전체 액티비티 객체를 전역변수로 가지고 있는다.

	//현재 위치 위도
	private static String  latitude;
	//위도값 경도값 고도값
	private static String longitude;
	private static String altitude;
	private static String  bearing;
	private static String accuracy;

	/**
	 * Returns the requested field of the last GPS fix as text, or null when there is no fix yet or
	 * position matches none of the five constants.
	 */
	public static String getLastLocation(Activity activity,String position)
	{
		// Must run first so that locationManager is set before it is used.
		startGPS(activity);

		Location loc =locationManager.getLastKnownLocation(providerName);

		if(loc!=null)
		{
			if(LATITUDE.equals(position))
			{
				return String.valueOf(loc.getLatitude());
			}
			else if(LONGITUDE.equals(position))
			{
				return String.valueOf(loc.getLongitude());
			}
			else if(ALTITUDE.equals(position))
			{
				return String.valueOf(loc.getAltitude());
			}
			else if(ACCURACY.equals(position))
			{
				return String.valueOf(loc.getAccuracy());
			}
			else if(BEARING.equals(position))
			{
				return String.valueOf(loc.getBearing());
			}
		}// end if문
		else
		{
			return null;
		}
		return null;
	}

	public static Location getLastLocationAsLocation(Activity activity)
	{
		startGPS(activity);//gps를 시작시켜준다.
		return locationManager.getLastKnownLocation(providerName);
	}

	public static void startGPS(Activity activity)
	{
		// gpsCheck keeps a second listener from being registered; stopGPS resets it, so the next
		// call registers again and replaces mainActivity.
		if(gpsCheck == 0)//한번도 startGps가 실행되지 않았다면 
		{
			mainActivity =activity;
			gpsCheck = 1;
			
			locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);// 위치 서버 객체 생성

			//GPS를 이용하여 위치를 만드는 클래스를 가져온다.
			locationManager.getProvider(providerName);

			//gps가 꺼져 있으면 설정 페이지로 갈지 묻는다.
			if(!locationManager.isProviderEnabled(providerName))
				gps_enabled();

			//이 부분의 로케이션이라는 것이 실행이 되면 연속적으로 데이터를 보여 준다.
			myLocationListener = new LocationListener() {

				public void onStatusChanged(String provider, int status, Bundle extras) {}

				public void onProviderEnabled(String provider) {}

				public void onProviderDisabled(String provider) {}

				//로케이션 변화시 이것이 실행된다.데이터값중 위치값이 바뀌면 이것이 작동하게 된다.
				public void onLocationChanged(Location location) {
				latitude = String.valueOf(location.getLatitude());
				longitude = String.valueOf(location.getLongitude());
				altitude = String.valueOf(location.getAltitude());
				accuracy = String.valueOf(location.getAccuracy());
				bearing = String.valueOf(location.getBearing());
				// One static intent is reused, so each fix overwrites the previous extras; all
				// values travel as strings.
				gpsIntent.putExtra(LATITUDE, latitude);
				gpsIntent.putExtra(LONGITUDE, longitude);
				gpsIntent.putExtra(ALTITUDE, altitude);
				gpsIntent.putExtra(ACCURACY, accuracy);
				gpsIntent.putExtra(BEARING, bearing);
				mainActivity.sendBroadcast(gpsIntent);
				}
			};
			//숫자값을 조절해서 시간간격을 조절할 수 있다.
			locationManager.requestLocationUpdates(providerName, 0, 0, myLocationListener);
		}
	}

	public static void stopGPS()
	{
		if(gpsCheck == 1)
		{
			gpsCheck=0;
			locationManager.removeUpdates(myLocationListener);
		}
	}

	//gps 활성화 작동여부를 체크하려면 필요한 것이다.
	private static void gps_enabled()
	{
		//다이얼 로그를 활용해서 화면에 바로 작동할 수 있게 만든다.
		AlertDialog.Builder gps_enable = new AlertDialog.Builder(mainActivity);
		gps_enable.setMessage("The Gps Service is not active press yes if you want to go to the setting page to start gps?").setCancelable(true).setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
			public void onClick(final DialogInterface dialog,final int id)
			{
				Intent igps = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);//여기서는 gps에 관한 손정을 설정한다.
				mainActivity.startActivity(igps);//설정이 된후에 다시 해당 액티비지티로 돌아와서 작동된다.
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener()
		{
			public void onClick(final DialogInterface dialog,final int id)
			{
				dialog.cancel();//취소해준다.
			}
		});
		AlertDialog gps_alert = gps_enable.create();
		gps_alert.show();
	}

	/**
	 * The signature takes longitude before latitude, while addProximityAlert takes latitude first;
	 * keep the swap when changing either. expire is in milliseconds.
	 */
	public static void setProximityAlert(Activity activity,Intent proxintent,double longitude,double latitude,float radius,long expire)
	{
		startGPS(activity);
		PendingIntent pintent = PendingIntent.getBroadcast(activity, -1, proxintent, 0);
		locationManager.addProximityAlert(latitude, longitude, radius, expire, pintent);
	}

	/**
	 * Returns at most 10 addresses; null if the geocoder throws IOException, and possibly an empty
	 * list.
	 */
	public static List<Address> getAddress(Activity activity,double latitude,double longitude){

        Geocoder gc = new Geocoder(activity, Locale.getDefault());
        List<Address> address = null;
        //geocoder 객체를 이용하여 위,경도 값으로 현재 주소 얻어 내기
        try {
                address = gc.getFromLocation(latitude, longitude, 10);
        } catch (IOException e) {
                e.printStackTrace();
        }

        return address;
	}
	
}
