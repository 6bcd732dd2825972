package feature.configure.panels.custom.monitored_panels;

/**
 * The data behind a page with linked selectors, kept by its listeners.
 */
interface DataModel {
}
