package pelbetec.privatehk;

import app.RiskServices;

import elrelin.ContractDetailsResult;
import elrelin.ContractResponse;

import jclient.AppContext;
import jclient.ContractCallback;
import jclient.ContractRequest;
import jfix.SecType;

import obtator.jutils.StatusLog;

/**
 * Option-model stress of the hotkey action console: asks the server for the stock named on the
 * parameters line ("symbol;most delay in ms"), resolves it (ContractResolver), asks for its option
 * model and, once that has resolved, subscribes to and cancels the model and the stock's market
 * data ten times with random pauses (SimulationRunnable); each step is written to the console.
 */
class OptionModelStressRun {
    final PrivateHotkeyAction context;

    OptionModelStressRun(final PrivateHotkeyAction context) {
        this.context = context;
    }

    static AppContext application() {
        return AppContext.instance();
    }

    StatusLog getOutput() {
        return context.console();
    }

    StatusLog getLog() {
        return context.console();
    }

    /** Starts the run on the parameters line; a missing symbol or a delay that is no number is reported. */
    void start(final String line) {
        final String[] parts = line.split(";");
        final String symbol = parts[0].trim();
        if (symbol.length() == 0) {
            getLog().print("Enter a stock symbol into the parameters line (symbol;most delay in ms)");
            return;
        }
        final int delay;
        try {
            delay = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 100;
        } catch (NumberFormatException e) {
            getLog().print("Not a delay in ms: " + parts[1].trim());
            return;
        }
        // The option model service is made by its supplier when it is first asked for.
        RiskServices.current().getOptionModel();
        final ContractResolver resolver = new ContractResolver(this, delay);
        application().request(new ContractRequest(symbol, null, SecType.STK, 0), new ContractCallback() {
            public void process(ContractResponse response) {
                if (response.getTickers().isEmpty()) {
                    getLog().print("No stock " + symbol);
                    return;
                }
                resolver.process(new ContractDetailsResult(response));
            }
        });
    }
}
