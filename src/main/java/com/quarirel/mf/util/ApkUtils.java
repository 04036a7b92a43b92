/*
 * Checks whether a package is installed, pulls a package name out of an APK file by scanning the
 * raw bytes of its manifest entry, and opens the system install and uninstall screens through
 * intents. The name search reads the first manifest entry and splits its bytes into two
 * alternating buffers. It then scans each buffer as text for the name lying between the words
 * "manifest" and "application".
 */
package com.quarirel.mf.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 애플리케이션 설치, 삭제 등의 유틸 클래스
 */
public class ApkUtils {

	/**
	 * Each of the two byte buffers holds up to this many bytes, so at most 8191 manifest bytes are
	 * read before the scan stops.
	 */
	private static int bufferSize = 4096;

	/**
	 * packagename전달이 가능 여부 packages => package name,
	 * ex)com.samsung.android.DownloadMgr
	 * 
	 * @param String
	 *            pkgName
	 * @return boolean
	 */
	public static boolean checkInstalledPkg(Context context, String pkgName) {
		boolean bPkgInfo = false;
		PackageManager pm = context.getPackageManager();
		try {
			if (pm != null) {
				ApplicationInfo ai = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
				if (ai != null && ai.packageName.equals(pkgName)) {
					bPkgInfo = true;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		} catch (Exception ex) {
			return false;
		}

		return bPkgInfo;
	}

	/**
	 * APK상의 Package Name을 반환하는 메서드
	 * @param path
	 * @return
	 * @throws IOException
	 */	
	public static String findPackageNameFromAPK(String path) throws IOException {

		FileInputStream fis = new FileInputStream(path);
		ZipInputStream zis = new ZipInputStream(fis);
		ZipEntry zentry = null;

		String packageName = null;

		try {
			while ((zentry = zis.getNextEntry()) != null) {

				String entryName = zentry.getName();

				if (entryName.equalsIgnoreCase("AndroidManifest.xml")) {

					BufferedInputStream is = new  BufferedInputStream(zis);

					int c = 0;
					int toggle = -1;
					byte[] buffer1 = new byte[bufferSize];
					byte[] buffer2 = new byte[bufferSize];

					int cnt1=0;
					int cnt2=0;

					// 짝수/홀수 바이트를 번갈아 두 버퍼에 나누어 담는다
					while((c = is.read()) != -1) {
						// Toggle starts at -1, so ~ makes it 0 for byte 0, -1 for byte 1, and so
						// on. Even-indexed bytes go to buffer1 and odd ones to buffer2, so
						// two-byte characters whose other byte is zero read as contiguous text in
						// one buffer.
						toggle = ~toggle;
						if(toggle == 0) {
							buffer1[cnt1++] = (byte) c;
						} else {
							buffer2[cnt2++] = (byte) c;				
						}

						if(cnt1 == bufferSize || cnt2 == bufferSize) {
							break;
						}
					}

					String str1 = new String(buffer1);
					// An empty but non-null result from buffer1 also ends the search without
					// trying buffer2.
					packageName = findPackageName(str1);

					if(packageName == null) {
						String str2 = new String(buffer2);
						packageName = findPackageName(str2);
					} else {
						break;
					}

					// Only the first entry named AndroidManifest.xml, in any letter case, is
					// examined.
					break;
				}
			}
		} finally {
			// 파일과 zip 스트림을 닫는다
			zis.close();
		}
		return packageName;
	}

	private static String findPackageName(String str){

		String prefix = "manifest";
		String surfix = "application"; 

		boolean s = false;
		boolean e = false;

		int start = str.indexOf(prefix);
		int end = str.indexOf(surfix);

		if(start != -1 && end!= -1) {
			start += prefix.length();
			// Characters outside '.'..'z' just past "manifest" are skipped by advancing start. The
			// first run inside that range ends at the next character outside it, or at
			// "application". E.g. "manifest\0\0com.a.b\0..application" yields "com.a.b", and a
			// buffer with no such run yields an empty string.
			for(int i=start; i<end; i++) {
				e = true;
				char chr = str.charAt(i);
				if(('.' <= chr) && (chr <= 'z')) {
					s = true;
					e = false;
				}

				if(!s) {
					start++;
				}

				if(s && e) {
					end = i;
					break;
				}
			}

			return str.substring(start, end);
		}
		return null;
	}

	/**
	 * 애플리케이션 설치 함 수
	 * @param : Context
	 * @param : filename
	 * @return : 
	 */
	public static void installPackage(Context context, File filename) {
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setDataAndType(Uri.fromFile(filename), "application/vnd.android.package-archive");
		context.startActivity(installIntent);
	}

	/**
	 * 애플리케이션 삭제 함수
	 * @param : packageName
	 * @return : 
	 */
	public static void uninstallPackage(Context context, String packageName) {
		Uri packageURI = Uri.parse("package:" + packageName);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		context.startActivity(uninstallIntent);
	}
}
