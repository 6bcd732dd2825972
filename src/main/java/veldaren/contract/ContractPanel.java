package veldaren.contract;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import feature.company.fundamentals.logic.ContractSelectionModel;

import jclient.AppContext;
import jclient.Article;
import jclient.ContractKey;
import jclient.QueryListener;

/**
 * Where the contract of a view is chosen: an option typed (or picked among those typed before) is
 * looked up on the server and becomes the selection model's contract.
 */
public class ContractPanel extends JPanel {

	protected final ContractSelectionModel model;
	protected final JComboBox<String> symbols = new JComboBox<String>();
	private final JLabel status = new JLabel();

	public ContractPanel(ContractSelectionModel model) {
		super(new BorderLayout(4, 0));
		this.model = model;
	}

	/** Lays the panel out; a symbol entered is looked up. */
	public void init() {
		symbols.setEditable(true);
		add(new JLabel("Contract:"), BorderLayout.WEST);
		add(symbols, BorderLayout.CENTER);
		add(status, BorderLayout.EAST);
		symbols.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if ("comboBoxEdited".equals(e.getActionCommand())) {
					select(String.valueOf(symbols.getSelectedItem()).trim());
				}
			}
		});
	}

	/**
	 * Looks the option up on the server by the text, written as the program names an option: symbol,
	 * expiry, strike and right ("IBM 20261218 245 Call"); other text is said to be no option.
	 */
	void select(final String symbol) {
		final String[] words = symbol.toUpperCase(java.util.Locale.ROOT).split(" +");
		if (!symbol.toUpperCase().matches("\\S+ +[0-9]{8} +[0-9]+(\\.[0-9]+)? +(C|P|CALL|PUT)")) {
			show(symbol, null, symbol.length() == 0 ? "" : "Not an option: symbol yyyyMMdd strike Call or Put");
			return;
		}
		AppContext.getInstance().getContractQuery().query(new ContractKey(words[0], "OPT", words[1], Double.valueOf(words[2]), words[3].charAt(0), null, null), null, new QueryListener() {
			public void onContract(Article contract) {
				show(symbol, contract, "");
			}

			public void onNoContract(String reason) {
				show(symbol, null, "Unknown contract");
			}
		});
	}

	private void show(final String symbol, final Article contract, final String text) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				status.setText(text);
				if (contract != null && ((javax.swing.DefaultComboBoxModel<String>) symbols.getModel()).getIndexOf(symbol) < 0) {
					symbols.addItem(symbol);
				}
				model.setContract(contract);
			}
		});
	}

	/** Takes the colours of the theme, such as "Classic". */
	public void setThemeKey(String themeKey) {
		Color bg = UIManager.getColor(themeKey + ".ContractEditor.background");
		Color fg = UIManager.getColor(themeKey + ".ContractEditor.foreground");
		if (bg != null) {
			symbols.getEditor().getEditorComponent().setBackground(bg);
		}
		if (fg != null) {
			symbols.getEditor().getEditorComponent().setForeground(fg);
		}
	}
}
