package jbook;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import belvalio.DeepBookContent;
import belvalio.WindowConfiguration;

import feature.group.BookGroupableWindow;

import jclient.AppContext;
import jclient.Article;

import jfix.ArConidExchangePair;
import jfix.SecType;

import trader.common.ContractResolver;
import trader.common.Orientation;
import trader.common.SlotKey;
import trader.common.WindowUsage;
import trader.common.data.ArticleCallback;
import trader.common.data.SourcesCallback;
import trader.common.tag.ChainTag;

/**
 * The market depth window: the price levels of a contract on each side (size, bid, ask, size, the
 * best level first), as the server answers 6040=242, asked for again each second while the window
 * is open. Its content (DeepBookContent) records the contract shown, and the workspace keeps it,
 * so that the window opens again with it (restore).
 */
public class DeepBookWindow extends BookGroupableWindow implements BookWindow, jfix.Handler {
	private static final long serialVersionUID = 1L;
	public static final String WINDOW_TYPE = "Market Depth";
	private static final AtomicInteger IDS = new AtomicInteger();

	private final String id = "depth" + IDS.incrementAndGet();
	private final DeepBookContent content;
	private final DefaultTableModel levels = new DefaultTableModel(new Object[] { "Bid Size", "Bid", "Ask", "Ask Size" }, 0) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private final Timer poll = new Timer(1000, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			ask();
		}
	});
	private Article article;
	private Rectangle lastBounds;

	DeepBookWindow(DeepBookContent content) {
		super(null, WINDOW_TYPE, WINDOW_TYPE, WindowUsage.WORKSPACE, Orientation.DEFAULT);
		this.content = content;
		getContentPane().add(new JScrollPane(new JTable(levels)), BorderLayout.CENTER);
		AppContext.getInstance().getConnection().expect(id, this);
	}

	/** Asks for the contract (a symbol), looks it up and opens its market depth; a symbol not found is told. */
	public static void open() {
		final Window owner = AppContext.getInstance().getWindowManager().getMainHost();
		String typed = JOptionPane.showInputDialog(owner, "Symbol", WINDOW_TYPE, JOptionPane.QUESTION_MESSAGE);
		if (typed == null || typed.trim().length() == 0) {
			return;
		}
		final String symbol = typed.trim().toUpperCase(java.util.Locale.ROOT);
		AppContext.getInstance().getArticleLookup().requestArticle(symbol, SecType.STK, new ArticleCallback() {
			public void onSuccess(final Article article) {
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						openFor(article, null, new Content());
					}
				});
			}

			public void onError(final String message) {
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						JOptionPane.showMessageDialog(owner, symbol + ": " + message);
					}
				});
			}
		});
	}

	/** Opens the stored market depth windows of the configuration again, each with its contract. */
	public static void restore(final WindowConfiguration config, SlotKey slot) {
		AppContext.getInstance().getWorkspace().removeWindow(config);
		for (int i = 0; i < config.getContentCount(); i++) {
			if (!(config.getContent(i) instanceof DeepBookContent) || ((DeepBookContent) config.getContent(i)).isEmpty()) {
				continue;
			}
			final DeepBookContent stored = (DeepBookContent) config.getContent(i);
			ArConidExchangePair pairs = new ArConidExchangePair();
			pairs.add(stored.getConidExchangePair());
			ContractResolver.resolve(pairs, true, new SourcesCallback() {
				public void onSourcesLoaded(final Article[] found) {
					if (found.length == 1) {
						EventQueue.invokeLater(new Runnable() {
							public void run() {
								openFor(found[0], config.getBounds(), stored);
							}
						});
					}
				}
			});
		}
	}

	/** Opens a market depth window of the contract in the workspace, with the content, at the bounds (if any). */
	static DeepBookWindow openFor(Article article, Rectangle bounds, DeepBookContent content) {
		DeepBookWindow window = new DeepBookWindow(content);
		AppContext.getInstance().getWorkspace().show(WINDOW_TYPE, content, null, window);
		if (bounds != null && !bounds.isEmpty()) {
			window.setBounds(bounds);
		} else {
			window.setSize(360, 200);
			window.setLocationRelativeTo(AppContext.getMainFrame());
		}
		window.show(article);
		window.setVisible(true);
		return window;
	}

	/** Shows the contract's market depth from now on; the content records it. */
	void show(Article shown) {
		article = shown;
		setTitle(WINDOW_TYPE + " " + shown.getSymbol());
		content.updateFromWindow(true, this);
		ask();
		poll.start();
	}

	private void ask() {
		if (article != null && !AppContext.getInstance().send(new jfix.OutgoingMessage() {
			@Override
			public void encode(StringBuffer sb) {
				appendField(sb, 6040, Integer.valueOf(242));
				appendField(sb, 6556, id);
				appendField(sb, 6008, Integer.valueOf(article.getConid()));
			}
		})) {
			setStatusMessage("Not connected", Color.RED);
		}
	}

	/** The server's levels (269 side, 1023 level, 270 price, 271 size) fill the table; its error shows in the status line. */
	public void handle(jfix.Message message) {
		final Object[][] rows = new Object[0][];
		final java.util.List<Object[]> table = new java.util.ArrayList<Object[]>();
		String error = null;
		int side = 0;
		int level = 0;
		for (jfix.MessageReader reader = new jfix.MessageReader(message.getBody()); reader.hasNext();) {
			jfix.FixField field = reader.next();
			String value = field.getValue().trim();
			switch (field.getTag()) {
			case 58:
				error = field.getValue();
				break;
			case 269:
				side = Integer.parseInt(value);
				break;
			case 1023:
				level = Integer.parseInt(value);
				while (table.size() <= level) {
					table.add(new Object[4]);
				}
				break;
			case 270:
				table.get(level)[side == 0 ? 1 : 2] = value;
				break;
			case 271:
				table.get(level)[side == 0 ? 0 : 3] = value;
				break;
			default:
				break;
			}
		}
		final String problem = error;
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				levels.setRowCount(0);
				for (Object[] row : table.toArray(rows)) {
					levels.addRow(row);
				}
				setStatusMessage(problem == null ? "" : problem, Color.RED);
			}
		});
	}

	/** The contract shown, as the content records it. */
	public Record getRecord() {
		return new Record(article.getConid(), article.getExchange()) {
			@Override
			public boolean isCombo() {
				return false;
			}

			@Override
			public Combo getComboInfo() {
				return null;
			}

			@Override
			public int getQuantity() {
				return 0;
			}
		};
	}

	/** The levels shown: one row per level, size, bid, ask, size. */
	DefaultTableModel getLevels() {
		return levels;
	}

	// A frame of its own on the screen: neither docked nor detached from a host, closed at once.
	public boolean isDetached() {
		return false;
	}

	public boolean isDocked() {
		return false;
	}

	public boolean isDesktopWindow() {
		return false;
	}

	public boolean isUnassigned() {
		return getGroup() == null || getGroup() == belvalio.WindowGroup.GROUP_NONE;
	}

	public boolean hasHostFrame() {
		return getOwner() != null;
	}

	public boolean hasSession() {
		return true;
	}

	public boolean isCloseEnabled() {
		return true;
	}

	public boolean isCloseAllowed() {
		return true;
	}

	public boolean canClose() {
		return true;
	}

	public boolean confirmClose() {
		return true;
	}

	public void onCloseFrame(boolean force, int reason) {
		dispose();
	}

	public void onClosed() {
		poll.stop();
	}

	public void onOpened() {
		ask();
	}

	public void onMinimized() {
		lastBounds = getBounds();
	}

	public void onRestored() {
		if (lastBounds != null) {
			setBounds(lastBounds);
		}
	}

	public String getDesktopName() {
		return getName();
	}

	public feature.font.FontType getFontType() {
		return feature.font.FontType.GLOBAL;
	}

	public java.awt.Component getAnchorComponent() {
		return this;
	}

	public java.awt.Component getDockedComponent() {
		return getContentPane();
	}

	public java.awt.Component getFrameComponent() {
		return getRootPane();
	}

	public Rectangle getLastBounds() {
		return lastBounds;
	}

	public void applyBounds(Rectangle bounds) {
		lastBounds = bounds;
		setBounds(bounds);
	}

	@Override
	public Dimension computeMinimumSize(boolean hadBounds, Rectangle currentBounds) {
		return getMinimumSize();
	}

	@Override
	public ChainTag groupButtonTooltip() {
		return new ChainTag("Group");
	}

	// Linked to a window group: a contract chosen in another window of its group is shown here.
	public belvalio.WindowGroup getObservedGroup() {
		return getGroup();
	}

	public Window destinationWindow() {
		return this;
	}

	public boolean accept(Article chosen) {
		return !Article.isEmpty(chosen);
	}

	public void onGroupChanged(feature.group.GroupWindowSelection selection) {
		if (accept(selection.getArticle())) {
			show(selection.getArticle());
		}
	}

	public String getWindowKind() {
		return WINDOW_TYPE;
	}

	@Override
	public void dispose() {
		poll.stop();
		super.dispose();
	}

	/** The stored market depth content; DeepBookContent is made only by its subclasses. */
	static class Content extends DeepBookContent {
	}
}
