package feature.activitymonitor.ui;

import jclient.AppContext;

import jcolumn.Layout;

import talrenex.ExecActivity;
import talrenex.ExecDetail;
import talrenex.ExecutionSummaryTableModel;
import talrenex.TradeListener;

import jutils.ChartUtils;
import jutils.thread.Pacer;
import jutils.thread.PacerHandle;

import trader.configuration.data.ConfigListener;

/**
 * The trades summary of the monitor: it follows the executions as they come, and the portfolio's
 * settings, and shows their summary again at most twice a second.
 */
class SummaryModel extends ExecutionSummaryTableModel implements TradeListener {

    private final ExecutionsModel executions = new ExecutionsModel(this);
    private final PacerHandle pacer = Pacer.create(500, new ReloadTask(this));
    private final Updater updater = new Updater();
    private final ConfigListener configListener = new SummaryConfigListener(this);

    SummaryModel(Layout layout, ExecActivity filter) {
        super(layout, filter);
        AppContext.getInstance().getAccountManager().getPortfolioItem().addConfigListener(configListener);
    }

    /** An execution came: the live ones count towards the summary. */
    @Override
    public void onExecution(ExecDetail execution, boolean isNew) {
        executions.filter.onExecution(execution, isNew);
    }

    @Override
    public void destroy() {
        pacer.destroy();
        AppContext.getInstance().getAccountManager().getPortfolioItem().removeConfigListener(configListener);
        super.destroy();
    }

    static Updater getUpdater(SummaryModel model) {
        return model.updater;
    }

    /** Reads the executions again, on the event thread. */
    static void reload(final SummaryModel model) {
        ChartUtils.invokeOnEdt(new Runnable() {
            public void run() {
                model.reload();
            }
        });
    }

    /** Asks for the summary to be shown again; the requests of half a second make one. */
    final class Updater {
        void update() {
            pacer.trigger();
        }
    }
}
