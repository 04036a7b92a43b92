package com.quarirel.mf.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 관련 App을 설치후에 저장하고 setting 하고 뽑아내는 기능
 * 
 */
public class PreferenceUtils {

	/**
	 * Both fields are static, so every instance, including ones made with the public constructor,
	 * shares one preferences object.
	 */
	private static PreferenceUtils m_oPrefManager;
	private static SharedPreferences m_oPref;

	public PreferenceUtils(Context context)
	{
		// Only the first context opens the private preferences file; later contexts are ignored.
		if(m_oPref == null)
			m_oPref = context.getSharedPreferences("KolonPref",Context.MODE_PRIVATE);	
	}

	/**
	 * 환결설정값 메시지 싱글톤 객채 생성
	 */
	public static PreferenceUtils getInstance(Context context)
	{
		if(m_oPrefManager == null)
		{
			m_oPrefManager = new PreferenceUtils(context);
		}

		return m_oPrefManager;
	}

	/**
	 * 환경설정값 얻어오기
	 * @param key
	 */
	public String getShareValue(String key)
	{
		try
		{
			if(m_oPref == null){
				return "";
			}

			// A missing key gives null, not "". "" is returned only when the preferences are
			// unavailable or a read fails.
			String str = m_oPref.getString(key, null);
			return str;

		} catch(Exception e) {}
		return "";
	}
	
	/**
	 * 환경설정값 얻어오기 - 값이 없을 경우 기본값 넣은걸 리턴
	 * @param key
	 */
	public String getShareValue(String key, String value)
	{
		try
		{
			if(m_oPref == null){
				// Returns "", not the given default, when the preferences are unavailable.
				return "";
			}

			String str= m_oPref.getString(key, value);
			return str;

		}catch(Exception e) {}
		return "";
	}

	/**
	 * 환경설정값 초기화(삭제)
	 */
	public void initShareValue()
	{
		try
		{
			// commit writes synchronously on the calling thread. If no instance was ever
			// constructed, m_oPref is null and the failure is silently swallowed.
			SharedPreferences.Editor localEditor =  m_oPref.edit();
			localEditor.clear();
			localEditor.commit();
		} 
		catch(Exception e) {}
	}
	
	/**
	 * 환경설정값 삭제
	 */
	public void removeSharedValue(String key) {
		try
		{
			SharedPreferences.Editor localEditor =  m_oPref.edit();
			localEditor.remove(key);
			localEditor.commit();
		} 
		catch(Exception e) {}
	}

	/**
	 * 환경설정값 적용
	 * @param key
	 * @param value
	 */
	public void setShareValue(String key, String value)
	{
		try{
			SharedPreferences.Editor localEditor =  m_oPref.edit();
			// A null key writes nothing. A null value removes the key.
			if(key != null)
			{
				localEditor.putString(key, value);
				localEditor.commit();
			}
		} 
		catch(Exception e) {}
	}
	
}
