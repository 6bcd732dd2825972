package ia.portfolio;

import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.WindowConstants;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;

import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

import jclient.AppContext;

import trader.common.ColorScheme;
import trader.common.SlotKey;
import trader.tab.Tab;
import trader.tab.TabFrame;
import trader.tab.ViewPlacement;

/**
 * A frame of the risk navigator that shows one portfolio. It is built hidden by the window loader,
 * with the portfolio's content already prepared; once it opens it is set in the frame registry and
 * the callbacks waiting for it run. The analysis frame is the view that the risk navigator builds
 * for the portfolio and hands in; without it the frame only keeps the portfolio.
 */
public abstract class PortfolioFrameBase extends TabFrame {

	/** Where the frame is in its life: open, put to sleep with its contents kept, or disposed. */
	public enum Lifecycle {
		OPEN, HIBERNATING, DISPOSING;

		public boolean isHibernating() {
			return this == HIBERNATING;
		}

		public boolean isDisposing() {
			return this == DISPOSING;
		}
	}

	/** Set once closing was approved, so the close is not asked about again. */
	protected boolean closeConfirmed;

	/** Set when the frame must close without asking. */
	protected boolean forceClose;

	private final FrameStateBase state;
	private final PortfolioWindowHost host = new FrameHost(this);
	private final List<Tab> tabs = new ArrayList<Tab>();
	private final String baseTitle;
	private Lifecycle lifecycle = Lifecycle.OPEN;
	private WindowConfiguration configuration;
	private PortfolioAnalysisFrameIf analysisFrame;
	private boolean positionEdited;
	private int[] selectedPositions = new int[0];

	protected PortfolioFrameBase(SlotKey slotKey, String title) {
		super(title);
		baseTitle = title;
		state = createState();
		state.setRestoring(true);
		createSettings().apply();
		// input is swallowed by the glass pane while the frame is not interactive
		getGlassPane().addMouseListener(new MouseAdapter() {});
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				onOpened();
			}

			@Override
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
	}

	protected abstract FrameStateBase createState();

	/** The look of the frame; what-if frames take the what-if colours. */
	protected FrameLook createSettings() {
		return new FrameLook(this, ColorScheme.WHATIF_TAB);
	}

	/** The text of the tag that marks the kind of frame in its title bar. */
	protected abstract String getTagName();

	public FrameStateBase frameState() {
		return state;
	}

	public Lifecycle getLifecycle() {
		return lifecycle;
	}

	public PortfolioWindowHost getHost() {
		return host;
	}

	/** Sets the frame in the registry and runs the callbacks that waited for it. */
	private void onOpened() {
		state.setRestoring(false);
		getWindowConfiguration();
		PortfolioIf portfolio = getPortfolio();
		if (portfolio == null) {
			return;
		}
		PortfolioRegistry frames = PortfolioUtil.getFrames(AppContext.getInstance().getModules().getPortfolioUtil());
		frames.setPortfolio(portfolio, this);
		frames.takeCallbacks(portfolio).execute(this);
		refresh();
	}

	/** Closes the frame, unless it may not close now. */
	public void close() {
		state.setClosing(true);
		if (!forceClose && !checkCanClose()) {
			state.setClosing(false);
			return;
		}
		lifecycle = Lifecycle.DISPOSING;
		onClosed();
		if (isDisplayable()) {
			disposeFrame();
		}
	}

	/** Whether the frame may close; asked before it closes unless it is forced. */
	protected boolean checkCanClose() {
		return true;
	}

	/** The frame is closing: its portfolio leaves the registry. */
	protected void onClosed() {
		PortfolioIf portfolio = getPortfolio();
		if (portfolio != null) {
			PortfolioUtil.getFrames(AppContext.getInstance().getModules().getPortfolioUtil()).removePortfolio(portfolio);
		}
	}

	/** Whether the user is asked about the frame's edits when it closes: only while it is shown. */
	protected boolean shouldPromptOnClose() {
		return isShowing();
	}

	/** Releases the analysis frame and the window. */
	protected void cleanup() {
		analysisFrame = null;
		disposeFrame();
	}

	protected void disposeFrame() {
		lifecycle = Lifecycle.DISPOSING;
		dispose();
	}

	/**
	 * Puts the frame to sleep: it leaves the registry and its window goes, while its configuration
	 * and contents stay for the window loader to bring it back.
	 */
	public void prepareToHibernate(boolean isSlotWindow) {
		getWindowConfiguration();
		lifecycle = Lifecycle.HIBERNATING;
		PortfolioIf portfolio = getPortfolio();
		if (portfolio != null) {
			PortfolioUtil.getFrames(AppContext.getInstance().getModules().getPortfolioUtil()).removePortfolio(portfolio);
		}
		onClosed();
		dispose();
	}

	/** Brings the frame to the front. */
	public void activate() throws PropertyVetoException {
		if (!isVisible()) {
			setVisible(true);
		}
		toFront();
		requestFocus();
	}

	/** The configuration the frame was opened under. */
	public WindowConfiguration getWindowConfiguration() {
		if (configuration == null) {
			configuration = AppContext.getInstance().getWindowManager().getConfiguration(this);
		}
		return configuration;
	}

	private IAPortfolioContent getContent() {
		WindowConfiguration config = getWindowConfiguration();
		if (config == null || config.getContentCount() == 0) {
			return null;
		}
		AbstractContent content = config.getContent(0);
		return content instanceof IAPortfolioContent ? (IAPortfolioContent) content : null;
	}

	/** The analysis of the frame's portfolio: that of its content, else that of its analysis frame. */
	public PortfolioAnalysisIf getPortfolioAnalysis() {
		IAPortfolioContent content = getContent();
		if (content != null && content.getAnalysis() != null) {
			return content.getAnalysis();
		}
		return analysisFrame == null ? null : analysisFrame.getAnalysis();
	}

	public PortfolioIf getPortfolio() {
		PortfolioAnalysisIf analysis = getPortfolioAnalysis();
		return analysis == null ? null : analysis.getPortfolio();
	}

	public PortfolioAnalysisFrameIf getAnalysisFrame() {
		return analysisFrame;
	}

	/** Takes the analysis frame that the risk navigator built for the portfolio and shows its view in the frame's tab. */
	public void setAnalysisFrame(PortfolioAnalysisFrameIf analysisFrame, AbstractContent content) {
		this.analysisFrame = analysisFrame;
		WhatifPortfolioTab tab = new WhatifPortfolioTab(host, content, analysisFrame.getFrameDefinition());
		addView(tab, ViewPlacement.MAIN);
		addView(tab.getPanel(), ViewPlacement.MAIN);
	}

	public void saveAs() {
		if (analysisFrame != null) {
			analysisFrame.doSaveAsPortfolio();
		}
	}

	public void savePortfolio() {
		if (analysisFrame != null) {
			analysisFrame.doSavePortfolio();
		}
	}

	/** Whether the positions were edited since the portfolio was last loaded. */
	public boolean isPortfolioEdited() {
		return positionEdited || (analysisFrame != null && analysisFrame.isPortfolioEdited());
	}

	public void markPositionEdited() {
		positionEdited = true;
		if (analysisFrame != null) {
			analysisFrame.markPositionEdited();
		}
		refresh();
	}

	/** The positions last selected, by contract id. */
	public int[] getSelectedPositions() {
		return selectedPositions.clone();
	}

	public void selectPositions(int[] ids) {
		selectedPositions = ids == null ? new int[0] : ids.clone();
	}

	/** The reload of the portfolio file is over: the portfolio is as on file again. */
	public void onReloadFinished() {
		positionEdited = false;
		refresh();
	}

	/** Shows the portfolio's name, marked when edited, in the title. */
	public void refresh() {
		PortfolioIf portfolio = getPortfolio();
		String title = portfolio == null || portfolio.getName() == null ? baseTitle : portfolio.getName();
		if (isPortfolioEdited()) {
			title = title + " *";
		}
		setTitle(title);
		getTitleBar().setTitle(getTagName() + " " + title);
		repaint();
	}

	/** Lets the user work in the frame, or holds off input while not. */
	public void setInteractive(boolean interactive) {
		getGlassPane().setVisible(!interactive);
	}

	/** Whether the user can work in the frame now. */
	public boolean isInteractive() {
		return !getGlassPane().isVisible();
	}

	@Override
	public void addView(Object view, ViewPlacement placement) {
		if (view instanceof Tab) {
			tabs.add((Tab) view);
		}
		super.addView(view, placement);
	}

	public int getTabCount() {
		return tabs.size();
	}

	public Tab getTab(int index) {
		return tabs.get(index);
	}
}
