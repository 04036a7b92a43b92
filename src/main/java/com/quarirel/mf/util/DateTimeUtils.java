package com.quarirel.mf.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * DateFormat에 따른 유틸 클래스
 */
public class DateTimeUtils {

	/**
	 * View
	 * @param date Date
	 * @param pattern String 패턴
	 * @return date
	 */
	public static String format(Date date, String pattern) {
		// A null date gives "" rather than an exception, and every format overload inherits this.
		if (date == null)
			return "";

		// A new formatter per call means no shared formatter state between threads. It uses the
		// default locale and time zone.
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);

		return formatter.format(date);
	}
	    
	/**
	 * date가 무슨요일인지 알려준다.
	 * @param date Date
	 * @return 한글 요일 String
	 */	    
	public static String getDayOfTheWeek(Date date) {
	     
	    // With the Korean locale, "E" yields the short Korean weekday name.
	    SimpleDateFormat sdf = new SimpleDateFormat("E", Locale.KOREA);
	     
	    return sdf.format(date);
	}  
	    
	/**
	 * date가 무슨요일인지 알려준다.
	 * @param year
	 * @param month
	 * @param date
	 * @return date
	 */
	public static String getDayOfTheWeek(int year, int month, int date) {
	     
	    // month is 1-based here: 3 becomes Calendar index 2 (March).
	    GregorianCalendar gc = new GregorianCalendar(year, month-1, date);
	    SimpleDateFormat sdf = new SimpleDateFormat("E", Locale.KOREA);
	     
	    return sdf.format(gc.getTime());
	}
	
	/**
	 * Date를 yyyy-MM-dd 형태로 화면에 보여준다. 
	 * @param date Date
	 * @return "yyyy-MM-dd" 형태로 변경 String
	 */
	public static String format(Date date) {
	    return format(date, "yyyy-MM-dd");
	}

	/**
	 * Date를 yyyy-MM-dd HH:mm:ss 형태로 화면에 보여준다. 
	 * @param date Date
	 * @return "yyyy-MM-dd HH:mm:ss" 형태로 변경 String
	 */
	public static String formatLong(Date date) {
	    return format(date, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 날짜 형태 변경
	 * @param datestr String
	 * @return "yyyyMMdd"에서 "yyyy-MM-dd" 형태로 변경 String
	 */
	public static String formatView(String datestr) {
	    return format(datestr, "yyyyMMdd", "yyyy-MM-dd");
	}

	/**
	 * 날짜 형태 변경
	 * @param datestr String
	 * @return "yyyy-MM-dd"에서 "yyyyMMdd" 형태로 변경 String
	 */
	public static String format(String datestr) {
	    return format(datestr, "yyyy-MM-dd", "yyyyMMdd");
	}

	/**
	 * 날짜 포맷 변경
	 * @param datestr String
	 * @return 년,월,일,시,분,초 변환된 형태의 String
	 */
	public static String format(String datestr, String fromPattern, String toPattern) {
	    // Unparsable input makes parse return null, and format turns null into "", so a bad string
	    // comes back as "".
	    return format(parse(datestr, fromPattern), toPattern);
	}

	/**
	 * View Today pattern format
	 * @param pattern String
	 * @return pattern 변경된 Date 형태의 String
	 */
	public static String today(String pattern) {
	    return format(new Date(), pattern);
	}

	/**
	 * View Today 얻기
	 * @return pattern 변경된 Date 형태의 String
	 */
	public static String today() {
	    return today("yyyy-MM-dd");
	}

	/**
	 * pattern에 해당하는 날짜 파싱 유무에 따른 date 리턴
	 * @param str String 문자열
	 * @param pattern pattern
	 * @return date
	 */
	@SuppressWarnings("deprecation")
	public static Date parse(String str, String pattern) {
	    Date date = null;

	    // Null input or pattern, a parse failure, or a string that does not format back to itself
	    // gives null.
	    if (str == null)
	        return date;

	    if (pattern == null)
	        return date;

	    SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.KOREA);

	    try {
	        date = formatter.parse(str);
	    } catch (ParseException e) {
	    	e.printStackTrace();
	        return date;
	    } catch (android.net.ParseException ex) {
	        return date;
	    }

	    if (!format(date, pattern).equals(str)) {
	        return null;
	    }

	    return date;
	}

	/**
	 * 날짜 변환
	 * @param date Date
	 * @param when int
	 * @param add int
	 * @return cal.getTime;
	 */
	public static Date addDate(Date date, int when, int add) {
	    Calendar cal = Calendar.getInstance(Locale.KOREA);
	    cal.setTime(date);

	    // set() on the lenient calendar rolls overflow forward instead of clamping like add().
	    // Example: the 31st of January plus 1 month becomes "February 31", which is March 3, or
	    // March 2 in a leap year. date must not be null.
	    cal.set(when, cal.get(when) + add);

	    return cal.getTime();
	}

	/**
	 * 날짜 변환
	 * @param date Date
	 * @param add int
	 * @return addDate;
	 */
	public static Date addDays(Date date, int add) {
	    return addDate(date, Calendar.DATE, add);
	}

	/**
	 * 날짜 변환
	 * @param date Date
	 * @param add int
	 * @return addDate;
	 */
	public static Date addMonths(Date date, int add) {
	    return addDate(date, Calendar.MONTH, add);
	}

	/**
	 * 날짜 변환
	 * @param date Date
	 * @param add int
	 * @return addDate;
	 */
	public static Date addYears(Date date, int add) {
	    return addDate(date, Calendar.YEAR, add);
	}

	/**
	 * 현재 시간 구하기
	 * @return new Date();
	 */
	public static Date date() {
		return new Date();
	}

	/**
	 * 날짜 변환
	 * @param when int
	 * @param add int
	 * @return addDate;
	 */
	public static Date addDate(int when, int add) {
	    Calendar cal = Calendar.getInstance(Locale.KOREA);
	    cal.setTime(date());

	    cal.set(when, cal.get(when) + add);

	    return cal.getTime();
	}

	/**
	 * 날짜 변환
	 * @param add int
	 * @return addDate;
	 */
	public static Date addDays(int add) {
	    return addDate(Calendar.DATE, add);
	}

	/**
	 * 날짜 변환
	 * @param add int
	 * @return addDate;
	 */
	public static Date addMonths(int add) {
	    return addDate(Calendar.MONTH, add);
	}

	/**
	 * 년 변환
	 * @param add int
	 * @return addDate;
	 */
	public static Date addYears(int add) {
	    return addDate(Calendar.YEAR, add);
	}

	/**
	 * 타임스템프 구하기
	 * @return date().getTime()
	 */
	public static Timestamp stamp() {
		// Current instant as a Timestamp.
		return new Timestamp(date().getTime());
	}

	/**
	 * 타임스템프 구하기
	 * @param datestr String
	 * @return "yyyy-MM-dd" 문자열 리턴
	 */
	public static Timestamp stamp(String datestr) {
	   return stamp(datestr, "yyyy-MM-dd");
	}

	/**
	 * 타임스템프 구하기
	 * @param datestr String
	 * @param pattern String
	 * @return 파싱 문자열 리턴
	 */
	public static Timestamp stamp(String datestr, String pattern) {
	    // parse returns null for null or unparsable input, so this then throws
	    // NullPointerException.
	    return new Timestamp(parse(datestr, pattern).getTime());
	}

	/**
	 * 기준날짜 구하기
	 * @param strdate String
	 * @param when입력된 기준 날짜
	 * @param add 증가할 날짜
	 * @return addDate(stamp(strdate), when, add);
	 */
	public static Date addDate(String strdate, int when, int add) {
	    // strdate must be in yyyy-MM-dd form.
	    return addDate(stamp(strdate), when, add);
	}

	/**
	 * 기준날짜로 부터 일 수 구하기
	 * @param strdate String
	 * @param add 일수
	 * @return addDate(strdate, Calendar.DATE, add);
	 */
	public static Date addDays(String strdate, int add) {
	    return addDate(strdate, Calendar.DATE, add);
	}

	/**
	 * 기준날짜로 부터 월 수 구하기
	 * @param strdate String
	 * @param add 일수
	 * @return addDate(strdate, Calendar.MONTH, add);
	 */
	public static Date addMonths(String strdate, int add) {
	    return addDate(strdate, Calendar.MONTH, add);
	}

	/**
	 * 기준날짜로 부터 년 수 구하기
	 * @param strdate String
	 * @param add 일수
	 * @return addDate(strdate, Calendar.YEAR, add);
	 */
	public static Date addYears(String strdate, int add) {
	    return addDate(strdate, Calendar.YEAR, add);
	}

	/**
	 * 문자열, pattern에 따른 일자 구하기
	 * @param strdate String
	 * @param pattern 패턴
	 * @param when 년,월,일
	 * @param add 일수
	 * @return addDate(strdate, when, add);
	 */
	public static Date addDate(String strdate, String pattern, int when, int add) {
	    return addDate(stamp(strdate, pattern), when, add);
	}

	/**
	 * 날짜 비교
	 * @param Date date 날짜 형태
	 * @param days 비교 날짜
	 * @return true
	 */
	public static boolean checkDayLastFlag(Date date, int days) {

		// True while date plus days is still now or later. A null date gives false.
		if (date == null)
			return false;

		java.util.Date datenow = new Date();
		Date dateadd = addDays(date, days);

		if (dateadd.getTime() >= datenow.getTime())
			return true;

		return false;
	}

	/**
	 * 현재날짜 비교
	 * @param Date date 날짜 형태
	 * @return true
	 */
	public static boolean getTodayDate(Date date) {
		if (date == null)
			return false;

		java.util.Date datenow = new Date();

		// Compares instants, not calendar days, so any earlier time today gives false.
		if (date.getTime() >= datenow.getTime())
			return true;

		return false;
	}

	/**
	 * MultiDay 구하기
	 * @param fromDate Date 날짜형태
	 * @param toDate 비교 날짜
	 * @return 두 날짜 사이의 일 수
	 */
	public static int getDaysBetween(Date fromDate, Date toDate) {
		// in milliseconds
		long diff = toDate.getTime() - fromDate.getTime();
		// Multiday
		return (int) (diff / (24 * 60 * 60 * 1000));
	}

	/**
	 * 만기일 까지 유무 체크
	 * @param dayStr 만기일
	 * @return flag false
	 */
	public static boolean chkDay(String dayStr) {
		// Reads only the first 8 characters as yyyyMMdd. A shorter or non-numeric string is
		// caught, and the result stays false.
		boolean flag = false;

		// 국가와 언어를 읽는다.
		Locale lc = new Locale("Locale.KOREAN", "Locale.KOREA");

		// 타임존 설정
		TimeZone mySTZ = TimeZone.getTimeZone("JST");

		Calendar today = Calendar.getInstance(mySTZ, lc);
		Calendar dueday = Calendar.getInstance();

		try {
			// 인자 잘못된 일시
			dueday.set(Calendar.YEAR, Integer.parseInt(dayStr.substring(0, 4)));

			dueday.set(Calendar.MONTH,
					Integer.parseInt(dayStr.substring(4, 6)) - 1); // 0 = January

			dueday.set(Calendar.DAY_OF_MONTH,
					Integer.parseInt(dayStr.substring(6, 8)));

			// 오늘날짜와 만료일 비교
			Date toDate = today.getTime();
			// dueday keeps the current clock time, and only the instant is compared. today is
			// created first, so on the due day itself the result is false; it is true from the
			// next day on.
			Date dueDate = dueday.getTime();

			int compare = toDate.compareTo(dueDate);
			if (compare > 0) {
				flag = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return flag;
	}

	/**
	 * 만기일 플러스 구하기
	 * @param dayStr 만기일
	 * @param days 비교 날짜
	 * @return flag false
	 */
	public static boolean chkPlusDay(String dayStr, int days) {
		boolean flag = false;

		// 국가와 언어를 읽는다.
		Locale lc = new Locale("Locale.KOREAN", "Locale.KOREA");

		// 타임존 설정
		TimeZone mySTZ = TimeZone.getTimeZone("JST");

		Calendar today = Calendar.getInstance(mySTZ, lc);
		Calendar dueday = Calendar.getInstance();

		try {
			// 인자 잘못된 일시
			dueday.set(Calendar.YEAR, Integer.parseInt(dayStr.substring(0, 4)));

			dueday.set(Calendar.MONTH,
					Integer.parseInt(dayStr.substring(4, 6)) - 1); // 0 = January

			dueday.set(Calendar.DAY_OF_MONTH,
					Integer.parseInt(dayStr.substring(6, 8)));

			// Shifts "now" before comparing. Example: days = 3 is true once now plus 3 days passes
			// the due day at the same clock time.
			today.add(Calendar.DATE, days);
			// 오늘날짜와 만료일 비교
			Date toDate = today.getTime();

			Date dueDate = dueday.getTime();

			int compare = toDate.compareTo(dueDate);
			if (compare > 0) {
				flag = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return flag;
	}

	/**
	 * 오늘 요일 구하기
	 * return day
	 */
	public static int getWeekDay() {
		// 국가와 언어를 읽는다.
		Locale lc = new Locale("Locale.KOREAN", "Locale.KOREA");

		// 타임존 설정
		TimeZone mySTZ = TimeZone.getTimeZone("JST");

		Calendar today = Calendar.getInstance(mySTZ, lc);

		// Returns Calendar constants, 1 = Sunday to 7 = Saturday. The weekday comes from the zone
		// returned for "JST", which can differ from the device zone near midnight.
		int day = today.get(Calendar.DAY_OF_WEEK);

		return day;
	}

	/**
	 * 오늘 요일 구하기 (String)
	 * return day
	 */
	public static String getWeekDay2() {
		// 국가와 언어를 읽는다.
		Locale lc = new Locale("Locale.KOREAN", "Locale.KOREA");

		// 타임존 설정
		TimeZone mySTZ = TimeZone.getTimeZone("JST");

		Calendar today = Calendar.getInstance(mySTZ, lc);

		int day = today.get(Calendar.DAY_OF_WEEK);

		return getweekstr(day);
	}

	/**
	 * 요일 번호에 해당하는 한글 요일 구하기
	 * @param pIntDay 요일 번호 (1 = 일요일)
	 * @return 요일 문자열
	 */
	public static String getweekstr(int pIntDay) {
		String str = "";
		
		// Values outside 1..7 give "".
		if (pIntDay == 1) {
			str = "일";
		} else if (pIntDay == 2) {
			str = "월";
		} else if (pIntDay == 3) {
			str = "화";
		} else if (pIntDay == 4) {
			str = "수";
		} else if (pIntDay == 5) {
			str = "목";
		} else if (pIntDay == 6) {
			str = "금";
		} else if (pIntDay == 7) {
			str = "토";
		}

		return str;
	}
	
	/**
	 * 두시간 간의 날짜차이 구하기
	 * @return 두 날짜 사이의 일 수
	 */
	public static long getDayDistance(String startDate, String endDate) throws Exception {
		return getDayDistance(startDate , endDate , null); 
	}
	
	public static long getDayDistance(String startDate, String endDate , String format) throws Exception {

		// A null format defaults to yyyyMMdd.
		if ( format == null )
			format = "yyyyMMdd";
		
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		
		long day2day = 0L ;
		
		try {
			Date sDate = sdf.parse(startDate);
			Date eDate = sdf.parse(endDate);
	
			// Integer division drops partial days. A 23-hour span counts as 0. The sign is removed
			// below, so argument order does not matter.
			day2day = (eDate.getTime() - sDate.getTime()) / (24 * 60 * 60 * 1000);
		} catch ( Exception e )
		{
			// Any parse failure, including null input, is rethrown as this generic exception
			// without the original cause.
			throw new Exception ("wrong format string");	
		} 
		return Math.abs(day2day);
	
	}
	
	/**
	 * 특정 년 과 월의 마지막 일 구하기
	 * @param year 년
	 * @param month 월
	 * @return  int lastDate;
	 */
	public static int getLastDateOfMonth(int year, int month) {
		
		Calendar lastday = Calendar.getInstance();
		// The day is set to 1 first so that today's day-of-month cannot roll into the next month.
		// Example: a current day of 31 with month 2 would otherwise become March. Month 2 yields
		// 28 or 29.
		lastday.set(year, month-1, 1);
		int lastDate = lastday.getActualMaximum(Calendar.DATE);
		
		return lastDate;
	}
	
	/**
	 * 특정 년 과 월의 1일의 요일을 구함
	 * @param year 년
	 * @param month 월
	 * @return  int day;
	 */
	public static int getFirstDateOfMonth(int year, int month) {
		
		Calendar firstDate = Calendar.getInstance();
		firstDate.set(year, month-1, 1);
		// 1 = Sunday to 7 = Saturday.
		int day  = firstDate.get(Calendar.DAY_OF_WEEK);

		return day;
	}
	
	/**
	 * 현재날짜가 특정 기간안에 있는지 체크, format 은 데이터 포멧
	 * @param startDate
	 * @param endDate
	 * @param format 
	 * @return 
	 */
	public static boolean chkBetweenDay(String startDate, String endDate , String format ) throws Exception {
		
		if ( format == null )
			format = "yyyyMMdd";
		
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		
		Date toDay = new Date();
		
		try {
			Date sDate = sdf.parse(startDate);
			Date eDate = sdf.parse(endDate);
			
			// Both bounds are exclusive. With yyyyMMdd the end parses to midnight at the start of
			// that day, so the end day itself is outside the range.
			if ( (toDay.after(sDate)  == true) && ( toDay.before(eDate) ==true ))
				return true ;
			else
				return false ;
			
		} catch ( Exception e )
		{
			throw new Exception ("wrong format string");	
		} 
	}
	
}
