package com.ib.chart;

/**
 * Helpers for the paths of the chart files.
 */
public final class ChartPaths {
	private ChartPaths() {
	}

	/** The folder's path ending with the separator, so a file name can follow it. */
	public static String withSeparator(String folder, String separator) {
		return folder.endsWith(separator) ? folder : folder + separator;
	}
}
