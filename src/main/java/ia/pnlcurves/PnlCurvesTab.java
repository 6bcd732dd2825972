/*
 * Builds the P&L curves window's content around one shared model. Picking a contract in the editor
 * sends that option to the model, paired with Article.NONE. The display type, change type and
 * range controls each push their value into the model, which rescans or recomputes bounds. Model
 * events come back through PnlEventListener to handleEvent, which refreshes the contract table on
 * NEW_CONTRACT. The tab is torn down through destroy, which open calls when its window closes.
 */
package ia.pnlcurves;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.ib.nia.omed.model.control.ChangeTypeComboBox;
import com.ib.nia.omed.model.control.PlotController;

import feature.font.FontType;

import jclient.AppContext;
import jclient.Article;

import jfix.OptionRight;

import obtator.trader.common.Disposable;

import trader.option.data.OptionPair;

import veldaren.wintab.EditorModel;
import veldaren.wintab.EditorTableModel;

/**
 * The P&L curves window's content: an option is chosen in the contract panel, the display type
 * and the range of the underlying's price are picked, and the put's and the call's curves are
 * drawn side by side.
 */
public class PnlCurvesTab extends JPanel implements Disposable {

	private static final String THEME_KEY = "Classic";

	private final PnlCurvesModel model = new PnlCurvesModel();
	private final EditorModel editorModel = new EditorModel();
	private final ContractEditorPanel editor = new ContractEditorPanel(this, editorModel);
	private final EditorTableModel tableModel = new EditorTableModel();
	/**
	 * Field initializers run in declaration order. The model must exist before these panels, the
	 * panels before content, and content before plotController, or each would be handed null.
	 */
	private final PnlCurvesPanel putPanel = new PnlCurvesPanel(model, OptionRight.PUT, "Put");
	private final PnlCurvesPanel callPanel = new PnlCurvesPanel(model, OptionRight.CALL, "Call");
	private final Content content = new Content();
	private final PlotController plotController = new PlotController(content);
	private final Disposable fontSubscription;

	/** The content of the tab: the two panels' charts. */
	final class Content extends JPanel {
		Content() {
			// One row of two cells with a 4-pixel gap between them: the put chart on the left and
			// the call chart on the right.
			super(new GridLayout(1, 2, 4, 0));
			add(putPanel.getComponent());
			add(callPanel.getComponent());
		}

		void updateFont(Font font) {
			for (Component c : getComponents()) {
				c.setFont(font);
			}
			editor.setFont(font);
			// Changing fonts alters the children's preferred sizes, so the layout is redone.
			revalidate();
		}
	}

	public PnlCurvesTab() {
		super(new BorderLayout(0, 4));
		final JComboBox<PriceScanDisplayType> displayTypes = new JComboBox<PriceScanDisplayType>(PriceScanDisplayType.values());
		displayTypes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The model recomputes the bounds of both rights and fires NEW_DISPLAY_TYPE, then
				// RANGE.
				model.setDisplayType((PriceScanDisplayType) displayTypes.getSelectedItem());
			}
		});
		// The spinner works in whole percent from 1 to 100 and starts at 20. Dividing by 100 turns
		// 20 into 0.2, the model's own default, and each change reruns the scans.
		final JSpinner range = new JSpinner(new SpinnerNumberModel(20, 1, 100, 1));
		range.setToolTipText("Range of the underlying's price, in percent");
		range.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				model.setRange(((Number) range.getValue()).doubleValue() / 100.0);
			}
		});
		final ChangeTypeComboBox changeTypes = plotController.createChangeTypeBox();
		changeTypes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Setting the change type reapplies the display type, so the bounds are rebuilt
				// from the offset curves.
				model.setChangeType(changeTypes.getSelectedChangeType());
			}
		});
		JPanel top = new JPanel(new BorderLayout(4, 0));
		top.add(editor.getContractPanel(), BorderLayout.CENTER);
		JPanel controls = new JPanel();
		controls.add(displayTypes);
		controls.add(changeTypes);
		controls.add(range);
		top.add(controls, BorderLayout.EAST);
		add(top, BorderLayout.NORTH);
		add(content, BorderLayout.CENTER);
		model.addListener(new PnlEventListener(this));
		editorModel.getSelectionModel().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				Article option = editorModel.getSelectionModel().getContract();
				// A cleared selection becomes OptionPair.EMPTY, which drops the old updaters and
				// results. Either way the model fires NEW_CONTRACT, which reaches handleEvent.
				model.setContracts(option == null ? OptionPair.EMPTY : new OptionPair(option, Article.NONE));
			}
		});
		// The subscription is kept so that destroy can end it.
		fontSubscription = AppContext.getInstance().getFontManager().addListener(FontType.OPTION_CHAIN, new FontChangeListener(this));
	}

	/** Opens the tab in a window of its own, beside the main window; closing the window ends the tab. */
	public static JFrame open() {
		final PnlCurvesTab tab = new PnlCurvesTab();
		JFrame frame = new JFrame("P&L Curves");
		// Disposing on close is what makes windowClosed arrive; with a hide-only close the tab
		// would never be destroyed.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				tab.destroy();
			}
		});
		frame.getContentPane().add(tab);
		frame.setSize(800, 500);
		frame.setLocationRelativeTo(AppContext.getMainFrame());
		frame.setVisible(true);
		return frame;
	}

	String getThemeKey() {
		return THEME_KEY;
	}

	public void destroy() {
		putPanel.destroy();
		callPanel.destroy();
		fontSubscription.destroy();
	}

	static Content getContent(PnlCurvesTab tab) {
		return tab.content;
	}

	static PnlCurvesModel getModel(PnlCurvesTab tab) {
		return tab.model;
	}

	static ContractEditorPanel getEditor(PnlCurvesTab tab) {
		return tab.editor;
	}

	static EditorTableModel getTableModel(PnlCurvesTab tab) {
		return tab.tableModel;
	}

	/** A new pair of options: the table lists those there are. */
	static void handleEvent(PnlCurvesTab tab, PnlCurvesStateEvent event) {
		// Every other event type is ignored here.
		if (event.getType() != PnlCurvesEvent.Type.NEW_CONTRACT) {
			return;
		}
		List<Article> options = new ArrayList<Article>();
		// The put comes before the call, and a missing side is skipped. A pair holding only one
		// option lists one entry, and EMPTY leaves the table empty.
		for (OptionRight right : new OptionRight[] { OptionRight.PUT, OptionRight.CALL }) {
			Article option = tab.model.getContracts().getContract(right);
			if (!Article.isNone(option)) {
				options.add(option);
			}
		}
		tab.tableModel.setContracts(options);
	}
}
