/*
 * Orders cache entries by last access time, oldest first; Long.compare cannot overflow the way
 * subtracting timestamps could.
 */
package com.ib.chart.spreadanalyzer.business;

import java.util.Comparator;

final class CacheEntryComparator implements Comparator<CacheEntry> {

	@Override
	public int compare(CacheEntry first, CacheEntry second) {
		return Long.compare(first.getLastAccess(), second.getLastAccess());
	}

}
