package rallero;

/**
 * An event of the historical data service's routing, handed to a RoutingHandler.
 */
public class RoutingEvent
{
}
