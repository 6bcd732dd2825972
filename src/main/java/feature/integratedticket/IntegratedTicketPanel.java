package feature.integratedticket;

/**
 * The order ticket that the chart engine builds into a chart window.
 */
public interface IntegratedTicketPanel {
}
