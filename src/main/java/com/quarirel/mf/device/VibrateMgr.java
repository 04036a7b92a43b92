package com.quarirel.mf.device;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibrateMgr {

	//진동을 위한 객체이다.
	static Vibrator vb;

	//이것은 진동을 실행하는 함수들이다
	//주어진 시간이 10000을 넘으면 10000 단위로 나누어 패턴으로 진동시킨다.
	public static void vibrate(Activity activity , int time){
			 vb = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
		if(time>10000){
			Boolean decimelCheck = false;
			String repeat = String.valueOf(time/10000.0);
			decimelCheck = repeat.contains(".");

			if(decimelCheck)
			{
				int decimelPosition = repeat.indexOf('.');

				// Each whole 10000 ms chunk takes a 0 ms pause plus a 10000 ms pulse; the extra
				// pair holds the remainder.
				long[] pattern = new long[Integer.parseInt(repeat.substring(0, decimelPosition))*2+2];
				int x = 0;
				int y = 1;
				for(int i = 0; i<Integer.parseInt(repeat.substring(0, decimelPosition)); i++){
					pattern[x] = 0;
					pattern[y] = 10000;
					x=x+2;
					y=y+2; 
				}
				pattern[x]=0;
				pattern[y]=time % 10000;
				
				vb.vibrate(pattern,-1);

			}//end if
			else
			{
				long[] pattern = new long[Integer.parseInt(repeat)*2];
				int x = 0;
				int y = 1;
				for(int i = 0; i<Integer.parseInt(repeat); i++){
					pattern[x] = 0;
					pattern[y] = 10000;
					x=x+2;
					y=y+2; 
				}
				vb.vibrate(pattern,-1);
			}//end else
		}//end if	
		else
		{
		    vb.vibrate(time);//10000 이하면 한번에 진동한다.
		}
	}

	// 시간의 특성을 주어 주는것이다. 패턴들을 사용할수 있게 하였다.
	public static void vibrate(Activity activity, int index,long[] pattern){//index는 반복을 시작할 패턴 위치이며 -1이면 반복하지 않는다.

		vb = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);

		vb.vibrate(pattern, index);

	}

	//진동 멈춤을 위한 것이다.
	public static void cancelVibration(){
		// Acts on the Vibrator stored by an earlier vibrate call; before any such call vb is null.
		vb.cancel();
	}
}
