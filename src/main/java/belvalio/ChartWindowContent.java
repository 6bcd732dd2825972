package belvalio;

/**
 * The content of a chart window, as the window settings keep it.
 */
public interface ChartWindowContent {
}
