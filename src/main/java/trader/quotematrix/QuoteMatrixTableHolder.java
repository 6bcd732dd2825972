package trader.quotematrix;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import jclient.AppContext;
import jclient.ContractCallback;
import jclient.ContractRequest;

import elrelin.ContractResponse;
import elrelin.ContractSelection;

import jfix.SecType;

import pelbetec.selection.SelectionChangeEvent;

import jutils.ChartUtils;

/**
 * The tables of a quote matrix page, one a meta column of its content, side by side, with the
 * field where the user types a symbol to add: the server is asked for the symbol's stock, and the
 * contract it finds is added to the table in focus (the first one by default). The status line
 * says what came of it.
 */
public class QuoteMatrixTableHolder extends JPanel {
	private final List<QuoteMatrixTable> tables = new ArrayList<QuoteMatrixTable>();
	private final JPanel tablePanel = new JPanel(new GridLayout(1, 0, 4, 0));
	private final JTextField entryField = new JTextField(12);
	private final JLabel status = new JLabel(" ");
	private final String name;
	private QuoteMatrixTable target;

	QuoteMatrixTableHolder(QuoteMatrixPage page, QuoteMatrixContent content) {
		super(new BorderLayout(0, 2));
		this.name = content == null ? "" : content.getName();
		if (content != null && content.getMetaColumns() != null) {
			for (MetaColumnContent column : content.getMetaColumns()) {
				addTable(new QuoteMatrixTable(page, column));
			}
		}
		if (tables.isEmpty()) {
			ArMetaColumnContent columns = new ArMetaColumnContent();
			columns.add(new MetaColumnContent());
			if (content != null) {
				content.setMetaColumns(columns);
			}
			addTable(new QuoteMatrixTable(page, columns.get(0)));
		}
		JPanel entry = new JPanel(new BorderLayout(4, 0));
		entry.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		entry.add(new JLabel("Add symbol:"), BorderLayout.WEST);
		entry.add(entryField, BorderLayout.CENTER);
		entry.add(status, BorderLayout.EAST);
		entryField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lookup(entryField.getText());
			}
		});
		add(tablePanel, BorderLayout.CENTER);
		add(entry, BorderLayout.SOUTH);
	}

	private void addTable(final QuoteMatrixTable table) {
		tables.add(table);
		if (target == null) {
			target = table;
		}
		table.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusGained(java.awt.event.FocusEvent e) {
				target = table;
			}
		});
		tablePanel.add(new JScrollPane(table));
	}

	public List<QuoteMatrixTable> getTables() {
		return tables;
	}

	/** The table the user works in: the one that had the focus last, the first at start. */
	public QuoteMatrixTable getTarget() {
		return target;
	}

	/** The selection of the table the user works in. */
	public SelectionChangeEvent getSelection() {
		return target.getSelection();
	}

	/** Room for a header and a few rows at least. */
	public int getMinimumHeight() {
		return target.getRowHeight() * 6;
	}

	@Override
	public String getName() {
		return name;
	}

	void setStatus(String text) {
		status.setText(text);
	}

	/** Asks the server for the stock of the symbol; the answer is added to the table in focus. */
	public void lookup(String text) {
		final String symbol = text == null ? "" : text.trim().toUpperCase(java.util.Locale.ROOT);
		if (symbol.length() == 0) {
			setStatus("Type a symbol");
			return;
		}
		final TickerSink sink = new TickerSink(target, this);
		final TickerSelectionHandler handler = new TickerSelectionHandler(new QuoteMatrixController(), sink);
		ContractRequest request = new ContractRequest(symbol, null, SecType.STK, 0);
		setStatus("Looking up " + symbol + "...");
		boolean sent = AppContext.getInstance().request(request, new ContractCallback() {
			public void process(final ContractResponse response) {
				ChartUtils.runLater(new Runnable() {
					public void run() {
						if (response.getTickers().isEmpty()) {
							handler.cancelled(symbol);
							setStatus("Unknown symbol: " + symbol);
						} else {
							handler.process(new ContractSelection(null, response.getTickers()));
							entryField.setText("");
						}
					}
				});
			}
		});
		if (!sent) {
			setStatus("Not connected");
		}
	}

	void destroy() {
		for (QuoteMatrixTable table : tables) {
			table.destroy();
		}
	}
}
