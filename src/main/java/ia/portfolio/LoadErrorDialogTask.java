/*
 * Runs on the Swing thread after a portfolio fails to parse. It disposes any frame registered for
 * that portfolio, then shows a warning dialog over the task's parent that names the portfolio.
 */
package ia.portfolio;

import java.awt.Component;

import javax.swing.JOptionPane;

import ji18n.Language;

import trader.common.tag.Messages;

class LoadErrorDialogTask implements Runnable
{
    final PortfolioLoadTask task;
    
    LoadErrorDialogTask(final PortfolioLoadTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        final PortfolioFrameBase frame = PortfolioUtil.getFrames(this.task.util).getFrame(this.task.portfolio);
        if (frame != null) {
            frame.dispose();
        }
        final Component component = this.task.parent;
        // The message type 2 is JOptionPane.WARNING_MESSAGE.
        JOptionPane.showMessageDialog(component, Messages.PORTFOLIO_LOAD_ERROR.text(), Language.get("Load_sth", this.task.portfolio.getName()), 2);
    }
}
