package com.quarirel.mf.util;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 키패드 입출력 유틸
 */
public class InputMethodUtils {

	/*
	 * 키팻 보이기
	 * @param : Context
	 * @param : editText
	 * @return : 
	 */
	public static void showIME(Context context, EditText editText){

		InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	    // SHOW_IMPLICIT is only a hint, and the system may not show the keypad.
	    mInputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 키패드 딜레이 처리
	 * @param : Context
	 * @param : editText
	 * @return : 
	 */
	public static void showDeleyIME(final Context context, final EditText editText){

		// 강제로 키패드 보이기
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {

            	// Runs 200 ms later on the Looper of the calling thread, which therefore needs
            	// one. Focus is requested first so the keypad attaches to this field.
            	editText.requestFocus();
                InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(editText, 0);
            }
        }, 200);
	}

	/**
	 * 키패드 감추기
	 * @param : Context
	 * @param : editText
	 * @return : 
	 */
	public static void hideIME(Context context, EditText editText){

		InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	    // Hides via the field's window token, so the field must be attached to a window.
	    mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
