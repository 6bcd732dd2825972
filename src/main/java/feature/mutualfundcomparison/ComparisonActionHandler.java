/*
 * Handles the link of a comparison message. It disposes the message's wrapper first and then opens
 * a new comparison window for the quoted fund. A null quote becomes Article.NONE, so the window
 * opens with no fund chosen.
 */
package feature.mutualfundcomparison;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Article;

/** The link of a comparison message: closes the message and compares the fund it was about. */
class ComparisonActionHandler implements ActionListener {

    final FundComparisonMessage dialog;
    final ComparisonDialogWrapper wrapper;
    final Article quote;
    final Window window;

    ComparisonActionHandler(final FundComparisonMessage dialog, final ComparisonDialogWrapper wrapper, final Article quote, final Window window) {
        this.dialog = dialog;
        this.wrapper = wrapper;
        this.quote = quote;
        this.window = window;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        wrapper.dispose();
        MutualFundComparisonPanel.open(quote == null ? Article.NONE : quote);
    }
}
