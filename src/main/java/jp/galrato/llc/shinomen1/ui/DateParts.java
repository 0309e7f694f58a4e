/*
 * Splits a Date into year, month (1 to 12) and day of month by formatting it with SimpleDateFormat
 * in the default time zone and parsing each result.
 */
package jp.galrato.llc.shinomen1.ui;

import java.text.SimpleDateFormat;
import java.util.Date;

class DateParts {
	int year;
	int month;
	int day;

	public DateParts fromDate(Date date){
		DateParts parts = new DateParts();

		parts.year = Integer.parseInt( new SimpleDateFormat("yyyy").format(date) );
		parts.month = Integer.parseInt( new SimpleDateFormat("M").format(date) );
		parts.day = Integer.parseInt( new SimpleDateFormat("d").format(date) );

		return parts;
	}
};
