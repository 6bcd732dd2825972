/*
 * Supplies a filtered-mode newswire page for a window being restored. The content is requested
 * from the RSS features and stored in the window configuration when ready, and the restorator is
 * then notified on the Swing event thread.
 */
package belvalio;

import feature.rss.NewswireContentCallback;
import feature.rss.RssFeatures;
import feature.rss.newswire.NewsContractsSupplier;

import javax.swing.SwingUtilities;

import trader.common.factory.ContentRequestor;
import jclient.PageFactory;
import trader.common.factory.RestoratorCallback;

public class NewswireContentRequestor implements ContentRequestor {

	private final WindowConfiguration m_config;

	public NewswireContentRequestor(WindowConfiguration config) {
		m_config = config;
	}

	@Override
	public void requestContent(PageFactory factory, RestoratorCallback restoratorCallback) {
		NewswirePageContent content = NewswirePageContent.create();
		content.setMode(NewsContractsSupplier.Mode.FILTERED);
		NewswireContentCallback finalCallback = new NewswireContentCallback() {
			@Override
			public void onContentReady(NewswirePageContent content) {
				m_config.setContent(content);
				// invokeLater defers the restored notice to the Swing event thread, by which time
				// the configuration already holds the content.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						restoratorCallback.onRestored(factory);
					}
				});
			}
		};
		RssFeatures.requestNewswire(content, finalCallback, finalCallback, 0);
	}

}
