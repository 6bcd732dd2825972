/*
 * Builds the header strip of an order ticket: a one-row ticker table, fed by a row model that
 * holds a single quote row and shown through a card layout whose other card holds one button wired
 * to the supplied action listener. A callback registered on the wintab model leads into
 * handleEvent, where compact events rebind the row to the model's ticker and queue refresh and
 * layout work on the event queue, and full events suspend or resume the row as the model is hidden
 * or shown. Ticket events from an embedded order state either push order data into a group column
 * or trigger a delayed refresh when the order key changes. Anchor points for columns 2025 and 2026
 * are mapped between this panel's coordinates and the table's. destroy cancels the timer, detaches
 * listeners and disposes the models.
 */
package trader.permticket.header;

import feature.font.FontType;
import feature.mdbuttons.ButtonFactory;
import feature.mdbuttons.MdButtonSupport;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.Article;
import jclient.AppContext;
import jclient.BaseQuoteRow;
import jclient.Order;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.TickerPreferences;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.TickerColumns;

import jhmds.HmdsKey;

import veldaren.table.sparse.AnchoredColumn;
import veldaren.table.sparse.ExpandableColumn;
import veldaren.table.sparse.SparseTableModel;
import veldaren.table.sparse.TableOverlay;
import veldaren.table.sparse.TickerRowModel;
import veldaren.table.sparse.TickerTable;
import veldaren.table.sparse.TickerTableModel;
import veldaren.wintab.HideableModel;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabFlags;
import veldaren.wintab.WintabHost;
import veldaren.wintab.WintabModel;

import jutils.ChartUtils;

import trader.action.ChainAction;
import trader.common.quote.Quote;
import trader.common.tag.ChainTags;
import trader.permticket.OrderEntryMode;
import trader.permticket.embed.EmbedOrderState;
import trader.permticket.embed.OrderEntryPanel;
import trader.permticket.embed.TicketEvent;

import obtator.jutils.thread.DelayedTimer;
import obtator.trader.common.Disposable;

/**
 * Represents header/static part on the order tickets
 */
public class HeaderPanel extends JPanel implements Disposable {
	/**
	 * Keys under which the table (bare or in its scroll pane) and the button panel are added to
	 * cardPanel.
	 */
	private static final String TABLE_CARD = "table";
	private static final String BUTTON_CARD = "button";
	/**
	 * Pixel margin between columns, set on the table's column model.
	 */
	private static final int COLUMN_GAP = 3;

	private final WintabHost wintabStyle;
	public final WintabModel source;
	private final BaseQuoteRow orderTable;
	private final TickerRowModel rowModel;
	private final TickerTableModel tableModel;
	private final TickerTable table;
	private final JScrollPane scrollPane;
	private final CardLayout cardLayout;
	private final JPanel cardPanel;

	private Quote quote;
	private MouseListener clickListener;
	private Quote secondQuote;
	/**
	 * Task objects are built once per panel, so every invokeLater or schedule call reuses the same
	 * instance.
	 */
	private final WintabCallback eventListener = new HeaderWintabCallback(this);
	private final Runnable refreshTask = new HeaderRefreshTask(this);
	private final Runnable layoutTask = new HeaderLayoutTask(this);
	private final Runnable delayedRefreshTask = new HeaderDelayedTask(this);
	/**
	 * Order key from the last ticket event that reached the key check; an empty order counts as 0,
	 * so a switch between empty and non-empty orders also counts as a change.
	 */
	private long lastQuoteKey;

	/**
	 * Created lazily by scheduleRefresh and then reused for each later schedule.
	 */
	private Runnable pendingTask;
	/**
	 * Non-null while a delayed refresh is pending: scheduleRefresh ignores new requests while it
	 * is set, and destroy cancels it.
	 */
	DelayedTimer refreshTimer;

	public BaseQuoteRow getOrderTable() {
		return orderTable;
	}

	public TickerColumns getTickerColumns() {
		return tableModel.getLayout().getColumns();
	}

	public TopView getTopView() {
		return orderTable.getTopView();
	}

	/**
	 * A scrollable table is sized through this panel's layout, which holds the scroll pane;
	 * otherwise the bare table's own preferred size is used.
	 */
	@Override
	public Dimension getPreferredSize() {
		TickerTable tbl = table;
		if (tbl.isScrollable()) {
			return super.getPreferredSize();
		}
		return tbl.getPreferredSize();
	}

	/**
	 * HeaderTable reads its font type and overlay mode from these two methods.
	 */
	protected FontType fontType() {
		return FontType.ORDER_ENTRY;
	}

	protected boolean usesSparseOverlay() {
		return false;
	}

	public TickerTable getTable() {
		return table;
	}

	private AppContext getSession() {
		return AppContext.instance();
	}

	/**
	 * The order of steps matters: the row model takes the layout before the table model and quote
	 * row are built, the row is added before the table exists, and the table is then registered
	 * with the row model. Source is assigned first because recalculateSize in HeaderTable fires an
	 * event on it.
	 */
	public HeaderPanel(WintabModel source, WintabHost wintabStyle, Layout layout, Font font,
			WintabColorSchemaStyle colorSchema, ChainAction actionListener, int rowHeight) {
		super();
		setLayout(new BorderLayout());
		this.source = source;
		this.wintabStyle = wintabStyle;
		// If the layout has group column 2021, it is widened to its minimum width before any model
		// is built from the layout.
		NBBOGroupColumn col = (NBBOGroupColumn) layout.getGroupColumn(2021);
		if (col != null) {
			if (col.getWidth() < col.getMinWidth()) {
				col.setWidth(col.getMinWidth());
			}
		}
		rowModel = new TickerRowModel();
		rowModel.applyLayout(layout);
		tableModel = new TickerTableModel(SparseTableModel.SparseTableLayoutStyle.TICKER, layout, rowModel);
		orderTable = new HeaderQuoteRow(this, tableModel, rowModel);
		// The row starts with an empty ticker until a compact event supplies the model's ticker.
		orderTable.setTicker(Article.EMPTY);
		rowModel.addRow(orderTable);

		table = new HeaderTable(this, tableModel);
		rowModel.setTable(table);

		table.getColumnModel().setColumnMargin(COLUMN_GAP);
		// Both black and transparent schemas use a black table background; only the transparent
		// schema also makes the table non-opaque.
		if (colorSchema == WintabColorSchemaStyle.IBIS_BLACK) {
			table.setBackground(OrderEntryPanel.BLACK_COLOR);
		}
		if (colorSchema == WintabColorSchemaStyle.TRANSPARENT) {
			table.setOpaque(false);
			table.setBackground(OrderEntryPanel.BLACK_COLOR);
		}
		table.setFont(font);
		table.setRowHeight(rowHeight);
		table.setHeaderVisible(false);

		scrollPane = new JScrollPane(table);
		if (colorSchema == WintabColorSchemaStyle.IBIS_BLACK) {
			scrollPane.getViewport().setOpaque(false);
			scrollPane.setBackground(OrderEntryPanel.BLACK_COLOR);
		}
		if (colorSchema == WintabColorSchemaStyle.TRANSPARENT) {
			scrollPane.setOpaque(false);
			scrollPane.getViewport().setOpaque(false);
		}
		// Horizontal scrolling is disabled, so the scroll pane can only scroll vertically.
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		table.recalculateSize();
		table.setMinimumSize(new Dimension(50, rowHeight));

		cardPanel = new JPanel();
		if (colorSchema == WintabColorSchemaStyle.IBIS_BLACK)
			cardPanel.setOpaque(false);
		cardPanel.setLayout(cardLayout = new CardLayout());

		JPanel buttonPanel = new JPanel();
		if (colorSchema == WintabColorSchemaStyle.IBIS_BLACK)
			buttonPanel.setOpaque(false);
		JButton button = ButtonFactory.createButton(ChainTags.HEADER_BUTTON.getLabel(), buttonPanel);
		button.setVisible(true);
		button.addActionListener(actionListener);
		buttonPanel.setBackground(button.getBackground());
		buttonPanel.add(button);

		// Scrollability is checked once here; a table that is not scrollable goes into the card
		// without the scroll pane.
		if (table.isScrollable()) {
			cardPanel.add(scrollPane, TABLE_CARD);
		} else
			cardPanel.add(table, TABLE_CARD);
		cardPanel.add(buttonPanel, BUTTON_CARD);

		add(cardPanel, BorderLayout.CENTER);
		cardLayout.show(cardPanel, TABLE_CARD);
		cardPanel.setOpaque(false);
		setOpaque(false);

		clickListener = new HeaderMouseListener(this);
		scrollPane.addMouseListener(clickListener);
		addMouseListener(clickListener);

		this.source.addCallback(eventListener);

		table.setActive(true);
	}

	/**
	 * Supplies HeaderTable's override size; null means no override. A size is returned only when
	 * column 2026 is a collapsed ExpandableColumn and the source ticker is not a combo. For
	 * example, preferences enabled with a non-combo display ticker that has AS_IS data and is not
	 * restricted give 200x20; preferences disabled give 150x20.
	 */
	Dimension computePreferredWidth() {
		Column col = tableModel.getLayout().getColumn(2026);
		if (!(col instanceof ExpandableColumn))
			return null;
		if (((ExpandableColumn) col).isExpanded())
			return null;
		Article article = source.getTicker();
		if (Article.isCombo(article))
			return null;
		article = orderTable.getDisplayTicker();
		TickerPreferences prefs = getSession().getTickerPreferences();
		boolean newFormat = prefs.getSettings().isEnabled();
		// The wider format applies when preferences are enabled and the display ticker is either a
		// combo, or has AS_IS data and is not restricted.
		if (newFormat) {
			newFormat = Article.isCombo(article);
			if (!newFormat) {
				newFormat = prefs.hasData(article, KeepAlivePreference.AS_IS);
				if (newFormat) {
					newFormat = !prefs.isRestricted(article);
				}
			}
		}
		return new Dimension(newFormat ? 200 : 150, 20);
	}

	/**
	 * A layout with the same id as the current one is ignored. Otherwise the old columns are
	 * disposed before the result of layout.copy() is applied to both models.
	 */
	public void applyLayout(Layout layout) {
		if (layout.getLayoutId() == tableModel.getLayout().getLayoutId()) {
			return;
		}
		destroyColumns();
		layout = layout.copy();
		tableModel.applyLayout(layout);
		rowModel.applyLayout(layout);
		table.refreshColumns();
	}

	public void setQuote(Quote quote) {
		this.quote = quote;
		table.setQuote(quote);
	}

	public void setSecondQuote(Quote quote) {
		this.secondQuote = quote;
	}

	public void setOverlay(TableOverlay overlay) {
		table.getSparseModel().setOverlay(overlay);
	}

	public void clearOverlay(TableOverlay overlay) {
		table.getSparseModel().setOverlay((TableOverlay) null);
	}

	/**
	 * A column 2025 that is not expandable always counts as visible; otherwise its expanded state
	 * decides.
	 */
	public boolean isTickerVisible() {
		Column column = tableModel.getLayout().getColumn(2025);
		if (!(column instanceof ExpandableColumn))
			return true;
		return ((ExpandableColumn) column).isExpanded();
	}

	/**
	 * Compact and full events are handled first; a TicketEvent is then handled as well, whichever
	 * of the two it was.
	 */
	void handleEvent(WintabFlags event) {
		if (event.isCompact()) {
			if (source instanceof EmbedOrderState) {
				if (((EmbedOrderState) source).getMode() == OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE) {
					// In interactive buy/sell mode the data is hidden at once and refreshed 500 ms
					// later.
					scheduleRefresh(500);
				}
			}
			// Runs before the row takes the new ticker, so the row's previous ticker is still sent
			// to MdButtonSupport.
			updateStatus();
			orderTable.setTicker(source.getTicker());
			table.reset();
			getSession().getServices().getHmdsCache().register(source.getTicker(), new HmdsKey(source.getTicker()));
			MdButtonSupport.bindRow(orderTable, table);
			tableModel.fireTableDataChanged();
			// Refresh and layout run later on the event queue, after the data-changed
			// notification.
			ChartUtils.invokeLater(refreshTask);
			scheduleLayout();
		} else if (event.isFull()) {
			if (source instanceof HideableModel) {
				HideableModel hideableSource = (HideableModel) source;
				// The row model is suspended before the row, and the row is resumed before the row
				// model, in reverse order.
				if (hideableSource.isHidden()) {
					rowModel.setSuspended(true);
					orderTable.suspend();
				} else {
					orderTable.resume();
					rowModel.setSuspended(false);
				}
			}
		}
		if (event instanceof TicketEvent) {
			TicketEvent ticketEvent = (TicketEvent) event;
			// Mapped value 1 pushes the order and order model into group column 2026, repaints
			// cell (0,1) and returns. Values 2 and 3 go on to the order-key check, and any other
			// value returns.
			switch (HeaderSwitchMap.TICKET_EVENT_TYPES[ticketEvent.getType().ordinal()]) {
				case 1:
					InteractiveBidAskGroupColumn interactiveGroupColumn = (InteractiveBidAskGroupColumn) tableModel.getLayout().getGroupColumn(2026);
					if (interactiveGroupColumn != null) {
						if (source instanceof EmbedOrderState) {
							EmbedOrderState embedState = (EmbedOrderState) source;
							interactiveGroupColumn.setDataSources(embedState.getOrder(), embedState.getOrderModel());
							table.repaint(table.getCellRect(0, 1, true));
						}
					}
					return;
				case 2:
				case 3:
					break;
				default:
					return;
			}
			if (ticketEvent.getSource() instanceof EmbedOrderState) {
				EmbedOrderState state = (EmbedOrderState) ticketEvent.getSource();
				Order order = state.getOrder();
				long newKey = Order.isEmpty(order) ? 0 : order.getKey();
				// The key is stored even when the mode is not interactive, so a later switch to
				// interactive mode with the same order does not refresh.
				if (lastQuoteKey != newKey) {
					lastQuoteKey = newKey;
					if (state.getMode() != OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE)
						return;
					scheduleRefresh(300);
				}
			}
		}
	}

	/**
	 * Hides the data and repaints right away, then runs the pending task after timeout ms. While a
	 * timer is set, later calls do nothing, so the first timeout wins: a call with 500 followed by
	 * one with 300 keeps 500.
	 */
	public void scheduleRefresh(int timeout) {
		if (refreshTimer == null) {
			table.setDataVisible(false);
			table.repaint();
			if (pendingTask == null) {
				pendingTask = new HeaderPendingTask(this);
			}
			refreshTimer = DelayedTimer.schedule(timeout, pendingTask);
		}
	}

	/**
	 * Sends the source ticker and, if it differs, the row's ticker to MdButtonSupport, skipping
	 * empty tickers.
	 */
	private void updateStatus() {
		if (table != null) {
			Article ticker = source.getTicker();
			if (!Article.isEmpty(ticker))
				MdButtonSupport.updateTicker(ticker, table);
			Article eTicker = orderTable.getTicker();
			if (!Article.isEmpty(eTicker) && !eTicker.equals(ticker))
				MdButtonSupport.updateTicker(eTicker, table);
		}
	}

	/**
	 * Columns are disposed while the layout can still be reached, and the pending timer is
	 * cancelled so its task does not run after disposal. Removing the callback stops further
	 * events from reaching handleEvent.
	 */
	@Override
	public void destroy() {
		destroyColumns();
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		scrollPane.removeMouseListener(clickListener);
		removeMouseListener(clickListener);
		quote = null;
		secondQuote = null;
		source.removeCallback(eventListener);
		rowModel.destroy();
		tableModel.dispose();
		orderTable.dispose();
		table.destroy();
		updateStatus();
		removeAll();
	}

	/**
	 * Destroys each column that implements Disposable; the columns stay in the layout.
	 */
	private void destroyColumns() {
		for (Column column : tableModel.getLayout().getColumns())
			if (column instanceof Disposable)
				((Disposable) column).destroy();
	}

	public Column getColumnAt(MouseEvent e) {
		return null;
	}

	public void addClickListener(MouseListener listener) {
		addMouseListener(listener);
	}

	public void removeClickListener(MouseListener listener) {
		removeMouseListener(listener);
	}

	/**
	 * Column widths are reset only when the font really changes; the columns are refreshed in both
	 * cases.
	 */
	public void applyFont(Font font) {
		if (!ChartUtils.equal(table.getFont(), font)) {
			table.setFont(font);
			tableModel.getLayout().getColumns().resetWidths();
		}
		refreshLayout();
	}

	public boolean isReady() {
		return getSession().getLoginState().isLoggedIn();
	}

	public void onActiveChanged(boolean active) {
	}

	/**
	 * Clearing the preferred sizes to null makes the viewport and scroll pane derive them again
	 * from the recalculated table.
	 */
	public void resetSizes() {
		table.recalculateSize();
		scrollPane.getViewport().setPreferredSize(null);
		scrollPane.setPreferredSize(null);
		invalidate();
	}

	public void refreshLayout() {
		table.refreshColumns();
	}

	public void scheduleLayout() {
		ChartUtils.invokeLater(layoutTask);
	}

	/**
	 * Queues the layout task now and the delayed refresh task 300 ms later; no timer handle is
	 * kept, so each call schedules its own run.
	 */
	public void delayRefresh() {
		ChartUtils.invokeLater(layoutTask);
		DelayedTimer.schedule(300, delayedRefreshTask);
	}

	public void updateAnchors(Map<Integer, Point> anchors) {
		Column tickerColumn = tableModel.getLayout().getColumn(2025);
		Column groupColumn = tableModel.getLayout().getColumn(2026);
		boolean dirty = applyAnchor(tickerColumn, anchors);
		// The non-short-circuit | makes sure both columns get their anchor even when the first one
		// already changed.
		dirty = (dirty | applyAnchor(groupColumn, anchors));
		if (dirty) {
			resetSizes();
			refreshLayout();
		}
	}

	/**
	 * Converts the anchor from panel to table coordinates and shifts it left by half the column
	 * width minus one. For a 40-pixel column at table x 100: 100 - 20 + 1 = 81. Returns true,
	 * meaning a resize is needed, when the anchor changes on any column except a collapsed
	 * expandable column taking its first anchor, or when an existing anchor is removed because the
	 * map is null or holds no point for the column.
	 */
	private boolean applyAnchor(Column column, Map<Integer, Point> anchors) {
		if (column instanceof AnchoredColumn) {
			AnchoredColumn sparse = (AnchoredColumn) column;
			Point p1 = anchors == null ? null : anchors.get(column.getId());
			if (p1 != null) {
				p1 = SwingUtilities.convertPoint(this, p1, table);
				p1.x -= column.getWidth() / 2;
				p1.x++;
				// a collapsed column receiving its first anchor does not need a resize
				boolean firstCollapsedAnchor = false;
				if (sparse.getAnchor() == null) {
					firstCollapsedAnchor = sparse instanceof ExpandableColumn ? !((ExpandableColumn) sparse).isExpanded() : false;
				}
				boolean changed = false;
				if (!ChartUtils.equal(sparse.getAnchor(), p1)) {
					sparse.setAnchor(p1);
					if (!firstCollapsedAnchor)
						changed = true;
				}
				return changed;
			}
			if (sparse.getAnchor() != null) {
				sparse.setAnchor(null);
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null when anchors are disabled or no visible anchor exists. Otherwise it returns up
	 * to two points in the destination's coordinates, for column 2025 first and then 2026.
	 */
	public List<Point> getPoints(Component destination) {
		List<Point> points = null;
		if (table.isAnchorsEnabled()) {
			points = collectPoints(2025, destination, points);
			points = collectPoints(2026, destination, points);
		}
		return points;
	}

	/**
	 * The list is created only once a visible anchor is found, so it can stay empty if the column
	 * has no view index. The x is the cell's x plus the offset of cell (0,0), plus 1 plus width/2
	 * + (width%2 - 1). For width 40 this adds 1 + 19 = 20; for width 41 it adds 1 + 20 = 21.
	 */
	private List<Point> collectPoints(int colId, Component destination, List<Point> points) {
		List result = points;
		Column column = tableModel.getLayout().getColumn(colId);
		AnchoredColumn sparse = column instanceof AnchoredColumn ? (AnchoredColumn) column : null;
		if (!(sparse == null)) {
			if (!(sparse.getAnchor() == null)) {
				if (sparse.isAnchorVisible()) {
					result = result == null ? new ArrayList<>(2) : result;

					TickerColumns source = table.getSparseModel().getLayout().getColumns();
					int od = source.getViewIndex(column.getId());
					int lmarg = table.getCellOffset(0, 0);

					if (od >= 0) {
						Rectangle cellRect = table.getCellRect(0, od, false);
						cellRect.x += lmarg;
						int center = column.getWidth() / 2 + ((column.getWidth() % 2) - 1);
						result.add(SwingUtilities.convertPoint(table, new Point(cellRect.x + 1 + center, 0),
								destination));
					}
				}
				return result;
			}
		}
		return result;
	}

	public void addResizeListener(ComponentListener listener) {
		table.addComponentListener(listener);
	}

	public void removeResizeListener(ComponentListener listener) {
		table.removeComponentListener(listener);
	}
}
