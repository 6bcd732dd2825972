/*
 * Hotkey action for financial-data mode that opens the mutual fund comparison, guarded by a
 * feature flag read from the application context. perform runs ShowComparisonTask through
 * runGuarded only when the flag is on. isApplicable also requires exactly one selected item whose
 * article is a mutual fund. isEnabled depends only on the flag and ignores the event.
 */
package feature.mutualfundcomparison;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Article;

import jfix.SecType;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionApplicable;

import trader.common.action.ActionDescriptor;
import trader.common.tag.ChainTags;

public class ShowMutualFundComparisonAction extends HotkeyAction implements SelectionApplicable {

    public static final ActionDescriptor DESCRIPTOR = new ActionDescriptor(
            ShowMutualFundComparisonAction.class,
            ChainTags.MUTUAL_FUND_COMPARISON);

    public ShowMutualFundComparisonAction() {
        super(ChainTags.MUTUAL_FUND_COMPARISON, true, ApplicationMode.FINANCIAL_DATA);
    }

    public static boolean isAllowed() {
        return context().getFeatures().isMutualFundComparisonEnabled();
    }

    @Override
    public void perform(final AppContext session,
            final Component component) throws HotkeyException {
        try {
            // When the feature is disabled, perform returns without doing anything and without
            // throwing.
            if (isAllowed())
                this.runGuarded(component,
                        new ShowComparisonTask(this));
        } catch (HotkeyException exception) {
            throw exception;
        }
    }

    @Override
    public boolean isApplicable(final SelectionChangeEvent event) {
        // The checks short-circuit from left to right, so getItems()[0] is only read after a
        // non-null array of length one is confirmed. Two selected funds, or one stock, return
        // false.
        return ((isEnabled(event))
                && ((event != null) && ((event.getItems() != null)) && ((event
                        .getItems().length) == 1)) && (!Article
                        .isNone(event.getItems()[0].getArticle()))
                && ((event.getItems()[0].getArticle().getSecType() == SecType.MUTUAL_FUND)));
    }

    @Override
    public boolean isEnabled(SelectionChangeEvent event) {
        return isAllowed();
    }

}
