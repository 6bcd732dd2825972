/*
 * Runs after a portfolio file has been parsed. On success PortfolioManager applies the parsed data
 * and the method returns. If applying throws, the exception is logged and the method returns with
 * no dialog. On a parse failure an error is logged and control falls past the try to schedule
 * LoadErrorDialogTask. The finally block adds the listener on all three paths.
 */
package ia.portfolio;

import app.ParsedPortfolio;
import app.PortfolioFile;
import app.PortfolioManager;
import app.PortfolioResultListener;

import java.awt.Component;

import javax.swing.SwingUtilities;

import jutils.Utils;

/**
 * Stores a parsed portfolio. When parsing failed an error dialog is shown.
 * The listener is attached to the portfolio in every case.
 */
class PortfolioLoadTask implements Runnable
{
    final ParsedPortfolio parsed;
    final PortfolioFile portfolio;
    final String source;
    final Component parent;
    final PortfolioResultListener listener;
    final PortfolioUtil util;
    
    PortfolioLoadTask(final PortfolioUtil util, final ParsedPortfolio parsed, final PortfolioFile portfolio, final String source, final Component parent, final PortfolioResultListener listener) {
        this.util = util;
        this.parsed = parsed;
        this.portfolio = portfolio;
        this.source = source;
        this.parent = parent;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        try {
            if (!this.parsed.isParsed()) {
                // Only this branch falls through past the finally block, so it is the only path
                // that shows the error dialog.
                Utils.error("Error in parsing" + this.source);
            }
            else {
                PortfolioManager.getInstance().applyParsed(this.portfolio, this.parsed);
                return;
            }
        }
        catch (Exception ex) {
            Utils.logException(ex);
            return;
        }
        finally {
            this.portfolio.addPortfolioListener(this.listener);
        }
        // LoadErrorDialogTask disposes a frame and opens a dialog, so it is posted to the Swing
        // event thread.
        SwingUtilities.invokeLater(new LoadErrorDialogTask(this));
    }
}
