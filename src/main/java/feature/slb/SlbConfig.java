/*
 * Settings for the SLB window: whether all accounts are shown, blinking on rerate, the
 * return/recall panel, and its status filter bitmask. The constructor sets fixed window flags.
 * initialize adds the SLB default columns and supplies a blink type when none is set. createPanels
 * provides the general, buttons and columns tabs.
 */
package feature.slb;

import jclient.AppContext;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnCollection.WinType;

import pelbetec.HotkeyMgr;

import trader.common.tag.ChainTags;
import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.SlbButtonsMgr;

public class SlbConfig extends TraderConfig {

    /**
     * By default all accounts are shown.
     */
    private boolean m_showAllAccounts = true;

    /**
     * Null until a setter assigns it or initialize supplies the default.
     */
    private SlbBlinkType m_blinkOnRerate;

    private boolean m_showReturnRecallPanel = false;

    /**
     * Bitmask of return/recall statuses; initially only the UNANSWERED bit is set.
     */
    private int m_returnRecallFilter = ReturnRecallStatusEnum.UNANSWERED.mask();

    public boolean isShowAllAccounts() {
        return m_showAllAccounts;
    }

    public SlbBlinkType getBlinkOnRerate() {
        return m_blinkOnRerate;
    }

    @Override
    public String getConfigKey() {
        return ChainTags.SLB_CONFIG.getKey();
    }

    @Override
    public boolean hasButtonPanel() {
        return false;
    }

    public boolean isShowReturnRecallPanel() {
        return m_showReturnRecallPanel;
    }

    public int getReturnRecallFilter() {
        return m_returnRecallFilter;
    }

    public void setShowAllAccounts(boolean showAllAccounts) {
        m_showAllAccounts = showAllAccounts;
    }

    public void setBlinkOnRerate(SlbBlinkType blinkOnReprice) {
        m_blinkOnRerate = blinkOnReprice;
    }

    public void setShowReturnRecallPanel(boolean showReturnRecallPanel) {
        m_showReturnRecallPanel = showReturnRecallPanel;
    }

    public void setReturnRecallFilter(int returnRecallFilter) {
        m_returnRecallFilter = returnRecallFilter;
    }

    public SlbConfig() {
        // Registers as the SLB config type with the return/recall window type.
        super(ConfigType.SLB, WinType.RETURN_RECALL);
        setAccountSelectable(true);
        setExportable(true);
        setPrintable(true);
        setCloseable(false);
    }

    @Override
    public void initialize(AppContext cg) {
        super.initialize(cg);

        getColumnCollection().addDefaultColumns(getWinType(), ExecTableColumnCollection.SLB_COLUMNS);

        // A value set before initialize is kept; only a null becomes ALWAYS.
        if (m_blinkOnRerate != null) {
            return;
        }
        m_blinkOnRerate = SlbBlinkType.ALWAYS;
    }

    @Override
    protected ButtonsMgr createTradingButtonsMgr() {
        // No trading buttons manager; only the plain manager from createButtonsMgr is used, and
        // hasButtonPanel is false.
        return null;
    }

    @Override
    protected ButtonsMgr createButtonsMgr() {
        return new SlbButtonsMgr();
    }

    @Override
    public void createPanels() {
        addPanel(new trader.configuration.data.GeneralPanel(this, getDisplaySettings()));
        addPanel(new trader.configuration.data.button.ButtonsPanel(getButtonsMgr(), this));
        addPanel(new trader.configuration.data.ColumnsPanel(ChainTags.COLUMNS_TAB, getColumnCollection()));
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        // Hotkeys come from the application context instead of a manager owned by this config.
        return getContext().getHotkeyMgr();
    }

}
