/*
 * Wraps the system audio and vibrator services: it reads and sets the ringer mode, steps the media
 * volume, and gives a notification cue that depends on the ringer mode. notiSoundPlay checks the
 * mode on each call. In normal mode it plays the default notification sound one second later, and
 * in vibrate mode it vibrates for 500 ms; silent mode gives nothing. The static notiRingtone is
 * shared across calls, so a sound that is still playing is not started again. Because new
 * Handler() is bound to the calling thread's Looper, these calls need a thread with a Looper, such
 * as the main thread.
 */
package com.quarirel.mf.device;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;

public class SoundMgr {
	//상수 값을 만들어 놓은것이다.
	public static int RINGER_MODE_SILENT = 0;
	public static int RINGER_MODE_VIBRATE = 1;
	public static int RINGER_MODE_NORMAL = 2;

	private static Vibrator vibe;//진동 객체를 만들주는 놈이다.
	private static Uri defaultNotiUri;//노티피케이션을 위한객체이다.
	private static Ringtone notiRingtone;//마지막으로 울린 벨소리 객체이다.

		//현재 폰의 모드를 가져오는 메소드이다.
		public static int getRingMode(Context context){
			// If the service reports a mode outside the three cases, the result stays NORMAL.
			int mode = RINGER_MODE_NORMAL;
			AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE); 
			switch(mgr.getRingerMode()){
				//사일런트상태
				case AudioManager.RINGER_MODE_SILENT : 
					mode = RINGER_MODE_SILENT;
					break;
				//진동상태
				case AudioManager.RINGER_MODE_VIBRATE : 
					mode = RINGER_MODE_VIBRATE;
					break;
				//일반상태
				case AudioManager.RINGER_MODE_NORMAL : 	
					mode = RINGER_MODE_NORMAL;
			}
			return mode;
		}

		//가져와서 노티를 실행하는 메소드이다.
		public static void notiSoundPlay(final Context context){
			Handler mHandler = new Handler(); 
			AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE); 
				
				if(audioManager.getRingerMode()==AudioManager.RINGER_MODE_NORMAL){//일반상태이다면
					// The URI is read now, but the ringtone is built from it inside the delayed
					// task one second later.
					defaultNotiUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);//노티피케이션의 기본 주소를 얻어와서 Uri에 담는다.
					mHandler.postDelayed(new Runnable() { //딜레이후 실행될수 있게 만들어준다.
	                    @Override 
	                    public void run() { 
	                    	// If an earlier call's ringtone is still playing, this call plays
	                    	// nothing, so repeated notices never overlap.
	                    	if(notiRingtone == null || !notiRingtone.isPlaying()){//실행중이 아니라면
	                    		notiRingtone = RingtoneManager.getRingtone(context, defaultNotiUri);
	                    		notiRingtone.play();//벨소리를 울린다.
	                    	}
	                    } 
					}, 1000);
				}
				else if(audioManager.getRingerMode()==AudioManager.RINGER_MODE_VIBRATE){//진동이라면
					// Unlike the sound branch, the vibration is posted with no delay.
					vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE); 
					mHandler.post(new Runnable() { 
	                    @Override 
	                    public void run() {
	                    	vibe.vibrate(500); 
	                    } 
					});
				}
		}

		//사운드값들을 바꾸어주는 것이다.
		public static void setRingMode(Context context, int mode){
			
			AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);//오디오매니저 객체를 생성한다.
			
			// The mode goes to AudioManager unchanged, so either this class's constants or
			// AudioManager's can be used.
			mgr.setRingerMode(mode);//벨소리를 바꾸어준다.
		}

		//볼륨 다운버튼
		public static void volumeDown(Context context){
			AudioManager mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE); 
			// Moves the music stream by one step, and FLAG_SHOW_UI shows the system volume panel.
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI); 
		}

		//볼륨 업 버튼
		public static void volumeUp(Context context){
			AudioManager mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE); 
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI); 
		}
}
