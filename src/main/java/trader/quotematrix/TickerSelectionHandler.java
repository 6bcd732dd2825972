/*
 * Turns a contract selection into ticker entries for a sink: an optional leading blank or header
 * row from the title, then at most the sink's maximum number of contracts, which are registered in
 * the contract store's registry before the entries are published. Cancellation and the description
 * pass through to the sink.
 */
package trader.quotematrix;

import java.util.ArrayList;
import java.util.List;

import jclient.ArTickerEntry;
import jclient.TickerEntry;

import ji18n.Language;

import jfix.ContractFields;
import elrelin.ContractSelection;
import elrelin.ContractSelectionListener;
import elrelin.TickerList;

import jutils.ChartUtils;

/** 选择合约 */
class TickerSelectionHandler implements ContractSelectionListener {

	final QuoteMatrixController controller;
	private final TickerSink tickerSink;

	public TickerSelectionHandler(QuoteMatrixController controller, TickerSink tickerSink) {
		this.controller = controller;
		this.tickerSink = tickerSink;
	}

	@Override
	public void process(ContractSelection result) {
		ArTickerEntry entries = new ArTickerEntry();
		if (ChartUtils.isNotEmpty(result.getTitle())) {
			// The title BLANK yields a blank row; any other non-empty title becomes a header,
			// translated when a translation exists, otherwise kept as is.
			if ("BLANK".equals(result.getTitle())) {
				entries.add(TickerEntry.blank());
			} else {
				String lang = Language.translate(result.getTitle());
				if (lang == null) {
					lang = result.getTitle();
				}
				entries.add(TickerEntry.header(lang));
			}
		}

		TickerList tickerList = result.getContracts();
		List<ContractFields> contracts = new ArrayList<>();
		// With 30 contracts and a limit of 20, the first 20 are kept; the header row does not
		// count against the limit.
		for (int t = 0; t < Math.min(tickerList.size(), tickerSink.getMaxTickers()); t++) {
			ContractFields contract = tickerList.get(t);
			contracts.add(contract);
			entries.add(this.controller.toTickerEntry(contract));
		}

		// 1.注册可交易合约Registry
		QuoteMatrixController.getApp().getConfiguration().getContractStore().getRegistry()
				.register(contracts.toArray(new ContractFields[contracts.size()]));
		// 2.发布合约
		tickerSink.publish(entries);
	}

	@Override
	public void cancelled(String reason) {
		// 通知取消
		tickerSink.cancel();
	}

	@Override
	public String getDescription() {
		return tickerSink.getDescription();
	}

}
