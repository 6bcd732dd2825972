/*
 * Walks a window's component tree to find the scanner table whose pinned spread has the same
 * underlying symbol as the owner's selected spread, and puts that table's pinned strategy into the
 * shared holder. SpreadAnalyzerBase runs this walk on an UnsupportedEvent and resets whichever
 * strategy it finds.
 */
package feature.spreadanalyzer.gui;

import feature.spreadscanner.SpreadRow;
import feature.spreadscanner.SpreadScannerStrategy;
import feature.spreadscanner.SpreadScannerTable;
import feature.spreadscanner.SpreadScannerTableMain;

import java.awt.Component;

import jclient.Article;

import jutils.ChartUtils;
import jutils.ValueHolder;

import obtator.trader.common.traverse.ComponentVisitor;

class SpreadScannerTableVisitor implements ComponentVisitor {
	final SpreadAnalyzerBase<?, ?> owner;
	final ValueHolder<SpreadScannerStrategy> resultHolder;

	SpreadScannerTableVisitor(SpreadAnalyzerBase<?, ?> ownerIn, ValueHolder<SpreadScannerStrategy> resultHolderIn) {
		this.owner = ownerIn;
		this.resultHolder = resultHolderIn;
	}

	@Override
	public void leave(Component comp) {
	}

	// Stores the strategy of the first scanner table whose pinned spread matches the selected spread
	@Override
	public void visit(Component comp) {
		// recycled stays true for any component that is not a scanner table. For a table it
		// becomes true once the holder has a result, so only the first match is kept.
		boolean recycled = true;
		if (comp instanceof SpreadScannerTable) {
			recycled = resultHolder.get() != null;
		}
		if (recycled) {
			return;
		}

		SpreadScannerTableMain tableMain = (SpreadScannerTableMain) ((SpreadScannerTable) comp).page();
		// The pinned strategy is reached through the table's page, then its scanner and pin
		// manager.
		SpreadScannerStrategy pinEntry = tableMain.getScanner().getPinManager().getStrategy();
		SpreadRow pinSpreadRow = pinEntry.getSpreadRow();

		// Tables with no pinned spread row are skipped.
		if (pinSpreadRow == null)
			return;

		// A match needs a selected spread whose spread is a SpreadRow, non-empty underlyings on
		// both sides, and equal symbols. In every other case nothing is stored.
		boolean match = false;
		if (owner.selectedSpread != null) {
			if (!Article.isEmpty(pinSpreadRow.getUnderlying())) {
				if (owner.selectedSpread.getSpread() instanceof SpreadRow) {
					if (!Article.isEmpty(((SpreadRow) owner.selectedSpread.getSpread()).getUnderlying())) {
						match = ChartUtils.areEqual(pinSpreadRow.getUnderlying().getSymbol(),
								((SpreadRow) owner.selectedSpread.getSpread()).getUnderlying().getSymbol());
					}
				}
			}
		}

		if (match) {
			this.resultHolder.set(pinEntry);
		}
	}
}
