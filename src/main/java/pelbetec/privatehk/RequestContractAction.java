package pelbetec.privatehk;

import java.awt.Component;

import jclient.Article;
import jclient.ArticleLookup;
import jclient.SettingsHolder;

import obtator.jutils.StatusLog;

import trader.common.data.ArticleCallback;

/**
 * Data probe of the hotkey action console: asks for the contract named on the parameters line
 * ("symbol" or "symbol;security type", a stock by default) and writes whether the request was
 * accepted, with the contract, or rejected, with the reason (ContractRequestLogListener).
 */
class RequestContractAction extends PrivateHotkeyAction {
    final ApplicationHub applicationHub;

    RequestContractAction(final ApplicationHub applicationHub, final String name) {
        super(name);
        this.applicationHub = applicationHub;
    }

    StatusLog getOutput() {
        return console();
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent) {
        final String[] parts = parameterLine().split(";");
        final String symbol = parts[0].trim();
        if (symbol.length() == 0) {
            console().print("Enter a symbol into the parameters line (symbol;security type)");
            return;
        }
        final String secType = parts.length > 1 && parts[1].trim().length() > 0 ? parts[1].trim().toUpperCase() : "STK";
        final ContractRequestLogListener listener = new ContractRequestLogListener(this);
        new ArticleLookup().requestArticle(symbol, secType, new ArticleCallback() {
            public void onArticle(Article contract) {
                listener.onAccepted(contract);
            }

            public void onFailure(String reason) {
                listener.onRejected(reason);
            }
        });
    }
}
