/*
 * Holds the option chain window's settings on top of OptionTraderConfig. It supplies an
 * OptionChainHotkeyMgr, returns null for both the buttons manager and the column manager, and
 * reports the window as neither default, single-instance nor dockable. The int open option it
 * stores is written and read back by OptionChainFrameRules to choose between NEW_OPTION_CHAIN and
 * REFRESH_OPTION_CHAIN. On the first state change it marks the newly present view settings as
 * initial, and it registers display, options and tagged settings panes in that order.
 */
package feature.optionchain;

import feature.optionchain.ui.OptionChainHotkeyMgr;

import jclient.AppContext;

import jcolumn.Layout;
import jcolumn.LayoutPreset;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;

import pelbetec.HotkeyMgr;

import optionmodel.order.OptionOrder;

import trader.common.tag.ChainTags;
import trader.configuration.data.ConfigType;
import trader.configuration.data.DisplaySettingsPane;
import trader.configuration.data.TaggedSettingsPane;
import trader.configuration.data.button.ButtonsMgr;
import trader.constrained.ConstrainedFrameOption;
import trader.option.data.OptionTraderConfig;

/**
 * Option chain frame configuration.
 */
public class OptionChainConfig extends OptionTraderConfig {

    /**
     * Stored as the option's id rather than the option itself; it starts at NEW_OPTION_CHAIN's id
     * and is replaced through setOptionChainsOpenOption, which OptionChainFrameRules.setOption
     * calls.
     */
    private int m_optionChainsOpenOption = ConstrainedFrameOption.NEW_OPTION_CHAIN.id();

    /**
     * Transient, so Java serialization of the config skips it and a deserialized config holds null
     * here until setOptionOrder is called.
     */
    private transient OptionOrder optionOrder;

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new OptionChainHotkeyMgr();
    }

    @Override
    public boolean isDefaultWindow() {
        return false;
    }

    @Override
    protected ButtonsMgr createButtonsMgr() {
        // no buttons
        return null;
    }

    @Override
    public String getTagName() {
        return ChainTags.OPTION_CHAIN_TAB.text();
    }

    /**
     * Option Chain does not support single instance
     */
    @Override
    public boolean isSingleInstance() {
        return false;
    }

    /**
     * Option Chain does not support docking
     */
    @Override
    public boolean isDockable() {
        return false;
    }

    public int getOptionChainsOpenOption() {
        return m_optionChainsOpenOption;
    }

    public OptionOrder getOptionOrder() {
        return optionOrder;
    }

    public void setOptionChainsOpenOption(int openOptionChainOption) {
        m_optionChainsOpenOption = openOptionChainOption;
    }

    public void setOptionOrder(OptionOrder optionOrder) {
        this.optionOrder = optionOrder;
    }

    public OptionChainConfig() {
        super(ConfigType.OPTION_CHAIN, ExecTableColumnCollection.WinType.UNKNOWN);
    }

    protected OptionChainConfig(ConfigType configType) {
        super(configType, ExecTableColumnCollection.WinType.UNKNOWN);
    }

    @Override
    public ExecTableColumnMgr createColumnMgr() {
        return null;
    }

    @Override
    public void onStateChange(AppContext context) {
        // Must be read before the super call: a null here means this is the first state change,
        // and the flag lets the view settings that exist after super returns be marked initial;
        // this relies on super having created them by then.
        boolean firstCreation = getViewSettings() == null;
        super.onStateChange(context);
        if (firstCreation) {
            getViewSettings().setInitial(true);
        }
    }

    /** The layout of the chain's columns: the base layout, unless the window fixes another. */
    public Layout getColumnLayout() {
        // Builds a new layout from the BASE preset on each call.
        return LayoutPreset.BASE.createLayout();
    }

    @Override
    public void addControllers() {
        addController(new DisplaySettingsPane(getDisplaySettings(), getDisplayDefaults()));
        addController(new OptionsSettingsPane(getOptionsSettings(), this));
        addController(new TaggedSettingsPane(getTaggedSettings(), getTaggedDefaults(), ChainTags.OPTION_CHAIN_SETTINGS));
    }

}
