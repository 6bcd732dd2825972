package ia.portfolio;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.filechooser.FileNameExtensionFilter;

import app.AccountPosition;
import app.ParseBasketListener;
import app.PortfolioResultListener;
import app.PortfolioFile;
import app.RiskServices;
import app.PositionSet;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jalrotor.models.AccountModels;
import jalrotor.models.Callback;

import jclient.AppContext;
import jclient.MainFrame;

import trader.common.factory.WindowRestorer;

import calvarel.ia.PortfolioIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

import jutils.Utils;

/**
 * The portfolio services of the risk navigator: the files of the portfolio directory, the
 * positions of the portfolios, and the saved portfolio windows, which are restored once each.
 */
public class PortfolioUtil {

	/** Always false: the code tests it on its normal paths and never sets it. */
	static final boolean guard = false;

	/** The extension of saved portfolio files. */
	private static final String PORTFOLIO_EXTENSION = ".pf";

	/** The window types of the portfolio frames. */
	private static final List<String> FRAME_TYPES = Arrays.asList("IA Multiple My Portfolio Frame",
			"IA My Portfolio Frame", "Whatif IA Portfolio Frame");

	/** The window configurations that are being restored now. */
	private static final Set<WindowConfiguration> loading = Collections
			.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<WindowConfiguration, Boolean>()));

	/** The open portfolio frames, and the callbacks waiting for frames. */
	private final PortfolioRegistry frames = new PortfolioRegistry();

	static PortfolioRegistry getFrames(PortfolioUtil util) {
		return util.frames;
	}

	/** A task that hands the frame to the callback. */
	static Runnable createLoadTask(Callback callback, PortfolioFrameBase frame) {
		return new RunCallbackTask(callback, frame);
	}

	/**
	 * Prepares the content's portfolio and hands its frame to the callback: now, when the frame is
	 * open, else once it opens.
	 */
	static void loadPortfolio(PortfolioUtil util, IAPortfolioContent content, Callback callback) {
		content.prepare();
		if (!content.isLoaded() || content.getAnalysis() == null) {
			Utils.warn("IA Warn! Cannot load content", new Object[] { content });
			return;
		}
		PortfolioIf portfolio = content.getAnalysis().getPortfolio();
		PortfolioFrameBase frame = util.frames.getFrame(portfolio);
		if (frame != null) {
			createLoadTask(callback, frame).run();
		} else {
			util.frames.addCallback(portfolio, callback);
		}
	}

	public static boolean isPortfolioWindow(WindowConfiguration configuration) {
		return configuration != null && FRAME_TYPES.contains(configuration.getTypeName());
	}

	/** Marks the configuration as being restored; false when it already is. */
	public static boolean tryStartLoading(WindowConfiguration configuration) {
		return loading.add(configuration);
	}

	public static void finishLoading(WindowConfiguration configuration) {
		loading.remove(configuration);
	}

	/** Drops the window configuration from the saved windows of the workspace. */
	public static void discardWindow(WindowConfiguration configuration) {
		WindowsSettings settings = AppContext.getInstance().getWindowsSettings();
		if (settings != null) {
			settings.removeConfiguration(configuration);
		}
	}

	/** Hands each saved window of the types to the restorer, in its slot. */
	public void openFrames(WindowRestorer restorer, String... types) {
		WindowsSettings settings = AppContext.getInstance().getWindowsSettings();
		if (settings == null) {
			return;
		}
		for (String type : types) {
			for (WindowConfiguration configuration : settings.getConfigurationsNamed(type)) {
				restorer.restore(configuration, configuration.getSlot());
			}
		}
	}

	/**
	 * Opens the saved portfolio that the user picks (an imported basket is one) as a what-if
	 * portfolio in a frame of its own, or brings its frame to the front; nothing when the user
	 * cancels.
	 */
	public static void chooseWhatif(Window owner) {
		JFileChooser chooser = new JFileChooser(resolveFile(null, ".").getAbsoluteFile().getParentFile());
		chooser.setFileFilter(new FileNameExtensionFilter("Portfolios", PORTFOLIO_EXTENSION.substring(1)));
		if (chooser.showOpenDialog(owner) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		String fileName = chooser.getSelectedFile().getName();
		String name = fileName.endsWith(PORTFOLIO_EXTENSION) ? fileName.substring(0, fileName.length() - PORTFOLIO_EXTENSION.length()) : fileName;
		WindowConfiguration configuration = new WindowConfiguration(FRAME_TYPES.get(2), name);
		configuration.setTitle(name);
		configuration.setContent(new IAPortfolioContent(false, fileName, name));
		PortfolioUtil util = AppContext.getInstance().getModules().getPortfolioUtil();
		new PortfolioWindowLoader(util, null).restore(configuration, configuration.getSlot());
	}

	/** A new what-if portfolio of the name, analysed for the account. */
	public PortfolioFile createNamedPortfolio(Window owner, String name, AccountModels account) {
		PortfolioFile portfolio = new PortfolioFile();
		portfolio.setName(name);
		portfolio.setAccountInfo(account.getAccountInfo());
		return portfolio;
	}

	/** A new what-if portfolio, named after the first free "Portfolio n" of the portfolio directory. */
	public PortfolioFile createPortfolio(MainFrame frame, AccountModels account) {
		int n = 1;
		while (resolveFile(this, "Portfolio " + n + PORTFOLIO_EXTENSION).exists()) {
			n++;
		}
		return createNamedPortfolio(frame, "Portfolio " + n, account);
	}

	/**
	 * Saves the imported portfolio into the portfolio directory, after the import's positions (on
	 * the risk session's portfolio thread), and tells the listener.
	 */
	public void importPortfolio(MainFrame frame, final PortfolioFile portfolio, final ParseBasketListener listener) {
		RiskServices.current().getPortfolioService().dispatch(new Runnable() {
			public void run() {
				File file = resolveFile(PortfolioUtil.this, portfolio.getName() + PORTFOLIO_EXTENSION);
				try {
					FileOutputStream out = new FileOutputStream(file);
					try {
						out.write(portfolio.serialize());
					} finally {
						out.close();
					}
					portfolio.setFile(file);
					listener.onImported(null);
				} catch (IOException e) {
					listener.onImported("Cannot save " + file + ": " + e.getMessage());
				}
			}
		});
	}

	/** The file of the name in the portfolio directory. */
	static File resolveFile(PortfolioUtil util, String fileName) {
		String directory = AppContext.getInstance().getPortfolioDirectory();
		return directory == null ? new File(fileName) : new File(directory, fileName);
	}

	/**
	 * Shows the results of a risk request in the portfolio's frame: brought to the front under the
	 * results' title, with the listener that waits for them told.
	 */
	static void showResults(PortfolioUtil util, PortfolioResultListener listener, String title, PortfolioFrameBase frame) {
		frame.setTitle(title);
		frame.toFront();
		if (listener != null) {
			listener.stateChanged(new ChangeEvent(frame));
		}
	}

	/** Has the analysis frame of a reloaded portfolio show it with its settings again. */
	static void applyReload(PortfolioUtil util, PortfolioAnalysisFrameIf analysisFrame, PortfolioFrameBase frame) {
		if (analysisFrame != null) {
			analysisFrame.applySettings();
		}
	}

	/** Whether the file is there to be deleted before the portfolio is saved anew. */
	static boolean shouldDelete(PortfolioUtil util, File file) {
		return file != null && file.isFile();
	}

	/**
	 * Gives the positions of the target the contracts of the source's positions in the same
	 * contract ids, where they have none yet. A null source changes nothing.
	 */
	static void mergePositions(PortfolioUtil util, PositionSet source, PositionSet target) {
		if (source == null || target == null) {
			return;
		}
		for (AccountPosition position : source.getPositions()) {
			AccountPosition merged = target.getPosition(position.getId());
			if (merged != null && merged.getArticle() == null && position.getArticle() != null) {
				merged.setContract(position.getArticle());
			}
		}
	}
}
