package feature.activitymonitor.ui;

import jclient.PageModel;
import jclient.popup.PopupAdapter;
import jclient.popup.TablePopupAdapter;

import jcolumn.sort.SortHeaderRenderer;
import jcolumn.sort.PageSorter;

import feature.configure.plugins.generic.ConfigKeys;

import trader.common.tag.ChainTags;

import jtable.basic.BaseTableHeader;
import jtable.layout.BasicNewsHandler;
import jtable.layout.NewsHandler;

import veldaren.plaf.JtsLFTableHeaderUI;

import jutils.UiColors;

/**
 * Portfolio-position table of the activity monitor.
 */
public class PortfolioPositionsTable extends ActivityMonitorTable {
    public boolean suppressAlternating() {
        return m_suppressAlternating;
    }

    /** Positions tables do not show orders. */
    @Override
    protected boolean canShowOrders() {
        return false;
    }

    @Override
    protected NewsHandler createNewsHandler() {
        // Unlike the orders table, positions get a working news handler.
        return new BasicNewsHandler();
    }

    /**
     * @param suppressAlternating whether alternating row backgrounds are suppressed
     */
    public PortfolioPositionsTable(PageModel model, boolean suppressAlternating) {
        super(model);
        m_suppressAlternating = suppressAlternating;
    }
    
    /** The header's offer of the column configuration, which a table nested in another view turns off. */
    public final class ColumnConfigHelper {
        public void setEnabled(boolean enabled) {
            supportHeaderColumnConfig(enabled);
        }
    }

    public ColumnConfigHelper columnConfigHelper() {
        return new ColumnConfigHelper();
    }

    /** Creates the sorter for this table's page. */
    @Override
    protected PageSorter createPageSorter() {
        return new PortfolioPositionsSortModel(this,page(),this);
    }

    /** Creates popup handler adapter bound to this component. */
    @Override
    protected PopupAdapter createPopupAdapter() {
        // The popup change listener is keyed by the positions popup tag.
        return new TablePopupAdapter(this,new KeyedChangeListener(this,ChainTags.POSITIONS_POPUP.shortText()));
    }
    
    @Override
    protected BaseTableHeader createTableHeader() {
        // Starts from the activity monitor header, then dims the foreground.
        BaseTableHeader header = super.createTableHeader();
        header.putClientProperty(JtsLFTableHeaderUI.FOREGROUND_PROPERTY, UiColors.FOREGROUND.darker());
        SortHeaderRenderer renderer = SortHeaderRenderer.INSTANCE;
        // The shared sort renderer replaces the flagged renderer the base class installed.
        header.setDefaultRenderer(renderer);
        return header;
    }
 
    /** Registers this table's layout. */
    @Override
    public void onLayout() {
        // Layout is stored under the portfolio tag, separate from the orders layout.
        control().layoutRegistry().register(ConfigKeys.TABLE_LAYOUT, ChainTags.PORTFOLIO.id(), getFrame());
    }

    /**
     * Fixed at construction for the table's whole lifetime.
     */
    private final boolean m_suppressAlternating;
}
