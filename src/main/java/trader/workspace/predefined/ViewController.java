package trader.workspace.predefined;

/**
 * The query of a view's content: the key it is known by, and how far it got.
 */
class ViewController
{
	private final String key;
	private PostProcessorCache.State state = PostProcessorCache.State.QUERY_NOT_SENT;

	ViewController( String key )
	{
		this.key = key;
	}

	static String getKey( ViewController controller )
	{
		return controller.key;
	}

	static void setState( ViewController controller, PostProcessorCache.State state )
	{
		controller.state = state;
	}
}
