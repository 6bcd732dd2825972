/*
 * Releases the scenario window configuration that createMainFrameConfig binds to its temporary
 * slot. On destroy it deactivates and unlinks the configuration, then unregisters it from the
 * application's window registry.
 */
package feature.performance;

import belvalio.WindowConfiguration;

import obtator.trader.common.Destroyable;

final class MainFrameWindowCleaner implements Destroyable {

    final WindowConfiguration configuration;

    MainFrameWindowCleaner(final WindowConfiguration configuration) {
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
