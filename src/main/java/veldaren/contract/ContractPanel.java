package veldaren.contract;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import feature.company.fundamentals.logic.ContractSelectionModel;

import jclient.AppContext;
import jclient.Article;

/**
 * Where the contract of a view is chosen: a symbol typed (or picked among those typed before) is
 * looked up among the client's contracts and becomes the selection model's contract.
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

	void select(String symbol) {
		Article contract = symbol.length() == 0 ? null : AppContext.getInstance().getArticles().findBySymbol(symbol);
		status.setText(contract == null && symbol.length() > 0 ? "Unknown contract" : "");
		if (contract != null && ((javax.swing.DefaultComboBoxModel<String>) symbols.getModel()).getIndexOf(symbol) < 0) {
			symbols.addItem(symbol);
		}
		model.setContract(contract);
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
