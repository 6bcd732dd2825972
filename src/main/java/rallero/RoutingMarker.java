package rallero;

/**
 * Marker interface.
 */
public interface RoutingMarker
{
}
