/*
 * Feed listener that ignores errors and turns status and item updates into a DISABLED error call,
 * which also does nothing.
 */
package feature.rss;

public class NoOpFeedListener implements RssFetchListener {

	@Override
	public void onError( BooleanPolicy err ) {
	}

	@Override
	public void onStatus( NewsEntryBatch status ) {
		onError( BooleanPolicy.DISABLED );
	}

	@Override
	public void onItemUpdate( NewsSet item ) {
		onError( BooleanPolicy.DISABLED );
	}

}
