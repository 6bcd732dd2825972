package feature.optionchain.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import feature.optionchain.OptionChainBase;
import feature.optionchain.OptionChainHost;

import jclient.Article;
import jclient.Client;

import belvalio.chart.ChartSettings;

import veldaren.sidecar.ComponentSidecarStrategy;
import veldaren.sidecar.SidecarContentPanel;
import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.SidecarPopup;
import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabColorSchemaStyle;

/**
 * A sidecar window that shows an option chain beside the component it belongs to. It keeps the
 * chart settings of its contract in the settings store, under its title; closing it goes through
 * {@link #onCloseWindow()}, which a window may veto.
 */
public abstract class ChainWindow extends SidecarDialog implements SidecarPopup {

    private final OptionChainHost model;
    private final OptionChainPanel chain;

    /**
     * @param owner the frame the window sits beside
     * @param model the chain the window shows
     * @param title the title of the window; that of its contract when null
     * @param settings the chart settings the window starts with; none when null
     * @param strategy where the window is placed
     */
    protected ChainWindow(JFrame owner, OptionChainHost model, String title, ChartSettings settings,
            ComponentSidecarStrategy strategy) {
        super(owner, strategy);
        this.model = model;
        // The window shows the chain, with the panel of its controller below it, as a chain tab
        // does; the chain loads once the window first shows.
        chain = new OptionChainPanel(model, WintabColorSchemaStyle.DEFAULT, false);
        SidecarContentPanel content = new SidecarContentPanel(title);
        content.setLayout(new BorderLayout());
        content.add(chain, BorderLayout.CENTER);
        JComponent tagBuilder = model.getController().createTagBuilder();
        if (tagBuilder != null) {
            tagBuilder.setPreferredSize(new Dimension(0, OptionChainTabManager.ChainTab.TAG_BUILDER_HEIGHT));
            content.add(tagBuilder, BorderLayout.SOUTH);
        }
        if (model instanceof OptionChainBase) {
            // The window takes the chain's default size, the panel below the chain included.
            OptionChainBase base = (OptionChainBase) model;
            content.setPreferredSize(base.getDefaultSize());
            model.getController().selectArticle(base.getUnderlying());
        }
        getContentPanel().setContent(content);
        if (title != null) {
            setTitle(title);
        }
        if (settings != null) {
            replaceSettings(settings);
        }
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                onCloseWindow();
            }

            @Override
            public void windowOpened(WindowEvent e) {
                chain.onAcivate();
            }
        });
    }

    public OptionChainHost getModel() {
        return model;
    }

    /** Where the chain windows keep their chart settings. */
    protected Client getSettingsContext() {
        return Client.getInstance();
    }

    /** Whether the window moves with the component it sits beside. */
    protected boolean isRelocatable() {
        return true;
    }

    /** Whether the window was hidden on purpose, rather than closed. */
    protected boolean isHidden() {
        return false;
    }

    /** A window hidden on purpose (a roll done) is not shown again, as its sidecar's watcher would. */
    @SuppressWarnings("deprecation")
    @Override
    public void show() {
        if (!isHidden()) {
            super.show();
        }
    }

    @Override
    public void dispose() {
        chain.destroy();
        super.dispose();
    }

    /** The user closes the window. */
    protected void onCloseWindow() {
        dispose();
    }

    /** The sidecar's close button closes the window as the user does: through onCloseWindow. */
    @Override
    protected boolean onClosingWindow() {
        onCloseWindow();
        return false;
    }

    /** Keeps the chart settings of the window under its title. */
    public void replaceSettings(ChartSettings settings) {
        getSettingsContext().getSettingsStore().save(getTitle(), settings);
    }

    /** The contract the window is about. */
    public abstract Article getInstrument();

    public abstract boolean matchesInstrument(Article article);

    /** New chart settings of the window's contract. */
    public abstract ChartSettings newChartSettings();

    public abstract void replaceInstrument(Article article);

    public abstract void addWintabListener(WintabCallback wintabCallback);

    public abstract void removeWintabListener(WintabCallback wintabCallback);
}
