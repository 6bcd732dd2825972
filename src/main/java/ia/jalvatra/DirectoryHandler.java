/*
 * Answers the risk engine's calls with plain Swing, AWT, file and HTTP code, keeping no state
 * beyond a shared number format and one helper object. Portfolio files live in a folder under the
 * user's home that getEnvironmentDirectory makes on demand, and the portfolio writers all go
 * through write, which encodes UTF-8. On-demand reports send a request through the current risk
 * services with a Report observer, return the portfolio's name at once, and show the answer later
 * on the Swing event thread. Failures of folders, deletes, downloads and browsing are logged as
 * warnings, while the writers throw IOException.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.ContractSelectorIf;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.TabbedPaneUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

import app.PortfolioSyncObserver;
import app.PositionSet;
import app.RiskRequestClient;
import app.RiskServices;

import jalvatra.api.JalvaTraITF;
import jalvatra.JalvaTraVersion;

import jclient.AppContext;
import jclient.Article;

import jutils.ChartUtils;

import trader.common.ServerHost;

import calvarel.IaAdapterIf;
import calvarel.IaTraderIf;
import calvarel.JConQueryToolAdapterIf;
import calvarel.ia.CloseableTransferHandlerHolderIf;
import calvarel.ia.GuiToolsIf;
import calvarel.ia.LanguageIf;
import calvarel.ia.OptionPortfolioIf;
import calvarel.ia.OrderTicketFactoryIf;
import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioIf;
import calvarel.ia.VirtualPortfolioIf;

import zentalix.EnlargedCLSPscanTransporterITF;

/**
 * The client's adapter for the risk navigator code, registered in the Directory while a risk
 * session runs: logs, server addresses, files, dialogs and the on-demand reports (margin, VaR,
 * lending yield, ...), whose answers the risk server sends back and which are shown when they
 * come. The parts of a full risk navigator that this client does not offer (trader side, option
 * portfolios, order tickets, contract selectors, enlarged scans, clipboard importers) are null.
 */
public class DirectoryHandler implements IaAdapterIf {

	/**
	 * The extension, without its dot, of portfolio files: the chooser filters on it and the name
	 * helpers add or strip it with a dot.
	 */
	private static final String PORTFOLIO_EXTENSION = "pf";
	/**
	 * Grouped thousands and at most two decimals, e.g. 1234.567 gives 1,234.57 in an English
	 * locale; DecimalFormat keeps state while formatting, so sFormat locks it.
	 */
	private static final DecimalFormat FORMAT = new DecimalFormat("#,##0.##");

	/**
	 * One helper instance for the whole adapter, handed out by getGuiTools.
	 */
	private final GuiToolsIf guiTools = new GuiTools();

	public IaTraderIf getIaTrader() {
		return null;
	}

	public JalvaTraITF getJalvaTra() {
		// Read from the current risk services on every call, so it follows whichever session is
		// running.
		return RiskServices.current().getJalvaTra();
	}

	public GuiToolsIf getGuiTools() {
		return guiTools;
	}

	public LanguageIf getLanguage() {
		return null;
	}

	public EnlargedCLSPscanTransporterITF createEnlargedCLSPscanTransporter() {
		return null;
	}

	public CloseableTransferHandlerHolderIf getECImporter(PortfolioIf virtualFeed, ActionListener ieis) {
		return null;
	}

	public boolean isClipBoardNonEmpty() {
		// Reads the system clipboard's state on every call; true only when it can give plain text.
		return Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.stringFlavor);
	}

	/** Hands the clipboard to the panel's transfer handler. */
	public boolean importClipBoardContent(JComponent panel) {
		// False when the panel has no transfer handler or the clipboard holds no text; otherwise
		// whatever the handler's import returns, the short-circuit keeping importData from running
		// in those cases.
		return panel.getTransferHandler() != null && isClipBoardNonEmpty()
				&& panel.getTransferHandler().importData(panel, Toolkit.getDefaultToolkit().getSystemClipboard().getContents(panel));
	}

	public JFileChooser getPortfolioFileChooser(PortfolioAnalysisIf pa) {
		// The chooser opens in the environment folder, filtered to portfolio files, and proposes
		// the portfolio's name with the extension when there is one.
		JFileChooser chooser = new JFileChooser(getEnvironmentDirectory());
		chooser.setFileFilter(new FileNameExtensionFilter("Portfolios", PORTFOLIO_EXTENSION));
		if (pa != null && pa.getPortfolio() != null) {
			chooser.setSelectedFile(new File(pa.getPortfolio().getName() + "." + PORTFOLIO_EXTENSION));
		}
		return chooser;
	}

	public String getBaseNameOnFileFilter(String file) {
		// Strips only a trailing '.pf' from the last path part: 'dir/Tech.pf' gives 'Tech', while
		// 'dir/Tech.txt' stays 'Tech.txt'.
		String name = new File(file).getName();
		return name.endsWith("." + PORTFOLIO_EXTENSION) ? name.substring(0, name.length() - PORTFOLIO_EXTENSION.length() - 1) : name;
	}

	public File makeCompliantPortfolioFile(File file) {
		// Appends '.pf' unless it is already there, keeping the folder: 'a/Tech' becomes
		// 'a/Tech.pf'.
		return file.getName().endsWith("." + PORTFOLIO_EXTENSION) ? file : new File(file.getParentFile(), file.getName() + "." + PORTFOLIO_EXTENSION);
	}

	/** Writes the portfolio's positions as XML into the environment folder. */
	public void writePortfolioXML(String fileId, PortfolioIf fs) throws IOException {
		// The name is escaped for the attribute; String.valueOf turns a null name into the text
		// null.
		StringBuilder sb = new StringBuilder("<Portfolio name=\"").append(escapeXml(String.valueOf(fs.getName()))).append("\">\n");
		// Only a PositionSet contributes positions; any other portfolio gives an empty Portfolio
		// element.
		if (fs instanceof PositionSet) {
			for (app.AccountPosition position : ((PositionSet) fs).getPositions()) {
				sb.append("<Position conid=\"").append(position.getConid()).append("\">").append(position.getQuantity()).append("</Position>\n");
			}
		}
		// The file takes fileId and .xml as its name, in the environment folder, not the
		// portfolio's name.
		write(new File(getEnvironmentDirectory(), fileId + ".xml"), sb.append("</Portfolio>\n").toString());
	}

	/** Saves the what-if portfolio to its file, made in the environment folder when it has none. */
	public void saveVirtualPortfolio(VirtualPortfolioIf fs) throws IOException {
		// A portfolio without a file gets one named after it with .pf added, and keeps it for
		// later saves.
		if (fs.getFile() == null) {
			fs.setFile(makeCompliantPortfolioFile(new File(getEnvironmentDirectory(), fs.getName())));
		}
		// A PortfolioFile is written as its serialized bytes read as UTF-8; any other what-if
		// portfolio is written as its name on one line.
		write(fs.getFile(), fs instanceof app.PortfolioFile ? new String(((app.PortfolioFile) fs).serialize(), "UTF-8") : fs.getName() + "\n");
	}

	/** Exports the positions requested for analysis, as text lines or XML, with a time stamp if asked. */
	public void exportRealPortfolio(String targetFile, boolean textFile, boolean minorComponent, boolean addTimeStamp) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (addTimeStamp) {
			// The stamp is a '#' line for text or an XML comment, holding the current time in the
			// default Date text.
			sb.append(textFile ? "# " : "<!-- ").append(new java.util.Date()).append(textFile ? "\n" : " -->\n");
		}
		sb.append(textFile ? "" : "<Portfolio>\n");
		// Positions come from the feed's request set; zero quantities are skipped unless
		// minorComponent is set.
		for (app.AccountPosition position : app.RiskEventFeed.getInstance().getRequestPositions().getPositions()) {
			if (minorComponent || position.getQuantity() != 0) {
				// Text lines read conid,quantity, e.g. '123,100'; XML writes one Position element
				// per position.
				sb.append(textFile ? position.getConid() + "," + position.getQuantity() + "\n"
						: "<Position conid=\"" + position.getConid() + "\">" + position.getQuantity() + "</Position>\n");
			}
		}
		write(new File(targetFile), sb.append(textFile ? "" : "</Portfolio>\n").toString());
	}

	private static String escapeXml(String s) {
		// The ampersand is replaced first, so the entities added by the later replacements are not
		// escaped a second time.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void write(File file, String text) throws IOException {
		// Replaces any existing file; the stream is closed even when the write fails, and the
		// exception still reaches the caller.
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	public void deleteVirtualPortfolio(String pfn) {
		File file = new File(getEnvironmentDirectory(), pfn + "." + PORTFOLIO_EXTENSION);
		// A file that is not there needs nothing; only a failed delete of an existing file is
		// logged.
		if (file.exists() && !file.delete()) {
			ChartUtils.warn("IA: cannot delete " + file);
		}
	}

	public JConQueryToolAdapterIf getJConQueryToolAdapter() {
		return null;
	}

	public void closePortfolio(PortfolioAnalysisIf pa) {
		pa.shutdown();
	}

	public void logMessage(Object e) {
		// String.valueOf lets a null reach the log as the text null.
		ChartUtils.logMessage(String.valueOf(e));
	}

	public void errMessage(Object e) {
		ChartUtils.error(String.valueOf(e));
	}

	public String sFormat(double d) {
		// Locked because the one DecimalFormat is shared by every caller.
		synchronized (FORMAT) {
			return FORMAT.format(d);
		}
	}

	public boolean sIsValidNonNegativeValue(double x) {
		// The value must pass ChartUtils.isValid and be zero or more.
		return ChartUtils.isValid(x) && x >= 0;
	}

	public String getRiskNavStaticsURL() {
		// The suffix is appended as it is, with no separator added.
		return ServerHost.RISK.getUrl() + "statics/";
	}

	public Properties getRiskSrvURL() {
		return addressOf(ServerHost.RISK.getUrl());
	}

	public Properties getPscanSrvURL() {
		return addressOf(ServerHost.PSCAN.getUrl());
	}

	/** Margins are computed by the risk server. */
	public Properties getMarginSrvURL() {
		return getRiskSrvURL();
	}

	private static Properties addressOf(String url) {
		// The properties always hold url; host and port only when the URL parses, the port falling
		// back to the scheme's default, e.g. 443 for an https address with none.
		Properties properties = new Properties();
		properties.setProperty("url", url);
		try {
			URL u = new URL(url);
			properties.setProperty("host", u.getHost());
			properties.setProperty("port", String.valueOf(u.getPort() < 0 ? u.getDefaultPort() : u.getPort()));
		} catch (java.net.MalformedURLException e) {
			ChartUtils.warn("IA: bad server address " + url);
		}
		return properties;
	}

	/** The folder of the risk navigator's files, under the user's home. */
	public String getEnvironmentDirectory() {
		// Checked and, when missing, made on every call; a failed mkdirs is only logged and the
		// path is still returned.
		File dir = new File(System.getProperty("user.home"), "risknav");
		if (!dir.isDirectory() && !dir.mkdirs()) {
			ChartUtils.warn("IA: cannot make " + dir);
		}
		return dir.getPath();
	}

	/** Downloads the file into the environment folder when the server's copy is newer. */
	public int downloadFileIfNewer(String url, String fileRoot) {
		File target = new File(getEnvironmentDirectory(), fileRoot);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// A local copy sets If-Modified-Since to its modification time, so a 304 answer leaves
			// it as it is and counts as success.
			if (target.exists()) {
				connection.setIfModifiedSince(target.lastModified());
			}
			if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
				return OK;
			}
			// The body overwrites the target directly; a copy cut short by an exception is deleted
			// so no partial file is left.
			InputStream in = connection.getInputStream();
			try {
				OutputStream out = new FileOutputStream(target);
				boolean done = false;
				try {
					byte[] buffer = new byte[8192];
					// The loop ends at the end of the stream, where read returns -1.
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
					done = true;
				} finally {
					out.close();
					if (!done) {
						target.delete();
					}
				}
			} finally {
				in.close();
			}
			return OK;
		} catch (Exception e) {
			// Any failure, such as a bad URL, a refused connection or an HTTP error answer that
			// makes getInputStream throw, is logged and reported as NOK.
			ChartUtils.warn("IA: cannot download " + url + ": " + e);
			return NOK;
		}
	}

	/** Adds the quick portfolio's positions to the real one's what-if copy. */
	public void mergeQuickAndRealToWhatIf(Window parent) {
		app.RiskEventFeed feed = app.RiskEventFeed.getInstance();
		// Each cached position is added to the feed's request set; with no cached set nothing
		// changes.
		PositionSet cached = feed.getCachedPositions();
		if (cached != null) {
			for (app.AccountPosition position : cached.getPositions()) {
				feed.getRequestPositions().add(position);
			}
		}
	}

	public void clearQuickPortfolio() {
		// Clearing goes through the feed's window-closing handling.
		app.RiskEventFeed.getInstance().onWindowClosing();
	}

	public JPanel createMultipleAcctSelectionPanel() {
		JPanel panel = new JPanel();
		// Shows only the session's own account, with nothing to choose.
		panel.add(new javax.swing.JLabel(AppContext.getInstance().getAccountId()));
		return panel;
	}

	public void reportFeature(String action, String page) {
		ChartUtils.log("IA: feature " + action + " on " + page);
	}

	/** The size, with the face value and as the number of bonds when mult is set. */
	public String formatBondSizeWithFaceValue(double sz, double fv, boolean mult) {
		// With mult and a positive face value the size shows as a count times the face value:
		// 50000 and 1000 give '50 x 1,000'; otherwise the size alone.
		return mult && fv > 0 ? sFormat(sz / fv) + " x " + sFormat(fv) : sFormat(sz);
	}

	public void showContractDescription(ContractID contractID) {
		// Looked up by conid in the client's articles; an unknown contract is named in the message
		// instead.
		Article contract = AppContext.getInstance().getArticles().find(contractID.getConid());
		message("Contract", contract == null ? "Unknown contract " + contractID : contract.getDescription());
	}

	public void showContractDetails(ContractID contractID) {
		Article contract = AppContext.getInstance().getArticles().find(contractID.getConid());
		message("Contract details", contract == null ? "Unknown contract " + contractID
				: contract.getSymbol() + " " + contract.getSecType() + " " + contract.getExchange() + " " + contract.getCurrency());
	}

	public void copySelectedContracts(ContractID... cons) {
		StringBuilder sb = new StringBuilder();
		// One line per contract, in the ContractID's own text form.
		for (ContractID conid : cons) {
			sb.append(conid).append('\n');
		}
		// No clipboard owner is given, so nothing is told when another program replaces the
		// content.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(sb.toString()), null);
	}

	public void dumpUnresolvedPositions(String account, Set<ContractID> positions) {
		ChartUtils.warn("IA: unresolved positions of " + account + ": " + Arrays.toString(positions.toArray()));
	}

	/** The ticker popup of the program, owned by the window of the bounding component. */
	public ContractSelectorIf createContractSelector(final java.awt.Component bounding) {
		return new nia.PopupContractSelector() {
			// Finds the window of the bounding component each time it is called; with no component
			// the popup has no owner.
			protected Window parentWindow() {
				return bounding == null ? null : javax.swing.SwingUtilities.getWindowAncestor(bounding);
			}

			protected boolean isFirstItemDefault() {
				return false;
			}
		};
	}

	public ContractSelectorIf createReferenceContractSelector(java.awt.Component bounding) {
		return null;
	}

	public OptionPortfolioIf getOptionPortfolio() {
		return null;
	}

	public OrderTicketFactoryIf getOrderTicketFactory() {
		return null;
	}

	/** The user of the session, for the web pages that need a signed-in user. */
	public Properties getSSOActionAuthentication(String url) {
		Properties properties = new Properties();
		// Holds only the url and the session's account.
		properties.setProperty("url", url);
		properties.setProperty("account", AppContext.getInstance().getAccountId());
		return properties;
	}

	public void openSSOAuthenticatedWebPage(String title, String url) {
		// Opens through openUrlInBrowser in the desktop's browser.
		openUrlInBrowser(url);
	}

	public void openUrlInBrowser(String url) {
		try {
			// Needs a desktop that supports browsing; a failure there or a malformed URI is
			// logged, not thrown.
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
			ChartUtils.warn("IA: cannot open " + url + ": " + e);
		}
	}

	public Window getTopmostWindow() {
		// The focused window, or null when no window of this program is active.
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}

	public void playAlarmSound() {
		Toolkit.getDefaultToolkit().beep();
	}

	public void showRiskNavAlarmDescription() {
		message("Risk alarms", "A risk alarm watches a portfolio value and tells you when it crosses its limit.");
	}

	public boolean confirmRiskNavAlarmAbandon() {
		return confirm("Abandon the changes of the alarm?");
	}

	public boolean confirmRiskNavDeleteOptionPortfolioQuery() {
		return confirm("Delete the option portfolio query?");
	}

	public boolean confirmRiskNavDeleteOrderOfAlarm() {
		return confirm("Delete the order of the alarm?");
	}

	public boolean confirmOptionPfWithExistingOrderOfAlarm() {
		return confirm("The alarm has an order already. Use the option portfolio instead?");
	}

	public boolean confirmOrderWithExistingOptionPfOfAlarm() {
		return confirm("The alarm has an option portfolio already. Use the order instead?");
	}

	public boolean showPromptRemoveColumn(String column) {
		return confirm("Remove the column " + column + "?");
	}

	private boolean confirm(String text) {
		// Modal and on the caller's thread, owned by the active window; only Yes counts as
		// confirming.
		return JOptionPane.showConfirmDialog(getTopmostWindow(), text, "Risk Navigator", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	private void message(final String title, final String text) {
		// Posted to the event thread so callers on any thread can use it; it returns at once and
		// the dialog appears later.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(getTopmostWindow(), text, title, JOptionPane.INFORMATION_MESSAGE);
			}
		});
	}

	private static RiskRequestClient requests() {
		// The manager is taken from the current risk services on each request.
		return RiskServices.current().ondemandRiskServiceMgr();
	}

	public String showOnDemandMargin(PortfolioIf pf) {
		// The portfolio must be a PositionSet, or the cast throws ClassCastException; the name is
		// returned before any answer comes.
		requests().requestMargin((PositionSet) pf, new Report("Margin of " + pf.getName()));
		return pf.getName();
	}

	public String showOnDemandBriefMargin(PortfolioIf pf) {
		// Like the full margin, with null for the extra argument.
		requests().requestBriefMargin((PositionSet) pf, null, new Report("Brief margin of " + pf.getName()));
		return pf.getName();
	}

	public String showOnDemandMarginSensitivity(PortfolioIf pf, Double asOfDateLong, Map<ContractID, Double> map) {
		// Delegates with no label map.
		return showOnDemandMarginSensitivity(pf, asOfDateLong, map, null);
	}

	public String showOnDemandMarginSensitivity(PortfolioIf pf, Double asOfDateLong, Map<ContractID, Double> posiScanMap, Map<String, Set<ContractID>> satLabelMap) {
		requests().requestMarginSensitivity((PositionSet) pf, asOfDateLong, posiScanMap, satLabelMap, new Report("Margin sensitivity of " + pf.getName()));
		return pf.getName();
	}

	public String showOnDemandStkLendingYield(PortfolioIf pf) {
		requests().requestLendingYield((PositionSet) pf, new Report("Stock lending yield of " + pf.getName()));
		return pf.getName();
	}

	public String showOnDemandVARreport(PortfolioIf wi, VarScenarioType scenario, BigDecimal[] scanParams, Integer ageParameter) {
		// Scenario, scan parameters and age go to the request as given, with null for the one
		// extra argument.
		requests().requestVar((PositionSet) wi, scenario, scanParams, ageParameter, null, new Report("VaR of " + wi.getName()));
		return wi.getName();
	}

	/** Shows the answer of an on-demand report when it comes. */
	private final class Report implements PortfolioSyncObserver {
		/**
		 * Names the report and the portfolio, e.g. 'Margin of Tech', and titles the answer's
		 * dialog.
		 */
		private final String title;

		Report(String title) {
			this.title = title;
		}

		public void onResponseReady(long requestId, String response) {
			// The response text is shown as it comes.
			message(title, response);
		}

		public void onRequestRejected(long requestId, String reason) {
			// The rejection reason is shown under the same title with 'Rejected:' before it.
			message(title, "Rejected: " + reason);
		}

		public void onMessage(String text) {
			// Only the length of the text is logged.
			ChartUtils.log("IA: " + title + " request " + text.length() + " characters");
		}
	}

	/** The Swing helpers of the risk navigator. */
	private static final class GuiTools implements GuiToolsIf {

		public String colorPalletName() {
			// Follows isDarkPallet, so both change together with the look and feel.
			return isDarkPallet() ? "dark" : "light";
		}

		public boolean isDarkPallet() {
			Color background = javax.swing.UIManager.getColor("Panel.background");
			// Dark when the panel background's red, green and blue sum below 384, e.g. 60, 63 and
			// 65 sum to 188; a missing colour counts as light.
			return background != null && (background.getRed() + background.getGreen() + background.getBlue()) < 3 * 128;
		}

		public boolean isNightlyBuild() {
			// A version containing SNAPSHOT counts as a nightly build.
			return JalvaTraVersion.getVersion().contains("SNAPSHOT");
		}

		public String getBuildNo() {
			return JalvaTraVersion.getVersion();
		}

		public void reportProblem() {
			ChartUtils.err("IA: problem reported by the user, engine " + getBuildNo());
		}

		public JPanel createButtonLikePopupMenu(String buttonText, Map<String, JMenuItem> menuItems) {
			return createButtonLikePopupMenu(buttonText, 1.0f, menuItems);
		}

		public JPanel createButtonLikePopupMenu(String buttonText, float fontScale, Map<String, JMenuItem> menuItems) {
			// Items are added in the map's iteration order, with no action command.
			return createButtonLikePopupMenu(buttonText, null, fontScale, menuItems.values().toArray(new JMenuItem[0]));
		}

		public JPanel createButtonLikePopupMenu(String buttonText, String actionCommand, JMenuItem... menuItems) {
			return createButtonLikePopupMenu(buttonText, actionCommand, 1.0f, menuItems);
		}

		public JPanel createActionMenuButton(String buttonText, String buttonTip, ActionListener actionListener) {
			JButton button = new JButton(buttonText);
			button.setToolTipText(buttonTip);
			button.addActionListener(actionListener);
			JPanel panel = new JPanel();
			panel.add(button);
			return panel;
		}

		public JPanel createZoomActionMenuButton(String buttonText, String buttonTip, ActionListener actionListener) {
			JPanel panel = createActionMenuButton(buttonText, buttonTip, actionListener);
			// The button is the panel's only child, at index 0.
			applyLabelLikeUI((JButton) panel.getComponent(0));
			return panel;
		}

		public JPanel createButtonLikePopupMenu(String buttonText, String actionCommand, float fontScale, JMenuItem... menuItems) {
			final JButton button = new JButton(buttonText);
			button.setActionCommand(actionCommand);
			// The font size is scaled, e.g. 12 with scale 1.5 gives 18.
			button.setFont(button.getFont().deriveFont(button.getFont().getSize2D() * fontScale));
			final JPopupMenu menu = new JPopupMenu();
			for (JMenuItem item : menuItems) {
				menu.add(item);
			}
			button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The menu opens just below the button, at its left edge.
					menu.show(button, 0, button.getHeight());
				}
			});
			JPanel panel = new JPanel();
			panel.add(button);
			return panel;
		}

		public void applyLabelLikeUI(JButton button) {
			button.setBorderPainted(false);
			button.setContentAreaFilled(false);
			button.setFocusPainted(false);
		}

		public void applyInsertDeleteButton(JButton button) {
			applyLabelLikeUI(button);
			button.setFont(button.getFont().deriveFont(Font.BOLD));
			button.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		}

		public Color getInsertDeleteFocusedWindowColor() {
			// A light blue on dark palettes and a dark blue on light ones.
			return isDarkPallet() ? new Color(0x80, 0xb0, 0xff) : new Color(0x20, 0x50, 0xa0);
		}

		public TabbedPaneUI createCustomBackgroundTabbedPaneUI() {
			// A plain basic UI, with no custom background.
			return new BasicTabbedPaneUI();
		}

		public JMenuItem createSeparatorItem(String text) {
			JMenuItem item = new JMenuItem(text);
			// Disabled and italic so it shows as a heading in the menu rather than a command.
			item.setEnabled(false);
			item.setFont(item.getFont().deriveFont(Font.ITALIC));
			return item;
		}

		/** The icon of the resource under /icons, scaled to size; a blank one where none is. */
		public Icon getIcon(String resource, int size) {
			// Looks up /icons/<resource>.png on the classpath; a missing one becomes a transparent
			// image of the requested size.
			URL url = DirectoryHandler.class.getResource("/icons/" + resource + ".png");
			Image image = url == null ? new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB) : Toolkit.getDefaultToolkit().getImage(url);
			return new ImageIcon(image.getScaledInstance(size, size, Image.SCALE_SMOOTH));
		}

		public Image getRiskNavIconImage() {
			// The cast holds because getIcon always returns an ImageIcon.
			return ((ImageIcon) getIcon("risknav", 16)).getImage();
		}

		public GuiToolsIf.CalendarPanelIf getCalendarPanel(GuiToolsIf.CalendarValueChangedIf callback, Runnable clearCalendarSelectionCallback) {
			return null;
		}
	}
}
