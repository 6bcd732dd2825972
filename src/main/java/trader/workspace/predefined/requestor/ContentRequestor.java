package trader.workspace.predefined.requestor;

import belvalio.BladeContentPostProcessor;
import belvalio.WindowConfiguration;

import trader.common.factory.ConfigurationListener;
import trader.common.factory.ConfigurationProvider;
import trader.quotematrix.QuoteMatrixContent;

/**
 * Asks the provider of a predefined window for the window's quote matrix content, and is told
 * once the provider has put it in place.
 */
public abstract class ContentRequestor implements ConfigurationListener
{
	private final ConfigurationProvider provider;
	private final QuoteMatrixContent content;

	protected ContentRequestor( BladeContentPostProcessor processor, ConfigurationProvider provider,
								QuoteMatrixContent content, int flags )
	{
		this.provider = provider;
		this.content = content;
	}

	/** The content that the request fills. */
	public QuoteMatrixContent getContent()
	{
		return content;
	}

	/** Asks the provider; it answers through onConfigured, perhaps from another thread. */
	public void request()
	{
		provider.provide( null, this );
	}

	@Override
	public void onConfigured( WindowConfiguration configuration )
	{
		onComplete();
	}

	/** The content is in place. */
	protected abstract void onComplete();
}
