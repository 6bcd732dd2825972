package feature.activitymonitor.ui;

import feature.activitymonitor.ActivityMonitorConfig;

import jalrotor.def.AccountSpec;

import jclient.AccountManager;
import jclient.AppContext;
import jclient.Configurator;

import jcolumn.Column;
import jcolumn.Layout;

import pelbetec.HotkeyMgr;

import talrenex.ExecTableColumnMgr;

/**
 * What the views reach of the main window: its hotkeys, the account it shows, the monitor's
 * settings, the account summary that the views follow, and the layouts of their tables.
 */
final class MainControl {

    static final MainControl INSTANCE = new MainControl();

    private final AccountSummaryModel summary = new AccountSummaryModel();
    private final ViewLayouts layouts = new ViewLayouts();

    private MainControl() {
    }

    HotkeyMgr hotkeyMgr() {
        return AppContext.getInstance().getHotkeyMgr();
    }

    /** The account chosen in the activity window ("All" for every one). */
    AccountSpec selectedAccount() {
        return new AccountSpec(AppContext.getInstance().getAccountFilter());
    }

    ActivityMonitorConfig settings() {
        return AppContext.getInstance().getFeatures().getActivityMonitor().config();
    }

    AccountManager getAccountManager() {
        return AppContext.getInstance().getAccountManager();
    }

    Configurator getConfigurator() {
        return AppContext.getInstance().getConfigurator();
    }

    /** The context of the quotes the views show: its selection is the account summary. */
    MainControl getQuoteContext() {
        return this;
    }

    AccountSummaryModel getSelection() {
        return summary;
    }

    ViewLayouts getLayouts() {
        return layouts;
    }

    /** The layouts of the views' tables, as the current layout of the page holds them. */
    static final class ViewLayouts {
        private final PageLayouts page = new PageLayouts();

        ViewLayouts getCurrent() {
            return this;
        }

        PageLayouts getPage() {
            return page;
        }
    }

    static final class PageLayouts {
        private final TickerLayout tickerLayout = new TickerLayout();

        /** The columns of the trades tables: the monitor's column store. */
        ExecTableColumnMgr getTradesLayout() {
            return AppContext.getInstance().getFeatures().getActivityMonitor().getColumnStore();
        }

        TickerLayout getTickerLayout() {
            return tickerLayout;
        }
    }

    /** The layout of the ticker columns; its first part is the set of its columns. */
    static final class TickerLayout extends Layout {
        TickerLayout() {
            super("Ticker");
        }

        TickerLayout getFirstPart() {
            return this;
        }

        /** The columns take the widths set for them again, after a change of font. */
        void recalculate() {
            for (Column column : getColumns()) {
                int width = getColumnWidths().getWidth(column.getId());
                if (width > 0) {
                    column.setWidth(width);
                }
            }
        }
    }
}
