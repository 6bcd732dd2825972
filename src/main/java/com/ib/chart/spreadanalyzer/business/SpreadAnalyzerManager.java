package com.ib.chart.spreadanalyzer.business;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import jclient.Article;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;

import com.ib.chart.spreadanalyzer.SpreadQuote;

/**
 * Thread safe cache of SpreadQuote holders indexed by conID. In case a conID is not in the
 * map when get method is called, it will create and put a new SpreadQuote in the map and
 * return it.
 * Also implements cleaning of holders that have not been used for longer than MAX_AGE_MILLIS.
 */
public class SpreadAnalyzerManager {

	/**
	 * Keyed by contract id. Every method that touches the map is synchronized, so the plain
	 * HashMap is only used under this object's lock.
	 */
	private final Map<Integer, SpreadQuote> holders;

	/*
	 * Holders whose time stamp is older than MAX_AGE_MILLIS are removed as obsolete.
	 */
	private static final long MAX_AGE_MILLIS = 5 * 60 * 1000;

	public SpreadAnalyzerManager() {

		holders = new HashMap<>();
	}

	/*
	 * Try to get the holder from map by its key ConId, if not found - create it.
	 */
	public synchronized SpreadQuote getOrCreate( final Article ec) {
		// A null article gets a fresh SpreadQuote that is never stored, so each such call returns
		// a new, uncached instance.
		if ( Article.isNull( ec) ) {
			ChartUtils.logWarning( "request EC is null ");
			return new SpreadQuote( ec);
		}

		SpreadQuote holder = holders.get( ec.getConId() );
		if ( holder == null) {
			holder = new SpreadQuote( ec);
			holders.put( ec.getConId(), holder);
		}

		return holder;
	}

	public synchronized Collection<SpreadQuote> getAll() {
		// Returns a copy, so callers can iterate it while the map keeps changing under the lock.
		return new ArrayList<>( holders.values() );
	}

	/*
	 * Run through the map and remove the holders that were not used within MAX_AGE_MILLIS
	 */
	private synchronized void removeObsolete() {

		final List<SpreadQuote> removedHolders = new ArrayList<>();
		// Entries are removed through the iterator, so the map can be pruned while it is being
		// walked.
		Iterator<Map.Entry<Integer, SpreadQuote>> iter = holders.entrySet().iterator();

		while ( iter.hasNext()) {
			SpreadQuote holder = iter.next().getValue();

			if ( holder == null) {
				iter.remove();
				removedHolders.add( holder);

			} else {
				long now = System.currentTimeMillis();
				long timeSinceUse = now - holder.getTimestamp();

				// check if holder use is older than allowed
				if ( timeSinceUse > MAX_AGE_MILLIS) {
					// remove and collect for logging
					iter.remove();
					removedHolders.add( holder);
				}
			}
		}

		ChartLogger.log( ChartLogWriter.DebugArea.SPREAD_ANALYZER, Level.FINEST, this, "Removed the folowing obsolete market data holder objects:", removedHolders);
	}

	private synchronized void clearAll() {
		holders.clear();
	}

	/**
	 * Package-level entry point to the private cleanup. It still runs under the manager's lock.
	 */
	static void runRemoveObsolete( final SpreadAnalyzerManager manager) {
		manager.removeObsolete();
	}

	static void runClearAll( final SpreadAnalyzerManager manager) {
		manager.clearAll();
	}
}
