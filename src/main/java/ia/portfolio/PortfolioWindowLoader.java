/*
 * Rebuilds portfolio windows from saved window configurations. restore ignores non-portfolio
 * configurations and brackets loading with tryStartLoading and finishLoading. loadContent prepares
 * the stored content and rejects content that did not load, with a warning and an invalid
 * configuration. It brings an existing frame for the same portfolio to the front. Otherwise it
 * registers the portfolio, builds a my-portfolio or what-if frame, and adds the frame hidden to
 * the window manager.
 */
package ia.portfolio;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.ServiceLoader;

import javax.swing.JMenu;
import javax.swing.JOptionPane;

import jclient.AppContext;

import belvalio.WindowConfiguration;

import jutils.Utils;

import calvarel.RiskNavAdapterIf;
import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioIf;

import ji18n.Language;

import trader.common.SlotKey;
import trader.common.tag.Messages;
import trader.common.factory.WindowRestorer;
import trader.tab.TabFrame;

class PortfolioWindowLoader implements WindowRestorer
{
    final PortfolioUtil util;
    
    private PortfolioWindowLoader(final PortfolioUtil util) {
        this.util = util;
    }
    
    @Override
    public void restore(final WindowConfiguration windowConfiguration, final SlotKey context) {
        if (!PortfolioUtil.isPortfolioWindow(windowConfiguration)) {
            return;
        }
        // When tryStartLoading refuses, nothing is loaded and finishLoading is not called. Once it
        // succeeds, the finally block always pairs it with finishLoading, even if loading throws.
        if (!PortfolioUtil.tryStartLoading(windowConfiguration)) {
            return;
        }
        try {
            this.loadContent(windowConfiguration, context);
        }
        finally {
            PortfolioUtil.finishLoading(windowConfiguration);
        }
    }
    
    private void loadContent(final WindowConfiguration windowConfiguration, final SlotKey context) {
        final AppContext appContext = AppContext.getInstance();
        // The first content must be an IAPortfolioContent; any other type fails this cast with a
        // ClassCastException.
        final IAPortfolioContent content = (IAPortfolioContent) windowConfiguration.getContent(0);
        // prepare runs before isLoaded, so the loaded check sees the prepared state.
        content.prepare();
        if (!content.isLoaded()) {
            Utils.warn("IA Warn! Cannot load content", new Object[]{content});
            JOptionPane.showMessageDialog(AppContext.getMainFrame(), Messages.PORTFOLIO_LOAD_ERROR.text(), Language.get("Load_sth", windowConfiguration.getTitle()), JOptionPane.WARNING_MESSAGE);
            // The configuration is marked invalid and no frame is created or registered.
            windowConfiguration.setValid(false);
            return;
        }
        final PortfolioAnalysisIf analysis = content.getAnalysis();
        // With no analysis the lookup below is done with a null portfolio.
        final PortfolioIf portfolio = analysis == null ? null : analysis.getPortfolio();
        if (PortfolioUtil.getFrames(this.util).contains(portfolio)) {
            this.focusFrame(portfolio);
            return;
        }
        // The portfolio is registered before its frame is built and added to the window manager.
        PortfolioUtil.getFrames(this.util).register(portfolio);
        final TabFrame frame = this.createFrame(content.isMyPortfolio(), context, windowConfiguration.getTitle());
        // The analysis view of a what-if comes from the risk navigator, when one is there.
        if (frame instanceof WhatifPortfolioFrame) {
            // Only the first risk navigator found by ServiceLoader is used; with none, the what-if
            // frame gets no analysis frame.
            for (final RiskNavAdapterIf riskNavigator : ServiceLoader.load(RiskNavAdapterIf.class)) {
                ((WhatifPortfolioFrame) frame).setAnalysisFrame(riskNavigator.createPortfolioAnalysisFrame(analysis, windowConfiguration, new ArrayList<JMenu>()), content);
                break;
            }
        }
        // The frame is added hidden; it is not shown from this method.
        frame.setVisible(false);
        appContext.getWindowManager().addWindow(frame, windowConfiguration);
    }
    
    private void focusFrame(final PortfolioIf portfolioIf) {
        final PortfolioFrameBase frame = PortfolioUtil.getFrames(this.util).getFrame(portfolioIf);
        if (frame == null) {
            return;
        }
        try {
            // activate can be vetoed; a veto only logs a warning and the frame stays as it was.
            frame.activate();
        }
        catch (PropertyVetoException propertyVetoException) {
            Utils.warn("IA Warn! Cannot focus frame " + frame, new Object[]{propertyVetoException});
        }
    }
    
    private TabFrame createFrame(final boolean myPortfolio, final SlotKey context, final String title) {
        TabFrame frame;
        if (myPortfolio) {
            frame = new MyPortfolioFrame(context, title);
            return frame;
        }
        frame = new WhatifPortfolioFrame(context, title);
        return frame;
    }

    // package-private entry to the private constructor
    PortfolioWindowLoader(final PortfolioUtil util, final OpenRiskNavigatorCallback accessTag) {
        // The access tag is ignored; only util is stored.
        this(util);
    }
}
