package com.quarirel.mf.util;

import android.content.Context;
import android.text.ClipboardManager;

/**
 * 클립보드 유틸 
 */
public class ClipboardUtils {

	/**
	 * 클립보드 복사 기능
	 * @param : Context
	 * @param : sText
	 * @return :
	 */
	@SuppressWarnings("deprecation")
	public static void copy(Context context, String sText){

		// Uses the android.text clipboard, hence the deprecation suppression. Replaces any
		// existing clipboard text.
		ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	    mClipboardManager.setText(sText);
	}

	/**
	 * 클립보드 컨텐츠 체크
	 * @param : Context
	 * @return :
	 */
	@SuppressWarnings("deprecation")
	public static boolean isExist(Context context){

		ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (mClipboardManager.hasText()){
			return true;	
		}
		
		return false;
	}
	
	/**
	 * 클립보드 데이타 추출
	 * @param : Context
	 * @return : 클립보드내 데이쳐
	 */
	@SuppressWarnings("deprecation")
	public static String paste(Context context ){

		String strClipText="";
		
		ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

		if (mClipboardManager.hasText()){
			// Returns "" when the clipboard holds no text, never null from this path.
			strClipText = mClipboardManager.getText().toString();
		}
		
		return strClipText;
	}

}
