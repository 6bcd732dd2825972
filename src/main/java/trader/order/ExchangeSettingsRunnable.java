/*
 * Runnable that applies the held exchange settings to one order through ExchangeApplier, then
 * reports completion with true.
 */
package trader.order;

import jclient.Order;

import belvalio.AlgoExchangeSettings;

final class ExchangeSettingsRunnable implements Runnable {
    final String exchange;
    final Order order;
    final AlgoExchangeSettings settings;
    final CompletionListener completion;
    ExchangeSettingsRunnable(String exchange,
        Order order, AlgoExchangeSettings settings, CompletionListener completion) {
        this.exchange = exchange;
        this.order = order;
        this.settings = settings;
        this.completion = completion;
    }
    @Override
    public void run() {
        ExchangeApplier.apply(exchange, order, settings);
        // This is reached only after apply returns, so if apply throws, the listener is never
        // notified.
        completion.onComplete(true);
    }
}
