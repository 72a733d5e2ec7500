package qlocker.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date formats to choose from. A format is stored as its position in this list.
 */
public final class DateFormats {

	static final String[] PATTERNS = { "EEEE, MMMM d", "EEE, MMM d", "d MMMM yyyy", "MMMM d, yyyy", "dd/MM/yyyy",
			"MM/dd/yyyy", "yyyy-MM-dd" };

	/**
	 * Today's date in each format, in list order.
	 */
	public static String[] getAll(Context context) {
		Date now = new Date();
		String[] all = new String[PATTERNS.length];
		for (int i = 0; i < all.length; i++) {
			all[i] = format(Integer.toString(i), now);
		}
		return all;
	}

	static String format(String position, Date date) {
		return new SimpleDateFormat(PATTERNS[Integer.parseInt(position)], Locale.getDefault()).format(date);
	}
}
