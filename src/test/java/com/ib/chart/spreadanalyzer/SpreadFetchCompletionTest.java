package com.ib.chart.spreadanalyzer;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerManager;

import jclient.Article;
import elrelin.SecDef;

import jfix.SecType;

/**
 * The price fetch of the scan service: once the last live price of a batch is in, a batch without
 * options (a stock position) finishes at once instead of waiting for an option's delayed prices.
 */
public class SpreadFetchCompletionTest {

	@Test
	public void aStockOnlyBatchFinishesWhenItsLastPriceIsIn() {
		SecDef def = new SecDef();
		def.setConid(367613787);
		def.setSymbol("IBM");
		def.setSecType(SecType.STK);
		Set<Article> batch = Collections.singleton(new Article(null, def, null));
		final AtomicInteger finished = new AtomicInteger();
		Runnable done = new Runnable() {
			public void run() {
				finished.incrementAndGet();
			}
		};
		OptionPriceFetcher fetcher = new OptionPriceFetcher(batch, Executors.newSingleThreadExecutor());
		new SpreadFetchCompletion(fetcher, new AtomicInteger(1), batch, new SpreadAnalyzerManager(), done).run();
		assertEquals(1, finished.get());
	}
}
