package feature.optionchain;

import java.awt.Dimension;
import java.util.Map;

import feature.chainbuilder.ChainBuilderModeHolder;
import feature.chainbuilder.OptionChainBuilderMode;
import feature.font.FontType;
import feature.optionchain.ui.ChainController;
import feature.optionchain.ui.OptionChainViewTable;
import feature.spreadbuilder.SpreadBuilderUi;

import jclient.AppContext;
import jclient.Article;

import jfix.Side;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;

import talrenex.ExecTableColumnMgr;

import trader.option.combo.ChainSelection;
import trader.option.combo.LegRow;


/**
 * The window model of an option chain: the chain's model (its underlying and selected contract),
 * the controller of what it shows, and the spread builder that the contracts picked in the chain
 * go to. The option chain window shows it as it is; subclasses fix the chain to a purpose, such as
 * rolling a position.
 */
public class OptionChainBase implements OptionChainHost, OptionChainTradeSettings, ChainBuilderModeHolder {

    static final Dimension DEFAULT_SIZE = new Dimension(1000, 480);

    private final OptionChainModel model = new OptionChainModel();
    private OptionChainContent content;
    private ChainController controller;
    private SpreadBuilderUi spreadBuilder;

    /** The mode picked in the chain builder's filter panel; none until one is. */
    private OptionChainBuilderMode chainBuilderMode;

    /** The chain of the content that was saved, or of new content where it is null. */
    public OptionChainBase(OptionChainContent content) {
        this.content = content;
    }

    public OptionChainModel getModel() {
        return model;
    }

    /** The contract the chain is about: the underlying of its model. */
    public Article getUnderlying() {
        return model.getUnderlying();
    }

    /** The contract selected in the chain. */
    public Article getArticle() {
        return model.getArticle();
    }

    public Context getContext() {
        return Context.OPTION_CHAIN;
    }

    public FontType getFontType() {
        return FontType.OPTION_CHAIN;
    }

    /** The mode the chain is fixed to: none for the chain shown as it is, whose user picks it. */
    public OptionChainBuilderMode getBuilderMode() {
        return null;
    }

    /** The mode the chain is fixed to, else the one picked in its filter panel (none until one is). */
    public OptionChainBuilderMode getChainBuilderMode() {
        return getBuilderMode() != null ? getBuilderMode() : chainBuilderMode;
    }

    public void setChainBuilderMode(OptionChainBuilderMode mode) {
        chainBuilderMode = mode;
    }

    public Dimension getDefaultSize() {
        return DEFAULT_SIZE;
    }

    public boolean isRolloverMode() {
        return false;
    }

    public boolean isTrackable() {
        return true;
    }

    public boolean isReversible() {
        return true;
    }

    public boolean isSidecarMode() {
        return false;
    }

    public OptionChainConfig getConfig() {
        return AppContext.instance().getConfiguration().getTraderSettings().getOptionChainConfig();
    }

    /** The application whose state changes set the configuration's view up. */
    protected AppContext getStateListener() {
        return AppContext.instance();
    }

    public ChainController getController() {
        if (controller == null) {
            controller = new ChainController(this);
        }
        return controller;
    }

    protected ChainController getCurrentController() {
        return controller;
    }

    protected void setController(ChainController controller) {
        this.controller = controller;
    }

    /** The spread builder that the contracts picked in the chain go to, made on first use. */
    public SpreadBuilderUi getSpreadBuilderUi() {
        if (spreadBuilder == null) {
            spreadBuilder = createSpreadBuilder();
        }
        return spreadBuilder;
    }

    protected SpreadBuilderUi createSpreadBuilder() {
        return new SpreadBuilderUi(this);
    }

    /** The side a contract picked in the chain is given: none, so the user chooses. */
    public Side getDefaultSide() {
        return Side.NONE;
    }

    /** A contract was picked in the chain: it becomes the chain's selection and a spread leg. */
    public void onSelection(Article target, Side side, SelectionEvent event) {
        model.setArticles(model.getUnderlying(), target);
        getSpreadBuilderUi().select(target, side, event);
    }

    public boolean canClose() {
        return true;
    }

    /** Lets the chain go: its controller and spread builder stop listening. */
    public void cleanup() {
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
        if (spreadBuilder != null) {
            spreadBuilder.reset();
        }
    }

    public OptionChainContent getOrMakeContent() {
        if (content == null) {
            content = new OptionChainContent();
        }
        return content;
    }

    public boolean addControllers() {
        return isSidecarMode();
    }

    public ExecTableColumnMgr createColumnMgr() {
        return getConfig().createColumnMgr();
    }

    public Map<String, Boolean> getTabSettings() {
        return getConfig().getTaggedSettings();
    }

    public String getThemeKey() {
        return "OptionChain";
    }

    public boolean hidesHorizontalScrollBar() {
        return isSidecarMode();
    }

    /**
     * The chain shown as it is, with no mode fixed, is the default chain window: the chain
     * builder's filter panel (mode, expiries, strikes, multiplier, trading class, exchange) sits
     * above it. A chain fixed to a purpose answers as its configuration does.
     */
    public boolean isDefaultWindow() {
        return getBuilderMode() == null || getConfig().isDefaultWindow();
    }

    /** The chain's table takes the chain's font, and its cells show how a click trades. */
    public void registerTable(OptionChainViewTable table) {
        table.setFont(getFontType().font());
        table.setDecorator(new OptionChainMouseHandler(this));
    }

    /** A click on a price trades while the session may trade. */
    public boolean isTradeMode() {
        return AppContext.instance().getPermissions().allowsTradingAction();
    }

    /** A click makes an order while the spread builder holds one. */
    public boolean isOrderMode() {
        return spreadBuilder != null && spreadBuilder.getSpreadBuilder().hasOrder();
    }

    /** New legs take the chain's side where the chain fixes one. */
    public boolean isAutoUpdate() {
        return getDefaultSide() != Side.NONE;
    }

    public Side getSelectedSide() {
        return getDefaultSide();
    }

    /** The side of the contract's leg in the spread builder; none when it is no leg. */
    public Side getSide(Article article) {
        if (spreadBuilder == null || Article.isEmpty(article)) {
            return Side.NONE;
        }
        ChainSelection legs = spreadBuilder.getSpreadBuilder().getSelection();
        for (int i = 0; i < legs.getRowCount(); i++) {
            LegRow leg = (LegRow) legs.getValueAt(i, 0);
            if (leg.getArticle().getContractId() == article.getContractId()) {
                return leg.getSide();
            }
        }
        return Side.NONE;
    }
}
