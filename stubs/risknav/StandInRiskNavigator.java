// Stand-in for the risk navigator, an outside component (its versions are in
// calvarel.RiskNavAdapterIf) that can't be had here. The program finds it as the service of
// calvarel.RiskNavAdapterIf (META-INF/services). It has only what the program calls: the analysis
// frame of a portfolio, whose view lists the portfolio's positions (contract, quantity, cost basis)
// and which saves the portfolio to its file, keeps its edited mark and closes it.
package risknav;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

import com.ib.jolt.ref.contract.ContractID;

import app.AccountPosition;
import app.PortfolioFile;
import app.PositionSet;

import calvarel.Directory;
import calvarel.IaAdapterIf;
import calvarel.IaTraderIf;
import calvarel.RiskNavAdapterIf;
import calvarel.ia.PortfolioAnalysisIf;
import calvarel.risknav.AlarmCallbackIf;
import calvarel.risknav.FrameDefinition;
import calvarel.risknav.OptionPortfolioAlarmKeyIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;
import calvarel.risknav.TitleMarkerIf;

import jalvatra.api.RiskPositionObserverITF;

import jclient.AppContext;
import jclient.Article;

import jutils.ChartUtils;

public class StandInRiskNavigator implements RiskNavAdapterIf {

	public PortfolioAnalysisFrameIf createPortfolioAnalysisFrame(PortfolioAnalysisIf analysis, Object tabIdObject, List<JMenu> menus) {
		return new AnalysisFrame(analysis, menus);
	}

	// The program calls none of the members below.

	public JPanel createTpsContentPane(PortfolioAnalysisIf rnpa, PortfolioAnalysisIf bcpa) {
		throw notHere();
	}

	public RiskPositionObserverITF getRiskPositionObserver() {
		throw notHere();
	}

	public void onVisibilityChanged(boolean visible) {
		throw notHere();
	}

	public FrameDefinition getIndustryEditor() {
		throw notHere();
	}

	public FrameDefinition getCustomBetaEditor() {
		throw notHere();
	}

	public void reportHedgeOrderCreationError(ContractID id, IaTraderIf.HedgeOrderErrorCode side, String hedgeReference, String refType) {
		throw notHere();
	}

	public boolean isReadyForContractRiskChangedEvents() {
		throw notHere();
	}

	public AlarmCallbackIf retrieveSubmitterAlarmCallback(OptionPortfolioAlarmKeyIf alarmKey) {
		throw notHere();
	}

	public boolean isFeatureSupported(String feature) {
		throw notHere();
	}

	public String getAppliedIbisPfDir() {
		throw notHere();
	}

	public void scrapeGlobalSettings() {
		throw notHere();
	}

	static UnsupportedOperationException notHere() {
		return new UnsupportedOperationException("not in the risk navigator's stand-in");
	}

	/** The analysis frame of one portfolio: a table of its positions, which follows the portfolio. */
	static class AnalysisFrame extends AbstractTableModel implements PortfolioAnalysisFrameIf, ChangeListener {
		private static final String[] COLUMNS = { "Contract", "Quantity", "Cost Basis" };

		private final PortfolioAnalysisIf analysis;
		private final JTable table = new JTable(this);
		private final FrameDefinition definition;
		private boolean edited;

		AnalysisFrame(PortfolioAnalysisIf analysis, List<JMenu> menus) {
			this.analysis = analysis;
			definition = new FrameDefinition(analysis.getPortfolio().getName(), new JScrollPane(table), menus);
			portfolio().addPortfolioListener(this);
		}

		private PositionSet portfolio() {
			return (PositionSet) analysis.getPortfolio();
		}

		public void stateChanged(ChangeEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					fireTableDataChanged();
				}
			});
		}

		public int getRowCount() {
			return portfolio().getPositionCount();
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		public Object getValueAt(int row, int column) {
			List<AccountPosition> positions = new ArrayList<AccountPosition>(portfolio().getPositions());
			if (row >= positions.size()) {
				return null;
			}
			AccountPosition position = positions.get(row);
			if (column == 1) {
				return position.getQuantity();
			}
			if (column == 2) {
				return position.getCostBasis();
			}
			Article contract = position.getArticle() != null ? position.getArticle() : AppContext.getInstance().getContractStore().getContract(position.getConid());
			return contract == null ? String.valueOf(position.getConid()) : contract.getDescription();
		}

		public PortfolioAnalysisIf getAnalysis() {
			return analysis;
		}

		public FrameDefinition getFrameDefinition() {
			return definition;
		}

		/** Writes the portfolio into its file; one that has none is saved as the user names it. */
		public int doSavePortfolio() {
			PortfolioFile portfolio = (PortfolioFile) analysis.getPortfolio();
			if (portfolio.getFile() == null) {
				return doSaveAsPortfolio();
			}
			try {
				OutputStream out = new FileOutputStream(portfolio.getFile());
				try {
					out.write(portfolio.serialize());
				} finally {
					out.close();
				}
			} catch (IOException e) {
				ChartUtils.showMessage(table, "Cannot save " + portfolio.getFile() + ": " + e.getMessage());
				return JFileChooser.ERROR_OPTION;
			}
			edited = false;
			return JFileChooser.APPROVE_OPTION;
		}

		/** Saves the portfolio into the file the user picks, under the file's name. */
		public int doSaveAsPortfolio() {
			IaAdapterIf ia = Directory.getInstance().getIaAdapter();
			JFileChooser chooser = ia.getPortfolioFileChooser(analysis);
			if (chooser.showSaveDialog(table) != JFileChooser.APPROVE_OPTION) {
				return JFileChooser.CANCEL_OPTION;
			}
			File file = ia.makeCompliantPortfolioFile(chooser.getSelectedFile());
			PortfolioFile portfolio = (PortfolioFile) analysis.getPortfolio();
			portfolio.setName(ia.getBaseNameOnFileFilter(file.getPath()));
			portfolio.setFile(file);
			return doSavePortfolio();
		}

		public boolean isPortfolioEdited() {
			return edited;
		}

		public void markPositionEdited() {
			edited = true;
			stateChanged(null);
		}

		/** Ends the analysis of the portfolio. */
		public void doClosePortfolio(String portfolioName) {
			portfolio().removePortfolioListener(this);
			Directory.getInstance().getIaAdapter().closePortfolio(analysis);
		}

		public boolean isWhatifCloseable() {
			return true;
		}

		public void enableDragAndDrop(boolean enable) {
			table.setDragEnabled(enable);
		}

		/** Shows the positions anew. */
		public void applySettings() {
			stateChanged(null);
		}

		// The program calls none of the members below.

		public void scrapeSettings() {
			throw notHere();
		}

		public void setTitleMarkerCallback(TitleMarkerIf titleMarkerIf) {
			throw notHere();
		}

		public void setInnerTitle(String title) {
			throw notHere();
		}

		public void drillDown(int... path) {
			throw notHere();
		}
	}
}
