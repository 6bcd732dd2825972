/*
 * A TickerTable for the order-ticket header that asks its HeaderPanel for its override size,
 * overlay mode and font type. It builds overline models for top-of-book market data that may come
 * from cache, and reports each size recalculation as a position-visibility change on the panel's
 * source model.
 */
package trader.permticket.header;

import feature.crossentry.CrossEntryModel;
import feature.font.FontType;
import feature.mdbuttons.MdButtonSupport;

import java.awt.Dimension;

import jccp.MarketDataType;

import jclient.TableRow;
import jclient.record.KeepAlivePreference;

import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;

import veldaren.table.sparse.TickerTable;
import veldaren.table.sparse.TickerTableModel;

import jutils.ChartUtils;

import trader.permticket.OrderEntryMode;
import trader.permticket.embed.EmbedOrderState;
import trader.permticket.embed.TicketEventType;

class HeaderTable extends TickerTable {
	final HeaderPanel owner;

	HeaderTable(HeaderPanel owner, TickerTableModel tableModel) {
		super(tableModel);
		this.owner = owner;
	}

	@Override
	public Dimension getOverrideSize() {
		return owner.computePreferredWidth();
	}

	@Override
	public boolean isOverlayMode() {
		return owner.usesSparseOverlay();
	}

	@Override
	public FontType getFontType() {
		return owner.fontType();
	}

	@Override
	public OverlineModel<TableRow> createOverlineModel(OverlineDataType udt) {
		return MdButtonSupport.createOverlineModel(udt, MarketDataType.TOP, KeepAlivePreference.CACHE_IS_OK, true);
	}

	/**
	 * After the size is recalculated, an embedded state fires the event itself and a cross-entry
	 * model fires it through its ticket; any other source only logs a warning.
	 */
	@Override
	public void recalculateSize() {
		super.recalculateSize();
		if (owner.source instanceof EmbedOrderState) {
			((EmbedOrderState) owner.source).fireEvent(TicketEventType.POSITION_VISIBILITY_CHANGE);
		} else if (owner.source instanceof CrossEntryModel) {
			((CrossEntryModel) owner.source).getTicket().fireEvent(TicketEventType.POSITION_VISIBILITY_CHANGE);
		} else {
			ChartUtils.warn("Unexpected model assigned:" + owner.source);
		}
	}

	/**
	 * && binds tighter than ||, so any CrossEntryModel counts as interactive whatever its mode,
	 * while an EmbedOrderState counts only in interactive buy/sell mode.
	 */
	@Override
	public boolean isInteractive() {
		return owner.source instanceof CrossEntryModel || owner.source instanceof EmbedOrderState
				&& ((EmbedOrderState) owner.source).getMode() == OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE;
	}
}
