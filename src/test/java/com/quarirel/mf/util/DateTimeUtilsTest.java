/*
 * Robolectric tests for DateTimeUtils. They cover formatting and parsing with default and given
 * patterns, and adding days, months and years to dates or date strings. They also cover weekday
 * names and numbers, day spans, month lengths, and due checks made against the current time. DAY
 * is parsed once, falls on a Tuesday at 09:30, and most expected values derive from it. The due
 * checks build their inputs from now so they hold on any day.
 */
package com.quarirel.mf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilsTest {
	private static final Date DAY = DateTimeUtils.parse("2026-12-15 09:30:00", "yyyy-MM-dd HH:mm:ss");

	private static String ymd(Date date) {
		return DateTimeUtils.format(date, "yyyyMMdd");
	}

	@Test
	public void formatAndParse() {
		// Without a pattern, format gives a dashed year-month-day and formatLong adds the time.
		// formatView puts dashes into a compact eight-digit date, and format(String) takes them
		// out.
		assertEquals("2026-12-15", DateTimeUtils.format(DAY));
		assertEquals("2026-12-15 09:30:00", DateTimeUtils.formatLong(DAY));
		assertEquals("2026-12-15", DateTimeUtils.formatView("20261215"));
		assertEquals("20261215", DateTimeUtils.format("2026-12-15"));
		assertEquals(DateTimeUtils.format(new Date()), DateTimeUtils.today());
		// stamp(String) gives midnight of that day: DAY minus 9.5 hours, or 34200000 ms, since DAY
		// is at 09:30.
		assertEquals(DAY.getTime() - 34200000L, DateTimeUtils.stamp("2026-12-15").getTime());
		assertTrue(Math.abs(DateTimeUtils.stamp().getTime() - DateTimeUtils.date().getTime()) < 1000);
	}

	@Test
	public void unparsableDate() {
		// A string that does not match the pattern parses to null, and formatView turns unreadable
		// input into an empty string.
		assertNull(DateTimeUtils.parse("15-12-2026", "yyyy-MM-dd"));
		assertEquals("", DateTimeUtils.formatView("hello"));
	}

	@Test
	public void dateArithmetic() {
		// Adding 20 days to DAY rolls over both the month and the year. The string overload, which
		// parses the dashed form, gives the same result.
		assertEquals("20270104", ymd(DateTimeUtils.addDays(DAY, 20)));
		assertEquals("20270215", ymd(DateTimeUtils.addMonths(DAY, 2)));
		assertEquals("20270104", ymd(DateTimeUtils.addDays("2026-12-15", 20)));
		assertEquals("20270115", ymd(DateTimeUtils.addMonths("2026-12-15", 1)));
		assertEquals("20271215", ymd(DateTimeUtils.addYears("2026-12-15", 1)));
		// addDate parses the string with the given pattern, then adds the amount to the given
		// Calendar field.
		assertEquals("20261216", ymd(DateTimeUtils.addDate("15.12.2026", "dd.MM.yyyy", Calendar.DATE, 1)));
		// 달력 set은 넘치는 날을 다음 달로 넘긴다: 1월 31일 + 1개월 = 3월 3일
		assertEquals("20250303", ymd(DateTimeUtils.addMonths("2025-01-31", 1)));
		// addDays(int) counts from now, so the span from now to one day ahead is exactly 1.
		assertEquals(1, DateTimeUtils.getDaysBetween(new Date(), DateTimeUtils.addDays(1)));
		assertEquals(ymd(DateTimeUtils.addMonths(new Date(), 1)), ymd(DateTimeUtils.addMonths(1)));
		assertEquals(ymd(DateTimeUtils.addYears(new Date(), 1)), ymd(DateTimeUtils.addYears(1)));
	}

	@Test
	public void weekdays() {
		assertEquals("화", DateTimeUtils.getDayOfTheWeek(DAY));
		assertEquals("금", DateTimeUtils.getDayOfTheWeek(2027, 1, 1));
		// getWeekDay returns a Calendar DAY_OF_WEEK number, 1 for Sunday through 7 for Saturday,
		// compared here against a calendar in the Asia/Tokyo zone.
		assertEquals(Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo")).get(Calendar.DAY_OF_WEEK), DateTimeUtils.getWeekDay());
		assertEquals(DateTimeUtils.getweekstr(DateTimeUtils.getWeekDay()), DateTimeUtils.getWeekDay2());
		assertEquals("일", DateTimeUtils.getweekstr(1));
		// getweekstr maps 1 to Sunday's name, and 8, one past Saturday, gives an empty string.
		assertEquals("", DateTimeUtils.getweekstr(8));
		// getFirstDateOfMonth takes a 1-based month and returns the weekday constant of the
		// month's first day.
		assertEquals(Calendar.TUESDAY, DateTimeUtils.getFirstDateOfMonth(2026, 12));
	}

	@Test
	public void spans() throws Exception {
		assertEquals(20, DateTimeUtils.getDaysBetween(DAY, DateTimeUtils.addDays(DAY, 20)));
		// Order does not matter: putting the later date first still gives 20, while the pattern
		// overload below with the earlier date first gives 3.
		assertEquals(20, DateTimeUtils.getDayDistance("20270104", "20261215"));
		assertEquals(3, DateTimeUtils.getDayDistance("2026.12.15", "2026.12.18", "yyyy.MM.dd"));
		// Unparsable input throws instead of returning a default.
		assertThrows(Exception.class, () -> DateTimeUtils.getDayDistance("x", "20261218"));
		// February of a leap year gives 29, which confirms the month argument is 1-based.
		assertEquals(29, DateTimeUtils.getLastDateOfMonth(2028, 2));
	}

	@Test
	public void dueAndPeriodChecks() throws Exception {
		Date now = new Date();
		String yesterday = ymd(DateTimeUtils.addDays(now, -1));
		String tomorrow = ymd(DateTimeUtils.addDays(now, 1));
		// checkDayLastFlag is true when the date lies within the given number of days before now.
		// One day back passes a 2-day limit, two days back fails a 1-day limit, and null is false.
		assertTrue(DateTimeUtils.checkDayLastFlag(DateTimeUtils.addDays(now, -1), 2));
		assertFalse(DateTimeUtils.checkDayLastFlag(DateTimeUtils.addDays(now, -2), 1));
		assertFalse(DateTimeUtils.checkDayLastFlag(null, 1));
		// getTodayDate is true for a date after now and false for a date before it.
		assertTrue(DateTimeUtils.getTodayDate(DateTimeUtils.addDays(now, 1)));
		assertFalse(DateTimeUtils.getTodayDate(DateTimeUtils.addDays(now, -1)));

		// chkDay takes a compact date string and is true once that day has passed; a four-digit
		// string gives false.
		assertTrue(DateTimeUtils.chkDay(yesterday));
		assertFalse(DateTimeUtils.chkDay(tomorrow));
		assertFalse(DateTimeUtils.chkDay("2026"));
		// chkPlusDay accepts dates up to the given number of days ahead: tomorrow fits a 2-day
		// window, three days ahead does not.
		assertTrue(DateTimeUtils.chkPlusDay(tomorrow, 2));
		assertFalse(DateTimeUtils.chkPlusDay(ymd(DateTimeUtils.addDays(now, 3)), 2));

		// chkBetweenDay is true when now falls between the two compact dates. A range that starts
		// tomorrow fails, and an unparsable start throws.
		assertTrue(DateTimeUtils.chkBetweenDay(yesterday, tomorrow, null));
		assertFalse(DateTimeUtils.chkBetweenDay(tomorrow, ymd(DateTimeUtils.addDays(now, 2)), null));
		assertThrows(Exception.class, () -> DateTimeUtils.chkBetweenDay("x", tomorrow, null));
	}
}
