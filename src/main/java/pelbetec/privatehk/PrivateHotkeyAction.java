package pelbetec.privatehk;

import java.awt.Component;
import java.util.function.Consumer;

import jclient.AppContext;
import jclient.Article;
import jclient.ArticleLookup;
import jclient.SettingsHolder;

import obtator.jutils.MessageSink;
import obtator.jutils.StatusLog;

import pelbetec.HotkeyException;

import trader.common.data.ArticleCallback;

/**
 * A support action of the hotkey action console: named, run on the application's context and the
 * component that had the focus, with the console's parameter line as its input and its output area
 * as its console.
 */
public abstract class PrivateHotkeyAction {
    /** Switches of alternative code paths in the support tools; 0 runs the normal path. */
    static int flowFlag;
    static int controlFlag;
    static int branchFlag;

    private final String name;
    private String params = "";
    private final StatusLog console = new StatusLog(null);

    protected PrivateHotkeyAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The text of the console's parameter line for the next run. */
    public void setParams(String params) {
        this.params = params == null ? "" : params;
    }

    public void setOutput(MessageSink output) {
        console.setTarget(output);
    }

    /** Runs the action; by default that is perform. */
    public void execute(SettingsHolder context, Component focused) throws HotkeyException {
        perform(context, focused);
    }

    /** The action's work, for actions that do not override execute. */
    public void perform(SettingsHolder context, Component focused) throws HotkeyException {
        console.print(name + ": nothing to run");
    }

    protected String parameterLine() {
        return params;
    }

    protected String getParameter() {
        return params;
    }

    protected StatusLog console() {
        return console;
    }

    protected StatusLog getStatus() {
        return console;
    }

    protected AppContext currentContext() {
        return AppContext.instance();
    }

    protected AppContext getClient() {
        return AppContext.instance();
    }

    /**
     * Looks up the stock named on the parameter line and hands it on; the console tells when no
     * symbol is given or no stock is found.
     */
    protected void requestStock(final Consumer<Article> found) {
        final String symbol = parameterLine().trim();
        if (symbol.length() == 0) {
            console.print("Enter a stock symbol into the parameters line");
            return;
        }
        new ArticleLookup().requestArticle(symbol, "STK", new ArticleCallback() {
            public void onArticle(Article contract) {
                found.accept(contract);
            }

            public void onFailure(String reason) {
                console.print("No stock " + symbol + ": " + reason);
            }
        });
    }
}
