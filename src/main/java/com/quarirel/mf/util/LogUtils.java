package com.quarirel.mf.util;

import android.util.Log;

/**
 * 로그 유틸 클래스
 */
public class LogUtils {
	/**
	 * A compile-time constant, so false removes every log call below. As written, all levels are
	 * always logged.
	 */
	private static final boolean B_DEBUG = true;
	
	/**
	 * 로그로 출력할 메시지 문자열을 만들어주는 함수
	 * @param message : 로그를 출력할 메시지
	 * @return 
	 */
	private static String createMessage(String message) {
		// Returns the message unchanged. A null message is appended as the text "null".
		StringBuffer msgBuf = new StringBuffer();
		msgBuf.append(message);
		return msgBuf.toString();
	}

	/**
	 * 에러 메시지 함수
	 * @param tag
	 * @param message
	 * @return
	 */
	public static void error(String tag, String message) {
		if(B_DEBUG){
			Log.e(tag, createMessage(message));
		}
	}
	
	/**
	 * 디버그 메시지 함수
	 * @param tag
	 * @param message
	 * @return
	 */
	public static void debug(String tag, String message) {
		if(B_DEBUG){
			Log.d(tag, createMessage(message));
		}
	}
	
	/**
	 * 정보 타입 메시지 함수
	 * @param tag
	 * @param message
	 * @return
	 */
	public static void info(String tag, String message) {
		if(B_DEBUG){
			Log.i(tag, createMessage(message));
		}
	}
	
	/**
	 * 모든 로그타입 메시지 함수
	 * @param tag
	 * @param message
	 * @return
	 */
	public static void verbose(String tag, String message) {
		if(B_DEBUG){
			Log.v(tag, createMessage(message));
		}
	}

	/**
	 * 경고 타입 메시지 함수
	 * @param tag
	 * @param message
	 * @return
	 */
	public static void warning(String tag, String message) {
		if(B_DEBUG){
			Log.w(tag, createMessage(message));
		}
	}
}
