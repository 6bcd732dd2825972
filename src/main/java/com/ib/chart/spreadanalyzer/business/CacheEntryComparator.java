package com.ib.chart.spreadanalyzer.business;

import java.util.Comparator;

/**
 * Orders entries by last access, oldest first, so the head of a sorted list is the first to be
 * evicted.
 */
final class CacheEntryComparator implements Comparator<CacheEntry> {

	@Override
	public int compare(CacheEntry arg0, CacheEntry arg1) {
		return Long.compare(arg0.getLastAccess(), arg1.getLastAccess());
	}

}
