/*
 * Renders a bid and an ask value side by side in one table cell, inside a panel painted by the
 * nested SplitUI. init must run first: it builds the border, split UI, bid/ask panel and wrapper
 * that customizeRenderer reuses for every row. customizeRenderer binds the row's child cells,
 * decides whether the row shows live bid/ask data, applies flag and highlight colours, stores that
 * outcome in frozen and notifies quote listeners when it changes. It may also post a resize task
 * to the Swing event thread. Mouse handling maps the pointer's x position in the bid/ask panel to
 * column id 4 (bid half) or 5 (ask half) for hotkey dispatch and tooltips, while SplitUI reads the
 * column's hover and tag state as it paints.
 */
package trader.permticket.header;

import feature.font.FontType;
import feature.formatter.BidAskFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.TopView;
import jclient.Order;
import jclient.TableRow;
import jclient.MarketRecord;
import jclient.record.KeepAlivePreference;
import jclient.record.PriceModel;
import jclient.AppContext;
import jclient.Article;

import jcolumn.ColumnMode;
import jcolumn.Layout;
import jcolumn.PriceTextRenderer;
import jcolumn.QuoteListenerSupport;
import jcolumn.quotedetails.PricesGroupColumn;

import jfix.Side;

import pelbetec.HotkeyMouseEvent;

import jtable.basic.CellColoringAware;
import jtable.basic.CellModel;
import jtable.basic.IColumn;
import jtable.basic.RowIterator;
import jtable.overline.OverlineColumn;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineLocationAware;

import veldaren.plaf.JtsPanelUI;
import veldaren.plaf.buttons.ButtonColors;
import veldaren.plaf.buttons.HighlightColors;
import veldaren.table.sparse.HoverAwareColumn;
import veldaren.table.sparse.LayoutOrientation;
import veldaren.table.sparse.MouseAwareColumn;
import veldaren.table.sparse.ResizableColumn;
import veldaren.table.sparse.SparseCellPanel;
import veldaren.table.sparse.SparseRowIterator;
import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel;
import veldaren.table.sparse.TooltipColumn;
import veldaren.wintab.CenterLayout;

import jutils.ChartUtils;
import jutils.MouseEventInfo;
import jutils.UiColors;
import jutils.UiEventBus;

import trader.common.QuoteListener;
import trader.common.ColorScheme;
import trader.common.ComponentFactory;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.permticket.PersistentOrderTicketManager;

import obtator.jutils.CollectionUtils;

public class InteractiveBidAskGroupColumn extends PricesGroupColumn implements HoverAwareColumn, TooltipColumn,
	OverlineColumn, OverlineLocationAware, QuoteListenerSupport, MouseAwareColumn, CellColoringAware,
	ResizableColumn {

	/**
	 * Returned by overlineOffset: no horizontal shift and one unit along y.
	 */
	private static final Point DEFAULT_OFFSET = new Point(0, 1);
	/**
	 * Applied to the whole cell through adjustInsets on every render; PRICE_INSETS below goes to
	 * each PriceTextRenderer child instead.
	 */
	private static final Rectangle CELL_INSETS = new Rectangle(0, 0, 0, -2);
    private static final Rectangle PRICE_INSETS = new Rectangle(0, -1, 0, -3);

	/**
	 * Serves two roles: the number of highlight lines SplitUI draws on each side of the split, and
	 * the count of repeated identical widths after which customizeRenderer stops posting resize
	 * tasks.
	 */
	private static final int SPLIT_LINE_COUNT = 3;
	/**
	 * Added to the first cell component's height to give the preview height in tooltipText.
	 */
	private static final int SPLIT_LINE_MARGIN = 3;
	/**
	 * Point size of the tag label font that SplitUI derives from the table's font type.
	 */
	private static final float LABEL_FONT_SIZE = 7;

	private transient BidAskPanel bidAskPanel;
	/**
	 * Rebuilt on each render that binds children: fixedComponents() plus two bid/ask entries.
	 * tooltipText reads it for preview hit testing.
	 */
	private transient List<Component> cellComponents;
	private transient JPanel wrapperPanel;
	private transient String highlightText;
	private transient Order quoteSource;
	private transient Side valueFormatter;
	/**
	 * Cached resize runnable, so repeated renders post the same task instead of creating new ones;
	 * cleared by clone and destroy.
	 */
	private transient Runnable pendingResize;
	/**
	 * Last requested preferred width, compared with the next one to count repeats in
	 * sameWidthCount.
	 */
	private transient int lastWidth;
	private transient int sameWidthCount;
	private transient boolean destroyed;

	/**
	 * Set to true by customizeRenderer when the table is in tag mode; SplitUI then draws
	 * highlightText and skips the hover separator.
	 */
	private transient boolean tagged=false;
	private transient Set<QuoteListener> listeners;
	private transient BidAskBorder cellBorder;
	private transient Point cellOffset;
	private transient boolean hovered;
	private transient SplitUI splitUi;
	/**
	 * Tri-state: null before the first render, then whether the last render showed live bid/ask
	 * data. isOverlineEnabled and isHoverOverlineShown treat null like true.
	 */
	private transient Boolean frozen;


	@Override
	public int defaultWidth() {
		// Also used in customizeRenderer to size the placeholder halves: 140/2 - 5 = 65 each.
		return 140;
	}

	@Override
	public int minimumWidth() {
		return 102;
	}

	@Override
	public Point overlineOffset() {
		return DEFAULT_OFFSET;
	}

	@Override
	public OverlineDataType overlineDataType() {
		return OverlineDataType.MARKET_DATA;
	}

    @Override
	public boolean isOverlineEnabled() {
    	// The overline stays enabled until a render reports the row as not live.
    	return frozen==null || frozen;
    }

	@Override
	public Point overlineLocation() {
		return cellOffset;
	}

    @Override
    public boolean isHoverOverlineShown() {
    	return (hovered && (frozen==null || frozen));
    }


	@Override
	public IColumn.CellColoringRule cellColoringRule(Object quoteId) {
		return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
	}

    @Override
    public boolean isInteractive() {
        return true;
    }


	public boolean isTagged() {
		return tagged;
	}


	public String getHighlightText() {
		return highlightText;
	}


	@Override
	public void setOverlineLocation(Point cellOffset) {
		// A new location clears hover, so hover must be reported again for the new cell before
		// isHoverOverlineShown returns true.
		this.cellOffset = cellOffset;
		this.hovered = false;
	}

	@Override
	public void setHovered(boolean hovered) {
		this.hovered = hovered;
	}

	/**
	 * Both values are passed through to bidAskPanel.bind on each render; they stay null until this
	 * is called.
	 */
	public void setDataSources(Order quoteSource, Side valueFormatter) {
		this.quoteSource = quoteSource;
		this.valueFormatter = valueFormatter;
	}

	public InteractiveBidAskGroupColumn() {
		// Fixes the width and creates the listener set here; the cell components themselves are
		// only built in init.
		super(2026, 101, ColumnMode.STANDARD);
		setWidth(defaultWidth());
		this.listeners = new HashSet<QuoteListener>();
	}

	@Override
	public void addQuoteListener(QuoteListener l) {
		listeners.add(l);
	}

	@Override
	public void removeQuoteListener(QuoteListener l) {
		listeners.remove(l);
	}


	/**
	 * Called from customizeRenderer on the first render and whenever the live state flips.
	 */
	public void notifyListeners() {
	    for (QuoteListener l : listeners) {
	        l.onQuoteChanged();
        }
	}

	@Override
	public Object clone() {
		// The cached resize task was created with the original column, so the copy drops it and
		// builds its own. init is rerun so the copy gets its own border, SplitUI and panels
		// instead of sharing the prototype's.
		InteractiveBidAskGroupColumn prototype = (InteractiveBidAskGroupColumn)super.clone();
		prototype.pendingResize = null;
		prototype.init(appContext(), prototype.layout(), prototype.index());
		return prototype;
	}

	@Override
	public void init(AppContext vn, Layout layout, int index) {
		// Ids 4 and 5 set just after this are the bid and ask ids that activeColumnId, columnIdAt
		// and formatBidAsk switch on.
		super.init(vn, layout, index);
		setColumnIds(4, 5);
		setWidth(defaultWidth());
		this.cellBorder = new BidAskBorder(this);
		this.splitUi = new SplitUI(this);
		this.bidAskPanel = new BidAskPanel(this);
		bidAskPanel.setUI(splitUi);
		this.wrapperPanel = new JPanel(new CenterLayout());
		wrapperPanel.setOpaque(false);
		wrapperPanel.add(bidAskPanel, BorderLayout.CENTER);
		// The shared renderer panel is reset and given splitUi as its overlay UI, so SplitUI also
		// paints the cell-level split fills and tag label.
		SparseCellPanel mp = (SparseCellPanel)rendererComponent((RowIterator) null);
		mp.reset();
		mp.setAlignment(-1);
		mp.setGap(3);
		mp.setCellForeground(UiColors.CELL_FOREGROUND);
		mp.setSelectable(false);
		mp.setOverlayUI(splitUi);
	}

	@Override
	public boolean isApplicable(TableRow ctx) {
		// A null row or an undefined article counts as applicable; a defined article needs a
		// category that supports bid/ask.
		if (ctx==null) {
			return true;
		}
		Article contract = ctx.article();
		return Article.isUndefined(contract) || (contract.category().supportsBidAsk());
	}

	@Override
	public void destroy() {
		// A repeat call returns early; the first call drops the components built by init and the
		// cached resize task.
		if (destroyed) {
			return;
		}
		destroyed    = true;
		pendingResize = null;
		cellBorder   = null;
		splitUi      = null;
		bidAskPanel  = null;
		wrapperPanel = null;
	}

	@Override
	public void customizeRenderer(
			RowIterator iterator,
			Object value, Component component,
			boolean isActiveRow,
			boolean isActiveColumn) {
		TableRow ctx = (TableRow)value;
    Article contract = ctx.article();
    SparseCellPanel mp = (SparseCellPanel)component;

    // Kept to detect a live/not-live transition for the resize request at the end.
    Boolean previouslyFrozen = frozen;
		// The renderer panel is reused across rows, so the previous row's background and insets
		// are reset first.
		mp.setCellBackground(null);
		adjustInsets(component, CELL_INSETS);

		// Bid and ask components found by tag, used by highlightCell at index 0 or 1.
		List components = taggedComponents(component, 0, 0, new ChainTag[] {ChainTags.BID_CELL, ChainTags.ASK_CELL});
		if (iterator instanceof SparseRowIterator) {
			SplitUI splitUi =  this.splitUi;
			splitUi.setFontType(((SparseRowIterator)iterator).table().getFontType());
		}
		// This chain only sets tagged and highlightText. That happens when the article is defined,
		// tagging is enabled in preferences, the article is taggable and the table is in tag mode.
		// For an undefined article the value is true, but the inner checks are skipped.
		boolean delayed = Article.isUndefined(contract);
		if (!delayed) {
			delayed = appContext().preferences().isTaggingEnabled();
			if (delayed) {
				delayed = contract.isTaggable();
				if (delayed) {
					if (iterator instanceof SparseRowIterator) {
						SparseTable p = ((SparseRowIterator)iterator).table();
			            if (p.isTagMode()) {
			                tagged = true;
			                highlightText = ChainTags.TAGGED_LABEL.text();
			            }
					}
				}
			}
		}

		// One child renderer per entry in columns(); the live path below needs all of them.
		List<Component> boundChildren = bindChildren(iterator, value, columns(), component, isActiveRow, isActiveColumn);

		if (boundChildren!=null) {
		  for(Component text : boundChildren) {
            if (text instanceof PriceTextRenderer) {
                ((PriceTextRenderer)text).insetsAdjustment(PRICE_INSETS);
            }
		  }
		}

		// Becomes true only when every column is bound, the article is not a placeholder, the
		// market record is shown in the row's top view and the category supports bid/ask.
		boolean unlocked = false;
		if ( (boundChildren!=null) && (boundChildren.size() == columns().size()) && !Article.isPlaceholder(contract)) {
			// A flagged record gives the whole cell the flagged colours; otherwise both colours
			// are cleared to null.
			MarketRecord marketRecord = contract.marketData().record(keepAlivePreference((Object)ctx));
			boolean valid = marketRecord.isFlagged();
			mp.setCellBackground(valid ? UiColors.FLAGGED_BACKGROUND : null);
			mp.setCellForeground(valid ? UiColors.FLAGGED_FOREGROUND : null);
			TopView view = ctx.topView();
			if (marketRecord.isShownIn(view)) {
				if (contract.category().supportsBidAsk()) {
					// Fixed components plus the bid and ask renderers, in that order.
					cellComponents = new ArrayList<>(fixedComponents());
					final Component remainingBids = boundChildren.get(0);
					final Component remainingAsks = boundChildren.get(1);
					cellComponents.add(remainingBids);
					cellComponents.add(remainingAsks);

					// Formatting is skipped while trading is paused, so the children keep their
					// bound text.
					boolean onPause = contract.tradingState().isPaused();
					if (!onPause) {
						BidAskFormatter.apply(remainingBids, remainingAsks);
					}
					// Flagged rows reset both halves and the panel to the flagged background and
					// put the flag icon on label children. Otherwise a black child background is
					// replaced by the panel background.
					if (valid) {
						resetBackground(remainingBids);
						resetBackground(remainingAsks);
						if (remainingBids instanceof JLabel) {
							((JLabel)remainingBids).setIcon(valid ? ColorScheme.FLAG_ICON.icon() : null);
				    	}
						if (remainingAsks instanceof JLabel) {
							((JLabel)remainingAsks).setIcon(valid ? ColorScheme.FLAG_ICON.icon() : null);
				    	}
						resetBackground(bidAskPanel);
					} else {
						if (Color.BLACK.equals(remainingBids.getBackground())) {
							remainingBids.setBackground(ButtonColors.PANEL_BACKGROUND);
						}
						if (Color.BLACK.equals(remainingAsks.getBackground())) {
							remainingAsks.setBackground(ButtonColors.PANEL_BACKGROUND);
						}
						bidAskPanel.setBackground(ButtonColors.PANEL_BACKGROUND);
					}
					PriceModel priceModel = marketRecord.priceModel(view);

					// Only the active column's half can be highlighted: id 4 checks the bid flag
					// of the price model, id 5 the ask flag. The bound child and the tagged
					// component at the same index both get the highlight colour.
					switch (activeColumnId()) {
					case 4:
						if (priceModel.isBidHighlighted()) {
							applyCellBackground(boundChildren.get(0));
							highlightCell(components, 0);
						}
						break;
					case 5:
						if (priceModel.isAskHighlighted()) {
							applyCellBackground(boundChildren.get(1));
							highlightCell(components, 1);
						}
						break;
					}
					bidAskPanel.bind(ctx, boundChildren, quoteSource, valueFormatter);
					unlocked = true;
				}
			}
			// Fallback when the row is not live but children exist. Two rigid areas, each 65 wide
			// at the default width and as tall as the bid child's preferred height, stand in for
			// the bid and ask entries.
			if (!unlocked && !boundChildren.isEmpty()) {
				final Component bid = boundChildren.get(0);
				Dimension bidSize = bid.getPreferredSize();
				Dimension halfSize = new Dimension(defaultWidth()/2 - 5, bidSize.height);
				JComponent bidRect = (JComponent)Box.createRigidArea(halfSize);
				JComponent askRect = (JComponent)Box.createRigidArea(halfSize);
				cellComponents = new ArrayList<>(fixedComponents());
				cellComponents.add(bidRect);
				cellComponents.add(askRect);
				bidAskPanel.bind(ctx, boundChildren, quoteSource, valueFormatter);
				bidAskPanel.setBackground(ButtonColors.PANEL_BACKGROUND);
			}
		}
		// For example, null to false notifies, false to false does not, and false to true
		// notifies.
		if (frozen==null || unlocked!=frozen) {
		  notifyListeners();
		}
		this.frozen = unlocked;

		mp.setContent(wrapperPanel);
		// Placeholder rows get no border.
		mp.setBorder(Article.isPlaceholder(contract) ? null : cellBorder);
		mp.setOpaque(false);
		if (iterator instanceof SparseRowIterator) {
	        SparseTable p = ((SparseRowIterator)iterator).table();
	        // Without a table or with a placeholder underlying article, no resize is requested.
	        if (p==null || Article.isPlaceholder(ctx.underlyingArticle())) {
	            return;
	        }
	        Dimension preferredSize = null;
	        // A switch to not live requests a 1x0 size. While live (or still null), the current
	        // preferred size is requested when it is wider than the cell and taller than 1; for
	        // example, with cellWidth 120 and a preferred width of 150, it asks for 150.
	        if (previouslyFrozen==null || previouslyFrozen!=frozen) {
	            if (!frozen) {
	                preferredSize = new Dimension(1, 0);
	            }
	        }
	        if (frozen==null || frozen) {
	            final Dimension curPreferredSize = component.getPreferredSize();
	            if (cellWidth() < curPreferredSize.width && curPreferredSize.height > 1) {
	                preferredSize = curPreferredSize;
	            }
	        }
	        if (preferredSize!=null) {
	            // Give up re-requesting a resize once the same width keeps coming back
	            if (lastWidth == preferredSize.width) {
	                ++sameWidthCount;
	            } else {
	                sameWidthCount = 0;
	            }
	            lastWidth = preferredSize.width;
	            // Trace from lastWidth 0 with widths 150, 150, 150, 150: the counts are 0, 1, 2,
	            // 3, so tasks are posted three times and the fourth request is dropped.
	            if (!(sameWidthCount>=SPLIT_LINE_COUNT)) {
	                final Runnable resizeTask = pendingResize!=null ? pendingResize
	                    : (pendingResize = new BidAskResizeTask(this, p));
	                SwingUtilities.invokeLater(resizeTask);
	            }
	        }
	    }
	}

    @Override
	public String tooltipText(RowIterator iterator, final Object rawValue, MouseEvent evt) {
	    // Tooltips are produced only for rows whose last render was live; otherwise the result is
	    // null.
	    if (frozen!=null && frozen) {
            UiEventBus.INSTANCE.post(new MouseEventInfo(evt, false));
            StringBuilder tip = new StringBuilder();
            TableRow value = (TableRow)rawValue;
            // The preview height is 0 when there are no cell components, otherwise the first
            // component's height plus 3.
            int previewHeight = CollectionUtils.isEmpty(cellComponents)
                    ? 0 : (cellComponents.get(0).getSize().height + SPLIT_LINE_MARGIN);
            boolean maxExpansion = appContext().configuration()
	            .tooltipSettings().isPreviewEnabled();
            // The id is -1 when preview is disabled in the tooltip settings, so no preview is
            // built.
            int hovColIndex = maxExpansion
	            ? previewColumnId(iterator, rawValue, evt, cellComponents, LayoutOrientation.HORIZONTAL, previewHeight)
	            : -1;
            if (hovColIndex!=-1) {
                String preview = previewText(iterator, rawValue, evt, hovColIndex);
                if (ChartUtils.isNotEmpty(preview)) {
                    StringBuilder sb = new StringBuilder();
	                sb.append("<html>").append(preview).append("</html>");
	                appendTooltip(tip, sb.toString());
                }
            }
            final Article contract = value.article();
            if (!Article.isUndefined(contract)) {
                // The record's flag text is inserted into the flag title, which is upper-cased and
                // shown in bold above the flag detail.
                if (contract.marketData().record(keepAlivePreference((Object)value)).isFlagged()) {
                    final String dv = contract.marketData().record(keepAlivePreference((Object)value)).flagText();
                    appendTooltip(tip, "<html>" + "<b>" + ChainTags.FLAG_TITLE.format(new String[] {dv}).toUpperCase() + "</b><br>"
                            + ChainTags.FLAG_DETAIL.text() + "</html>");
                }
            }
            // The tooltip parts are appended in order: preview, flag notice, bid/ask text for the
            // hovered half, hint and footer.
            String cellTip = formatBidAsk(iterator, rawValue, this, hoveredColumnId(evt, EventColIdUsage.TOOLTIP));
            if (ChartUtils.isNotEmpty(cellTip)) {
                StringBuilder sb = new StringBuilder();
	            sb.append("<html>").append(cellTip).append("</html>");
                appendTooltip(tip, sb.toString());
            }
            appendTooltip(tip, ChainTags.HINT.text());
            appendTooltip(tip, tooltipFooter(iterator));
            return tip.toString();
        }
		return null;
	}

	@Override
	public void onMouseHover(RowIterator iterator, Object value, MouseEvent evt) {
		int hovColIndex = hoveredColumnId(evt, EventColIdUsage.HIGHLIGHT);
		if (hovColIndex!=-1) {
			SparseRowIterator mpi = (SparseRowIterator)iterator;
			SparseTable proxy = mpi.table();
			proxy.hotkeyHandler().dispatch(new HotkeyMouseEvent(evt, hovColIndex));
		}
	}

    /**
     * Produces text only for ids 4 and 5, a sparse iterator and a group of exactly two columns. It
     * sets the extra column ids to 3 and 6 as a side effect and then needs two extra columns. With
     * id 4, a columns()[0] value of 101.5 and an extraColumns()[0] value of 200, it returns "101.5
     * x 200". It returns null if either value is empty.
     */
    static String formatBidAsk(RowIterator iterator, Object rawValue,
            PricesGroupColumn col, int hovColIndex) {
        String tip = null;
        switch (hovColIndex) {
        case 4:
        case 5:
            TableRow value = (TableRow)rawValue;
            String ask = null;
            String bid = null;
            if (iterator instanceof SparseRowIterator) {
                switch (col.columns().size()) {
                case 2:
                    col.setExtraColumnIds(3, 6);
                    switch (col.extraColumns().size()) {
                    case 2:
                        switch (hovColIndex) {
                        case 4:
                            bid = ChartUtils.asString(col.extraColumns().get(0).value(value));
                            ask = ChartUtils.asString(col.columns().get(0).value(value));
                            break;
                        case 5:
                            bid = ChartUtils.asString(col.extraColumns().get(1).value(value));
                            ask = ChartUtils.asString(col.columns().get(1).value(value));
                            break;
                        }
                    }
                }
            }
            if (!ChartUtils.isNotEmpty(ask) || !ChartUtils.isNotEmpty(bid)) {
                break;
            }
            tip = ask + " x " + bid;
            break;
        }
        return tip;
    }

	@Override
	protected int columnIdAt(
			JComponent columnComp, MouseEvent evt,
			Rectangle cellBounds, EventColIdUsage columnInfoUsage) {
		int hovColIndex = -1;
		if (acceptsEvent(evt, columnInfoUsage, true)) {
			JComponent child = (JComponent)ComponentFactory
					.findChild(columnComp, BidAskPanel.class);
			if (child!=null) {
				Rectangle buttonBounds =  child.getBounds();
				int leftOff = buttonBounds.x;
				Component ancestor = child.getParent();
				while (ancestor != columnComp) {
					final Point parentLoc = ancestor.getLocation();
					leftOff = leftOff + parentLoc.x;
				    ancestor = ancestor.getParent();
				}
				final int buttonLeft =  cellBounds.x + leftOff;
				Point mouseLoc = evt.getPoint();
				if ( (mouseLoc.x >= buttonLeft)
						&& (mouseLoc.x <= buttonLeft + buttonBounds.width)) {
					if (mouseLoc.x < buttonLeft + buttonBounds.width/2 - 2) {
						hovColIndex = 4;
					} else
					if (mouseLoc.x > buttonLeft + buttonBounds.width/2 + 2) {
						hovColIndex = 5;
					}
				}
			}
		}
		return hovColIndex;
	}

	/**
	 * Events from components other than a SparseTable are always accepted. For a table it checks
	 * the model's current row, not the row under the pointer. The ticket manager must allow
	 * closing when ignoreConfigureRow is set, and HIGHLIGHT usage also rejects placeholders and
	 * halted or restricted records.
	 */
	static boolean acceptsEvent(MouseEvent evt, EventColIdUsage columnInfoUsage, boolean ignoreConfigureRow) {
		boolean accepts = true;
		if (evt.getComponent() instanceof SparseTable) {
			Article contract = ((SparseTable)evt.getComponent()).getModel().currentRow()
					.underlyingArticle();
			if (ignoreConfigureRow) {
				accepts = PersistentOrderTicketManager.canCloseFor(contract);
			}
			if (accepts && columnInfoUsage == EventColIdUsage.HIGHLIGHT) {
				accepts = !Article.isPlaceholder(contract);
				if (accepts) {
					MarketRecord marketRecord = contract.marketData().record(KeepAlivePreference.AS_IS);
					accepts = !marketRecord.isHalted() && !marketRecord.isRestricted();
				}
			}
		}
		return accepts;
	}

	/** The bid/ask tooltip of a sparse model's row. */
	static String getQuoteToolTip(CellModel model, Object rawValue, PricesGroupColumn col, int hovColIndex) {
		// Only a SparseTableModel yields an iterator; other models pass null, which formatBidAsk
		// turns into a null tip.
		SparseTable table = model instanceof SparseTableModel ? ((SparseTableModel) model).getTable() : null;
		return formatBidAsk(table == null ? null : new SparseRowIterator(table), rawValue, col, hovColIndex);
	}

    private void highlightCell(List<JComponent> components, int i) {
        // The highlight is applied only when exactly two tagged components were found; any other
        // count is ignored.
        int size = components.size();
        JComponent component = null;
        if (size == 2) {
            component = components.get(i);
        }
        if (component != null) {
            applyCellBackground(component);
        }
    }

    private void applyCellBackground(Component comp) {
        // Chooses between the two highlight colours; SplitUI recognises only these exact Color
        // instances as highlights.
        if (!isAlternateHighlight()) {
            comp.setBackground(HighlightColors.PRIMARY);
        } else {
            comp.setBackground(HighlightColors.ALTERNATE);
        }
    }

    private void resetBackground(Component comp) {
        // Used on flagged rows so each half matches the flagged cell background.
        comp.setBackground(UiColors.FLAGGED_BACKGROUND);
    }

    /**
     * Installed both on the bid/ask panel and as the cell panel's overlay, and it paints after the
     * standard update. The graphics colour and antialiasing hint are saved first and restored at
     * the end.
     */
    private static class SplitUI extends JtsPanelUI {

    	private final InteractiveBidAskGroupColumn m_column;
    	private FontType m_fontType = FontType.MOSAIC;

    	private SplitUI(InteractiveBidAskGroupColumn column) {
    		this.m_column = column;
    	}

    	void setFontType(FontType fm) {
    		this.m_fontType = fm;
    	}

        @Override
        public void update(Graphics graphics, JComponent component) {
            super.update(graphics, component);
            Graphics2D g2 = (Graphics2D)graphics;
            Color save = g2.getColor();
            final Object rendering = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // Override background drawing

            final int halfWidth = component.getWidth() / 2 + (component.getWidth() % 2 - 1);
            // halfWidth is width/2 for odd widths and width/2 - 1 for even ones: 101 gives 50 and
            // 100 gives 49. On the panel, a highlighted bid draws lines at halfWidth-1 to -3, and
            // a highlighted ask at halfWidth+2 to +4.
            if (component instanceof BidAskPanel) {
                if (component.getComponentCount() == 2) {
                	Component bidComp = component.getComponent(0);
                    // Backgrounds are compared by identity with the highlight constants, so only
                    // colours set by applyCellBackground count.
                    if (bidComp.getBackground() == HighlightColors.PRIMARY ||
                            bidComp.getBackground() ==  HighlightColors.ALTERNATE) {
                        graphics.setColor(bidComp.getBackground());
                        for (int i = 1; i <= SPLIT_LINE_COUNT; ++i) {
                            graphics.drawLine(halfWidth - i, 0,
                                    halfWidth - i, component.getHeight());
                        }
                    }
                	Component askComp = component.getComponent(1);
                    if (askComp.getBackground() == HighlightColors.PRIMARY ||
                            askComp.getBackground() ==  HighlightColors.ALTERNATE) {
                        graphics.setColor(askComp.getBackground());
                        for (int i = 2; i <= SPLIT_LINE_COUNT + 1; ++i) {
                            graphics.drawLine(halfWidth + i, 0,
                                    halfWidth + i, component.getHeight());
                        }
                    }
                }
            } else {
                // On the cell overlay, each half is filled with its highlight colour or
                // SPLIT_BACKGROUND. When the hover separator is drawn, delta 1 leaves a gap: at
                // width 100 the bid fill ends before x 49 and the ask fill starts at x 51.
                if (component.getComponentCount() == 2) {
                	JComponent containerComp = component;
                    int containerWidth = containerComp.getWidth();
                    int delta = 0;
                    if (m_column.isHoverOverlineShown() && !m_column.isTagged()) {
                    	delta = 1;
                    }
					Rectangle bid = new Rectangle(
                            0, 0, containerWidth/2 - delta,
                            containerComp.getHeight());
					Rectangle ask = new Rectangle(
                            containerWidth/2 + delta, 0, containerWidth,
                            containerComp.getHeight());

					Color bidColor = ButtonColors.SPLIT_BACKGROUND;
					Color askColor = ButtonColors.SPLIT_BACKGROUND;
					Color bidBackground = getCellBackground(containerComp, 0);
					Color askBackground = getCellBackground(containerComp, 1);

					if (bidBackground == HighlightColors.PRIMARY ||
							bidBackground == HighlightColors.ALTERNATE) {
						bidColor = bidBackground;
					}
					if (askBackground == HighlightColors.PRIMARY ||
							askBackground == HighlightColors.ALTERNATE) {
						askColor = askBackground;
					}

					g2.setColor(bidColor);
					g2.fillRect(bid.x, bid.y,
						bid.width, bid.height);
					g2.setColor(askColor);
					g2.fillRect(ask.x, ask.y,
						ask.width, ask.height);
                }
                // The tag label is light grey, centred horizontally minus one pixel, and drawn at
                // half the font height plus 2.
                if (m_column.isTagged()) {
                    g2.setColor(Color.LIGHT_GRAY);
                    Font font = m_fontType.font().deriveFont(LABEL_FONT_SIZE);
                    FontMetrics metrix = component.getFontMetrics(font);
                    g2.setFont(font);
                    g2.drawString(m_column.getHighlightText(), component.getWidth()/2
                            - metrix.stringWidth(m_column.getHighlightText())/2 - 1, metrix.getHeight()/2 + 2);
                }
            }
            // The two-pixel separator at halfWidth and halfWidth+1 appears only while hovered,
            // live or not yet rendered, and not tagged.
            if (m_column.isHoverOverlineShown() && !m_column.isTagged()) {
                // Draw vertical line
                graphics.setColor(UiColors.SEPARATOR);
                graphics.drawLine(halfWidth, 0, halfWidth, component.getHeight());
                graphics.drawLine(halfWidth + 1, 0, halfWidth + 1, component.getHeight());
            }
            g2.setColor(save);
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, rendering);
        }

        /**
         * Reads a label's own background, or that of the first child when the child is a container
         * whose first component is a label. Otherwise it returns null, which the caller treats as
         * no highlight.
         */
        private Color getCellBackground(JComponent containerComp, int index) {
        	Component comp = containerComp.getComponent(index);
            Color dirtyBackground = null;
            if (comp instanceof JLabel) {
                dirtyBackground = comp.getBackground();
            } else
            if ((comp instanceof Container) && (((Container)comp)
                    .getComponentCount() > 0)) {
                Component labelCandidate = ((Container)comp).getComponent(0);
                if (labelCandidate instanceof JLabel) {
                    dirtyBackground = labelCandidate.getBackground();
                }
            }
            return dirtyBackground;
        }
    }

}
