/*
 * Robolectric tests for ApkUtils covering three tasks. They check whether a package is installed,
 * read the package name from an APK's manifest entry, and launch the install and uninstall
 * screens. The apk helper writes a zip with a dummy classes.dex and an entry of length-prefixed
 * UTF-16LE strings after padding bytes, so the name lookup can be tested without a compiled
 * manifest.
 */
package com.quarirel.mf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ApkUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// 바이너리 매니페스트의 문자열 풀처럼 UTF-16LE 문자열(길이 접두, 0 종료)을 padding 바이트 뒤에 담은 APK를 만든다
	private String apk(String entry, int padding, String... strings) throws Exception {
		ByteArrayOutputStream pool = new ByteArrayOutputStream();
		// The padding moves where the strings start, so a test can place them at an odd byte
		// offset.
		pool.write(new byte[padding]);
		for (String s : strings) {
			// The prefix is the character count in one byte followed by a zero high byte, which
			// holds only for strings shorter than 256 characters.
			pool.write(new byte[]{(byte) s.length(), 0});
			pool.write(s.getBytes(StandardCharsets.UTF_16LE));
			pool.write(new byte[]{0, 0});
		}
		File file = tmp.newFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			zip.putNextEntry(new ZipEntry("classes.dex"));
			zip.write(new byte[]{1, 2, 3});
			zip.putNextEntry(new ZipEntry(entry));
			zip.write(pool.toByteArray());
		}
		return file.getPath();
	}

	@Test
	public void checkInstalledPkg() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertTrue(ApkUtils.checkInstalledPkg(activity, activity.getPackageName()));
		assertFalse(ApkUtils.checkInstalledPkg(activity, "com.example.none"));
	}

	@Test
	public void packageNameFromManifest() throws Exception {
		// Eight bytes of padding keep every string at an even offset.
		String path = apk("AndroidManifest.xml", 8, "manifest", "com.example.hello", "application");
		assertEquals("com.example.hello", ApkUtils.findPackageNameFromAPK(path));
		// 읽고 나면 APK 파일을 연 핸들이 남지 않는다
		for (File fd : new File("/proc/self/fd").listFiles()) {
			// Canonical paths are compared because the entries under /proc/self/fd are symlinks to
			// the open files.
			assertNotEquals(new File(path).getCanonicalPath(), fd.getCanonicalPath());
		}
		// 홀수 위치에 놓인 문자열은 두 번째 버퍼에서 찾는다
		assertEquals("com.example.odd", ApkUtils.findPackageNameFromAPK(apk("AndroidManifest.xml", 1, "manifest", "com.example.odd", "application")));
		// Only the top-level AndroidManifest.xml entry is read; the same content under res/ yields
		// null.
		assertNull(ApkUtils.findPackageNameFromAPK(apk("res/AndroidManifest.xml", 8, "manifest", "com.example.hello", "application")));
	}

	@Test
	public void installAndUninstallScreens() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// The file does not need to exist; only its URI goes into the intent.
		File file = new File("/sdcard/hello.apk");
		ApkUtils.installPackage(activity, file);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		// Install is a VIEW intent on a file URI with the APK MIME type.
		assertEquals("application/vnd.android.package-archive", install.getType());

		ApkUtils.uninstallPackage(activity, "com.example.hello");
		Intent delete = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		// Uninstall uses ACTION_DELETE on a package: URI.
		assertEquals("package:com.example.hello", delete.getDataString());
	}
}
