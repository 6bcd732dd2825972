package trader.workspace.predefined;

/**
 * The state of the queries of the views' contents.
 */
final class PostProcessorCache
{
	/** How far a view's query got. */
	enum State
	{
		QUERY_NOT_SENT, QUERY_DONE
	}

	private PostProcessorCache()
	{
	}
}
