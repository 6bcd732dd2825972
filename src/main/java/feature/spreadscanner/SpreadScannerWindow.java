/*
 * A frame with an entry row, a scanner table whose first column stays frozen at the left, and a
 * status line. Scan, or Enter in the symbol field, parses the move percent, stores its direction
 * and size in the content, then looks up the typed symbol as a stock. Once the underlying is
 * found, a server request carries its conid, the content's end date and the signed move. The reply
 * is moved onto the event thread, decoded from Base64 into a count and that many SpreadScanResult
 * records, and each record becomes a row of the page.
 */
package feature.spreadscanner;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Article;
import jclient.ArticleLookup;
import jclient.ServerRequest;
import jclient.TableRow;

import jcolumn.Column;
import jcolumn.Layout;

import trader.common.data.ArticleCallback;

/**
 * The spread scanner: for the underlying and the move typed, the server scans the call spreads of
 * the first expiry on or after the content's end date; each is a row with its move statistics.
 */
public class SpreadScannerWindow extends JFrame
{
	/**
	 * Carries the move and the underlying from the scan to its request; each scan overwrites both.
	 */
	private final SpreadScannerContent content = new SpreadScannerContent();
	private final SpreadScannerPage page = new SpreadScannerPage(columns());
	private final SpreadScannerTable table = new SpreadScannerTable(new SpreadScannerChartModel(), page);
	private final JTextField symbol = new JTextField(8);
	/**
	 * The default of 5 scans a rise of 5 percent.
	 */
	private final JTextField move = new JTextField("5", 4);
	private final JLabel status = new JLabel(" ");

	public static void open()
	{
		new SpreadScannerWindow().setVisible(true);
	}

	SpreadScannerWindow()
	{
		super("Spread Scanner");
		JButton scan = new JButton("Scan");
		ActionListener start = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				scan();
			}
		};
		scan.addActionListener(start);
		symbol.addActionListener(start);
		JPanel entry = new JPanel(new FlowLayout(FlowLayout.LEFT));
		entry.add(new JLabel("Underlying"));
		entry.add(symbol);
		entry.add(new JLabel("Move %"));
		entry.add(move);
		entry.add(scan);
		getContentPane().add(entry, BorderLayout.NORTH);
		// The spread column stays at the left while the statistics scroll.
		table.enableLeftTable();
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(status, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(900, 360);
		setLocationRelativeTo(AppContext.getMainFrame());
	}

	/** Asks for the underlying typed, then for its scan against the move typed (a drop when negative). */
	void scan()
	{
		final double percent;
		try
		{
			// Text such as "5" or "-5" parses; anything else stops the scan before the content is
			// touched.
			percent = Double.parseDouble(move.getText().trim());
		}
		catch (NumberFormatException e)
		{
			status.setText("The move is a number of percent, such as 5 or -5");
			return;
		}
		// The sign becomes the direction and the size stays positive: -5 gives a drop and a move
		// of 0.05 in percent units.
		content.getMoves().setDirection(percent < 0 ? SpreadScannerContent.MoveDirection.drop : SpreadScannerContent.MoveDirection.rise);
		content.getMoves().setMove(new SpreadScannerMove(Math.abs(percent) / 100, SpreadScannerContent.MoveUnit.PCT));
		status.setText("Scanning " + symbol.getText().trim().toUpperCase() + " ...");
		// Locale.ROOT keeps the upper-casing of the symbol the same whatever the user's locale.
		new ArticleLookup().requestArticle(symbol.getText().trim().toUpperCase(java.util.Locale.ROOT), "STK", new ArticleCallback()
		{
			public void onArticle(Article underlying)
			{
				request(underlying);
			}

			public void onFailure(String reason)
			{
				showStatus(reason);
			}
		});
	}

	private void request(final Article underlying)
	{
		content.setUnderlyingFromLeg(underlying);
		SpreadScannerMove m = content.getMoves().getMove();
		// The direction and size are joined again, so a drop of 0.05 is sent as -0.05.
		double signed = content.getMoves().getDirection() == SpreadScannerContent.MoveDirection.drop ? -m.getValue() : m.getValue();
		ServerRequest.send(231, new Object[] { 6008, content.getUnderlying().getConid(), 6121, content.getEndDate(), 8021, signed },
				new ServerRequest.Reply()
				{
					public void answer(final Map<Integer, String> fields)
					{
						// The reply fills table models and labels, which must be changed on the
						// event thread.
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								show(underlying, fields);
							}
						});
					}
				});
	}

	private void show(Article underlying, Map<Integer, String> fields)
	{
		// Without field 96 the old rows stay and the status shows field 58 as text, or "null" when
		// it too is absent.
		if (fields.get(96) == null)
		{
			status.setText(String.valueOf(fields.get(58)));
			return;
		}
		// The rows are cleared first, so an IOException midway leaves only the rows decoded before
		// it.
		page.removeAllRows();
		try
		{
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(fields.get(96))));
			// The leading int is the number of records; zero or a negative count gives no rows.
			for (int n = in.readInt(); n > 0; n--)
			{
				SpreadScanResult stats = new SpreadScanResult(in);
				// The row has no contract and a quantity of 1; its status holds the spread's
				// description, which the first column shows.
				SpreadScannerRow row = new SpreadScannerRow(null, 1, stats);
				row.setStatus(stats.describe(underlying.getSymbol(), fields.get(6121)));
				// With the scan's probabilities as the forecast, getProbBasisType reports
				// MY_FORECAST whenever they are known.
				row.setForecast(stats.getProbabilityOfMpg(), stats.getProbabilityOfMpl());
				page.addRow(row);
			}
		}
		catch (IOException e)
		{
			status.setText("Unreadable scan: " + e.getMessage());
			return;
		}
		// One notice after all the rows are added redraws the whole table.
		page.fireTableDataChanged();
		// the spread column keeps the rows of the statistics beside it
		table.getLeftTable().setRowHeight(table.getRowHeight());
		// The frozen spread column keeps a width that the descriptions can be read in.
		table.getLeftTable().getColumnModel().getColumn(0).setMinWidth(170);
		status.setText(page.getRowCount() + " spreads of " + underlying.getSymbol() + " for a move of " + move.getText().trim() + "%");
	}

	private void showStatus(final String text)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				status.setText(text);
			}
		});
	}

	/** The columns: the spread, its price and its statistics. */
	private static Layout columns()
	{
		Layout layout = new Layout("Spread Scanner");
		// Each column's id is the index of its title, and getDisplayValue switches on that id; any
		// id past 7 shows the aggression.
		String[] titles = { "Spread", "Price", "Max gain", "Max loss", "P(max gain)", "P(any gain)", "Break-even", "Expected profit", "Aggression" };
		for (int i = 0; i < titles.length; i++)
		{
			final int id = i;
			Column column = new Column(id, 0)
			{
				@Override
				public Object getDisplayValue(TableRow r)
				{
					SpreadScannerRow row = (SpreadScannerRow) r;
					// The cast holds for the rows that show builds, whose stats are always
					// SpreadScanResult.
					SpreadScanResult s = (SpreadScanResult) row.getStats();
					switch (id)
					{
					case 0: return row.getStatus();
					case 1: return String.format("%.2f", row.getPrice());
					case 2: return String.format("%.2f", s.getMaxPotentialGain());
					case 3: return String.format("%.2f", s.getMaxPotentialLoss());
					case 4: return String.format("%.0f%%", 100 * s.getProbabilityOfMpg());
					case 5: return String.format("%.0f%%", 100 * s.getProbabilityOfAnyGain());
					// Only the first break-even is shown; a spread with none shows a blank cell.
					case 6: return s.getBreakEvens().length == 0 ? "" : String.format("%.2f", s.getBreakEvens()[0]);
					case 7: return String.format("%.2f", row.getExpectedProfit());
					default: return String.valueOf(row.getAggression());
					}
				}
			};
			column.setTitle(titles[i]);
			layout.getColumns().add(column);
		}
		return layout;
	}
}
