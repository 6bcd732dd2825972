package rallero;

/**
 * Describes what a trade tick changed, handed to {@link MarketDataListener#onTrade}.
 */
public class PriceSizeChange
{
}
