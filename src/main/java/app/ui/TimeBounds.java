/*
 * Exposes the LocalTime and LocalDate limits: the void methods only read a bound and discard it,
 * while the epoch-day methods return the day counts of LocalDate.MIN and MAX.
 */
package app.ui;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalTime;

/**
 * Reads the java.time bounds; the void methods have no further effect.
 */
public abstract class TimeBounds {
	// LocalTime

	public static void localTimeMin() {
		LocalTime min = LocalTime.MIN;
	}

	public static void localTimeMax() {
		LocalTime max = LocalTime.MAX;
	}

	// LocalDate

	public static void localDateMin() {
		LocalDate min = LocalDate.MIN;
	}

	public static void localDateMax() {
		LocalDate max = LocalDate.MAX;
	}

	public static void noOp() {
	}

	public static long minEpochDay() {
		// Negative, because MIN lies before epoch day zero.
		return LocalDate.MIN.toEpochDay();
	}

	public static long maxEpochDay() {
		return LocalDate.MAX.toEpochDay();
	}

	/**
	 * Builds the exception without throwing it, so the caller chooses whether to throw.
	 */
	public static DateTimeException newDateTimeException(String message) {
		return new DateTimeException(message);
	}
}
