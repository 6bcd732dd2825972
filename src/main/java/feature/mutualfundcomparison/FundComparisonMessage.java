/*
 * Message bundle for fund comparison in financial-data mode that builds its own dialog.
 * createDialog wraps the view in ComparisonDialogWrapper and registers one action under "#action",
 * handled by a ComparisonActionHandler that gets the pending selected quote. The quote must
 * therefore be set through setSelectedQuote before the dialog is created. It is cleared
 * afterwards, so each quote reaches only one dialog.
 */
package feature.mutualfundcomparison;

import java.awt.Window;
import java.util.Collections;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Article;

import feature.messages.MessageBundle;
import feature.messages.MessageView;

public class FundComparisonMessage extends MessageBundle {

    private Article selectedQuote;

    public FundComparisonMessage(final int id) {
        super(id, 1, null, ApplicationMode.FINANCIAL_DATA);
    }

    public void setSelectedQuote(Article selectedQuote) {
        this.selectedQuote = selectedQuote;
    }

    static AppContext getSession() {
        return getAppContext();
    }

    @Override
    protected MessageView createDialog(final Window window,
            final MessageBundle bundle, final String title) {
        final ComparisonDialogWrapper wrapper = new ComparisonDialogWrapper(this, window, bundle, title);
        setActions(Collections.singletonMap("#action", new ComparisonActionHandler(this, wrapper, selectedQuote, window)));
        selectedQuote = null;
        return wrapper;
    }
}
