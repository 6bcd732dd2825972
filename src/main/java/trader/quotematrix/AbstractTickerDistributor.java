/*
 * Splits ticker entries into consecutive, nearly equal slices, one per target, and hands each
 * target its own slice.
 */
package trader.quotematrix;

import java.util.Arrays;

import jclient.ArTickerEntry;
import jclient.TickerEntry;

/** 将合约分派到多个合约区域 */
public abstract class AbstractTickerDistributor implements TickerDistributionListener {
	
	protected void distribute(TickerEntryTarget[] targets, ArTickerEntry tickers) {
		if(tickers.size() <= 0) {
			return;
		}
		int entriesPerGroup = tickers.size()/targets.length;
		int extras = tickers.size() - entriesPerGroup*targets.length;
		TickerEntry [] allEntries = tickers.toArray(new TickerEntry[tickers.size()]);
		int fromIndex = 0;
		for(int i=0; i<targets.length; i++){
			// With 10 entries and 3 targets, entriesPerGroup is 3 and extras is 1, so the slices
			// are [0,4), [4,7) and [7,10).
			int toIndex = fromIndex + entriesPerGroup + (i<extras?1:0);//若有余数，先分给前面的区域
			ArTickerEntry atEntries = new ArTickerEntry();
			atEntries.addAll(Arrays.asList(allEntries).subList(fromIndex,toIndex));
			fromIndex = toIndex;
			TickerEntryTarget target = targets[i];
			target.setTickers(atEntries, 0);
		}
	}
}
