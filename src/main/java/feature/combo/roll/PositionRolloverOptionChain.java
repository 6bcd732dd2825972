/*
 * Option chain variant shown inside the position-rollover sidecar. It fixes the rollover context,
 * font, column layout and size, and holds the roll target (an account and a signed quantity) that
 * the spread builder copies into each order. The controller is built lazily on the first
 * getController call, which loads the underlying into the model, installs a RollComboController
 * and retitles the sidecar dialog. setSidecar has to come before that first call, or the title is
 * left unset. setRollTarget forwards the target at once only if a roll controller already exists;
 * otherwise the values wait for applyRollTarget and getDefaultSide.
 */
package feature.combo.roll;

import feature.chainbuilder.OptionChainBuilderMode;
import feature.font.FontType;
import feature.optionchain.OptionChainBase;
import feature.optionchain.OptionChainConfig;
import feature.optionchain.OptionChainEvent;
import feature.optionchain.ui.ChainController;
import feature.spreadbuilder.SpreadBuilderUi;

import app.NumberUtils;

import jcolumn.Layout;
import jcolumn.LayoutPreset;

import jalrotor.def.AccountSpec;

import java.awt.Dimension;

import jclient.Article;
import jclient.OrderCreator;

import jfix.Side;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarDialog;
import veldaren.wintab.WintabCallback;

import optionmodel.order.OptionOrder;

import trader.common.tag.ChainTags;

public class PositionRolloverOptionChain extends OptionChainBase {

    private static final Dimension PREFERRED_SIZE = new Dimension(705, 350);

    /**
     * Config carrying the rollover column layout, built in the constructor and returned by
     * getConfig.
     */
    private final OptionChainConfig facade;
    /**
     * Instrument the chain is built for: getUnderlying returns it, the model uses it as both
     * articles, and onSelection compares against it by identity.
     */
    private final Article account;

    private boolean reversible;
    private boolean trackable;

    /**
     * Sidecar whose dialog title updateTitle sets; it stays null until setSidecar is called.
     */
    private Sidecar sidecar;

    /**
     * Roll target written by setRollTarget; the quantity is signed, and applyRollTarget and
     * getDefaultSide each read it in their own way.
     */
    private AccountSpec spec;
    private int quantity;

    @Override
    public boolean isRolloverMode() {
        return true;
    }

    @Override
    public boolean isTrackable() {
        return trackable;
    }

    @Override
    public boolean isReversible() {
        return reversible;
    }

    @Override
    public Article getUnderlying() {
        return account;
    }

    @Override
    public Context getContext() {
        return Context.POSITION_ROLLOVER;
    }

    @Override
    public FontType getFontType() {
        return FontType.POSITION_ROLLOVER;
    }

    @Override
    public OptionChainBuilderMode getBuilderMode() {
        return OptionChainBuilderMode.POSITION_ROLLOVER;
    }

    @Override
    public Dimension getDefaultSize() {
        return PREFERRED_SIZE;
    }

    @Override
    public boolean isSidecarMode() {
        return true;
    }

    @Override
    public OptionChainConfig getConfig() {
        return facade;
    }

    public void setSidecar(Sidecar sidecar) {
        this.sidecar = sidecar;
    }

    public PositionRolloverOptionChain(Article account) {
        super(null);
        this.account = account;
        // The anonymous config overrides only the column layout, and it creates a fresh
        // POSITION_ROLLOVER layout on every call.
        this.facade = new OptionChainConfig() {
            @Override
            public Layout getColumnLayout() {
                return LayoutPreset.POSITION_ROLLOVER.createLayout();
            }
        };
        // Seeds the config with an order keyed to the underlying's contract and hooks the base
        // class's state listener to config changes.
        facade.setOptionOrder(new OptionOrder(account.getContractKey()));
        facade.onStateChange(getStateListener());
    }

    @Override
    public ChainController getController() {
        // Setup runs only while no controller is current; once a controller is installed, later
        // calls just return it.
        if (getCurrentController() == null) {
            getModel().setArticles(account, account);
            setController(new RollComboController(this));
            updateTitle(account);
            // Tells model listeners about the mode change after the rollover controller is in
            // place.
            getModel().fireEvent(OptionChainEvent.Type.MODE_CHANGED);
        }
        return getCurrentController();
    }

    @Override
    protected SpreadBuilderUi createSpreadBuilder() {
        return new PositionRolloverSpreadBuilder(this);
    }

    @Override
    public boolean canClose() {
        // Closing is allowed unless the roll panel has a working order and the user declines the
        // confirmation; a chain with no roll controller or no panel always closes.
        boolean canClose = true;
        if (getCurrentController() instanceof RollComboController) {
            RollOrderPanel panel = ((RollComboController)getCurrentController()).getRollPanel();
            if (panel != null) {
                if (panel.hasWorkingOrder())
                    canClose = panel.confirmClose();
            }
        }
        return canClose;
    }

    @Override
    public void cleanup() {
        // Clears the model's article and deactivates the model before the base class cleans up.
        getModel().setArticle(Article.EMPTY);
        getModel().setActive(false);
        super.cleanup();
    }

    /**
     * Stores the target for later orders and, if a roll controller already exists, sends the roll
     * order to it straight away; before that only the fields change.
     */
    public void setRollTarget(AccountSpec spec, int quantity) {
        this.spec = spec;
        this.quantity = quantity;
        ChainController controller = getCurrentController();
        if (controller instanceof RollComboController)
            ((RollComboController)controller).sendRollOrder(spec, quantity);
    }

    public void applyRollTarget(OrderCreator orderCreator) {
        orderCreator.setAccount(spec);
        // The order gets the magnitude only, and the sign chooses the side; for example, -5 gives
        // quantity 5, and getDefaultSide returns SELL.
        orderCreator.setQuantity(Math.abs(quantity));
    }

    @Override
    public Side getDefaultSide() {
        // If NumberUtils.isValid rejects the quantity the side is NONE; otherwise a positive value
        // means BUY, and zero or a negative value means SELL.
        if (!NumberUtils.isValid(quantity))
            return Side.NONE;
        return quantity > 0 ? Side.BUY : Side.SELL;
    }

    @Override
    public void onSelection(Article target, Side side, SelectionEvent event) {
        // Selecting the underlying itself keeps the requested side; selecting any other instrument
        // replaces the side with the one derived from the roll quantity.
        if (target == account)
            super.onSelection(target, side, event);
        else
            super.onSelection(target, getDefaultSide(), event);
    }

    public void addWintabListener(WintabCallback listener) {
        getModel().addListener(listener);
    }

    public void removeWintabListener(WintabCallback listener) {
        getModel().removeListener(listener);
    }

    private void updateTitle(Article underlying) {
        // Does nothing until a sidecar with a dialog is attached; an underlying that
        // Article.isNull reports gets the EMPTY_TITLE text instead of a symbol.
        if (sidecar == null || sidecar.getDialog() == null)
            return;
        SidecarDialog panel = sidecar.getDialog();
        String title = Article.isNull(underlying) ? ChainTags.EMPTY_TITLE.getText() : underlying.getSymbol();
        panel.setTitle(title);
    }

}
