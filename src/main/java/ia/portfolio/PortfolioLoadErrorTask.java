/*
 * Everything depends on the owner's progress dialog still being visible; if it is already closed,
 * the task does nothing. The results frame is opened by portfolio key, and RiskResultCallback
 * shows the results in it once openFrame hands the frame back. The error text is built in one of
 * three forms: a fixed message for status 401, the status code alone when there are no details, or
 * the request parameters followed by labeled sections. Each section is passed through
 * wrapMessageLines.
 */
package ia.portfolio;

import app.PortfolioManager;
import app.PortfolioModel;
import app.ProgressDialog;
import app.RiskResponse;

import javax.swing.JOptionPane;

import trader.common.tag.Messages;

/**
 * Closes the progress dialog, opens the results when a title is given and
 * reports a failed response to the user.
 */
class PortfolioLoadErrorTask implements Runnable {
    final RiskResponse response;
    final PortfolioRequestTask owner;
    final String title;

    PortfolioLoadErrorTask(final PortfolioRequestTask owner, final String title, final RiskResponse response) {
        this.owner = owner;
        this.title = title;
        this.response = response;
    }

    @Override
    public void run() {
        ProgressDialog dialog = this.owner.dialog;
        // A dialog that is already closed means neither the results frame nor the error report is
        // shown.
        if (dialog.isVisible()) {
            dialog = this.owner.dialog;
            dialog.dispose();
            if (this.title != null) {
                final PortfolioModel portfolio = PortfolioManager.getInstance().getPortfolio(this.owner.portfolioKey);
                PortfolioUtil.getFrames(this.owner.context.util).openFrame(portfolio, new RiskResultCallback(this, portfolio));
            }
            if (this.response.shouldReport()) {
                // The disposed dialog's owner is used as the parent window of the error message.
                JOptionPane.showMessageDialog(this.owner.dialog.getOwner(), this.buildErrorMessage(), Messages.PORTFOLIO_ERROR_TITLE.text(), 2);
            }
        }
    }

    private String buildErrorMessage() {
        // Status 401 always gets the fixed message, even when details exist.
        if (this.response.getStatusCode() == 401) {
            return Messages.UNAUTHORIZED_ERROR.text();
        }
        if (!this.response.hasDetails()) {
            // Without details only the code is shown: status 500 formats STATUS_ERROR with "500".
            return Messages.STATUS_ERROR.format(Integer.toString(this.response.getStatusCode()));
        }
        final StringBuilder sb = new StringBuilder(Messages.REQUEST_PARAMETERS.text()).append(":\n  ");
        for (final String name : this.response.getParameterNames()) {
            final String value = this.response.getParameter(name);
            // Parameters with a null value are left out of the list.
            if (value != null) {
                sb.append(name).append("=").append(value).append("\n  ");
            }
        }
        sb.append("\n");
        // Each optional section is added only when present, always in the order message, reason,
        // details, source, suggestion, note, and each ends with ".\n".
        if (this.response.getMessage() != null) {
            sb.append(Messages.MESSAGE_LINE.format(this.wrapMessageLines(this.response.getMessage()))).append(".\n");
        }
        if (this.response.getReason() != null) {
            sb.append(Messages.REASON_LINE.format(this.wrapMessageLines(this.response.getReason()))).append(".\n");
        }
        if (this.response.getDetails() != null) {
            sb.append(Messages.DETAILS_LINE.format(this.wrapMessageLines(this.response.getDetails()))).append(".\n");
        }
        if (this.response.getSource() != null) {
            sb.append(Messages.SOURCE_LABEL.text()).append(this.wrapMessageLines(this.response.getSource())).append(".\n");
        }
        if (this.response.getSuggestion() != null) {
            sb.append(Messages.SUGGESTION_LINE.format(this.wrapMessageLines(this.response.getSuggestion()))).append(".\n");
        }
        if (this.response.getNote() != null) {
            sb.append(Messages.NOTE_LINE.format(this.wrapMessageLines(this.response.getNote()))).append(".\n");
        }
        return sb.toString();
    }

    private String wrapMessageLines(final String message) {
        final char[] charArray = message.toCharArray();
        // Output always starts on a new indented line. After every tenth ", " another indented
        // line starts, so 25 comma-separated items break after the 10th and 20th.
        final StringBuilder sb = new StringBuilder("\n  ");
        int commaCount = 0;
        for (int i = 0; i < charArray.length; i++) {
            sb.append(charArray[i]);
            // start a new line after every tenth ", "
            if (charArray[i] == ' ' && i > 0 && charArray[i - 1] == ',') {
                commaCount++;
                if (commaCount % 10 == 0) {
                    sb.append("\n  ");
                }
            }
        }
        return sb.toString();
    }
}
