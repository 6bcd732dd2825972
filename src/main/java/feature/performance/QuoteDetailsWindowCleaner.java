/*
 * Releases the quote details configuration bound to its slot in createQuoteDetailsConfig: destroy
 * deactivates it, unlinks it and unregisters it from the application's window registry.
 */
package feature.performance;

import belvalio.WindowConfiguration;

import obtator.trader.common.Destroyable;

final class QuoteDetailsWindowCleaner implements Destroyable {

    final WindowConfiguration configuration;

    QuoteDetailsWindowCleaner(final WindowConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public void destroy() {
        configuration.setActive(false);
        configuration.setLinked(false);
        PerformanceDetailsLauncher.getAppContext().getWindowRegistry()
                                  .unregister(configuration);
    }
}
