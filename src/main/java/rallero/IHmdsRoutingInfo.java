package rallero;

/**
 * The routing of requests to the historical data service.
 */
public interface IHmdsRoutingInfo
{
}
