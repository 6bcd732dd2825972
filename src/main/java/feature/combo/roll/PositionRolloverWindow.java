/*
 * Hosts a position rollover model in a Swing chain window. The window casts its model to
 * PositionRolloverOptionChain and passes instrument queries, chart settings and wintab listener
 * registration on to that model and its article. On construction it loads stored settings keyed by
 * the article's symbol, or by the rollover title when there is no article. Listeners added with
 * registerListener get windowOpened from fireWindowOpened and windowClosed from dispose. dispose
 * also cleans up the model, disposes the frame and unregisters the sidecar from the health
 * checker. Closing first asks the model's canClose, and the hidden flag set by the order panel is
 * reported through isHidden.
 */
package feature.combo.roll;

import feature.font.FontType;
import feature.optionchain.ui.ChainWindow;

import java.awt.event.WindowListener;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;

import jclient.Article;

import belvalio.chart.ArticleChartSettings;
import belvalio.chart.ChartSettings;

import veldaren.sidecar.ComponentSidecarStrategy;
import veldaren.sidecar.SidecarLifecycle;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabHost;

import jutils.ChartUtils;
import jutils.ListenerSet;
import jutils.health.HealthChecker;

import trader.common.tag.ChainTags;

import obtator.jutils.DebugFlags;

public class PositionRolloverWindow extends ChainWindow implements SidecarLifecycle, WintabHost
{
    private final ComponentSidecarStrategy sidecar;
    private final Set<WindowListener> windowListeners = new ListenerSet<>();
    /**
     * Set through setHidden by the package's order panel when it hides the window after a
     * completed roll, and read back by the chain window through isHidden.
     */
    private boolean hidden;
    /**
     * While loadState is zero, this guards dispose so that listener notification and cleanup run
     * on the first call only: compareAndSet flips it from false to true once, and later calls fail
     * it.
     */
    private final AtomicBoolean disposed = new AtomicBoolean();
    
    public PositionRolloverOptionChain getRollModel() {
        return (PositionRolloverOptionChain)this.getModel();
    }
    
    @Override
    public FontType getFontType() {
        return FontType.POSITION_ROLLOVER;
    }
    
    @Override
    protected boolean isRelocatable() {
        return false;
    }
    
    @Override
    protected boolean isHidden() {
        return this.hidden;
    }
    
    /**
     * Package-private, so only code in this package, such as the roll order panel, can mark the
     * window hidden.
     */
    void setHidden(final boolean hidden) {
        this.hidden = hidden;
    }
    
    public PositionRolloverWindow(final JFrame owner, final PositionRolloverOptionChain rollModel, final ComponentSidecarStrategy componentSidecarStrategy) {
        super(owner, rollModel, null, null, componentSidecarStrategy);
        this.sidecar = componentSidecarStrategy;
        this.getRootPane().putClientProperty("relocatedOnMoved", Boolean.TRUE);
        final Article article = rollModel.getArticle();
        // Without an article the settings are stored under the generic rollover title
        if (RollOrderPanel.loadState == 0 && Article.isEmpty(article)) {
            this.replaceSettings(this.getSettingsContext().getSettingsStore().load(ChainTags.POSITION_ROLLOVER.getText()));
        }
        else {
            this.replaceSettings(this.getSettingsContext().getSettingsStore().load(article.getSymbol()));
        }
        // When loadState is nonzero, building a window toggles DebugFlags.state, which the order
        // panel constructor reads to decide whether to increment loadState.
        if (RollOrderPanel.loadState != 0) {
            DebugFlags.state = !DebugFlags.state;
        }
    }
    
    @Override
    public void dispose() {
        // Listeners get windowClosed with a null event, so they must not depend on the event
        // argument.
        if (RollOrderPanel.loadState != 0 || this.disposed.compareAndSet(false, true)) {
            final Iterator<WindowListener> iterator = this.windowListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().windowClosed(null);
                if (RollOrderPanel.loadState != 0 || RollOrderPanel.loadState != 0) {
                    return;
                }
            }
            // Model cleanup runs before the frame is disposed, and the listener set is cleared
            // last, so a repeated dispose has no listeners left to notify.
            this.getRollModel().cleanup();
            super.dispose();
            HealthChecker.unregister(this.sidecar);
            this.windowListeners.clear();
        }
    }
    
    @Override
    protected void onCloseWindow() {
        // While loadState is zero, the window closes only when the model's canClose agrees;
        // otherwise it stays open.
        if (RollOrderPanel.loadState != 0 || this.getRollModel().canClose()) {
            super.onCloseWindow();
        }
    }
    
    public void registerListener(final WindowListener e) {
        this.windowListeners.add(e);
    }
    
    public void unregisterListener(final WindowListener o) {
        this.windowListeners.remove(o);
    }
    
    /**
     * Each registered listener gets windowOpened with a null event; while loadState is nonzero the
     * loop stops after the first listener.
     */
    public void fireWindowOpened() {
        final Iterator<WindowListener> iterator = this.windowListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().windowOpened(null);
            if (RollOrderPanel.loadState != 0) {
                break;
            }
        }
    }
    
    @Override
    public Article getInstrument() {
        return this.getRollModel().getArticle();
    }
    
    @Override
    public boolean matchesInstrument(final Article article) {
        // Matching uses Article.isSame against the model's article rather than comparing
        // references.
        return Article.isSame(article, this.getRollModel().getArticle());
    }
    
    @Override
    public ChartSettings newChartSettings() {
        return new ArticleChartSettings(this.getRollModel().getArticle());
    }
    
    /**
     * The settings loaded for the window are kept as every chain window keeps them.
     */
    @Override
    public void replaceSettings(final ChartSettings settings) {
        super.replaceSettings(settings);
    }
    
    @Override
    public void replaceInstrument(final Article article) {
        // The instrument stays fixed for the life of the window; a replacement request only logs a
        // warning and leaves the model unchanged.
        ChartUtils.warn("EC replacement is not supported");
    }
    
    @Override
    public void addWintabListener(final WintabCallback wintabCallback) {
        // Wintab listeners are held by the model, not by this window, so registration follows the
        // model.
        this.getRollModel().addWintabListener(wintabCallback);
    }
    
    @Override
    public void removeWintabListener(final WintabCallback wintabCallback) {
        this.getRollModel().removeWintabListener(wintabCallback);
    }
}
