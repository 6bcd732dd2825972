/*
 * Refreshes delayed market data when a contract's access level changes. The changed record's
 * article is used to fetch its TOP-type record list from the DelayedData provider, and that list
 * is then applied to the held data.
 */
package solleza.delayed;

import java.util.List;

import jccp.MarketDataType;

import jclient.Article;
import jclient.ArticleRecord;
import jclient.RecordIds;
import jclient.record.AccessLevelChangeListener;
import jclient.record.IAccessLevelListener;

class DelayedAccessListener implements AccessLevelChangeListener<RecordIds>
{
	final DelayedData data;
	
	DelayedAccessListener(DelayedData data)
	{
		this.data = data;
	}
	
	@Override
	public void onAccessLevelChanged(RecordIds ids, IAccessLevelListener.Action action)
	{
		// The ids must be an ArticleRecord, or this cast throws ClassCastException. The action
		// argument is never read.
		Article article = ((ArticleRecord) ids).getArticle();
		
		// The provider comes from the DelayedData singleton, but the update goes to the instance
		// passed to the constructor.
		List records = DelayedData.getInstance().getMarketDataProvider().listFor(article, MarketDataType.TOP);
		
		DelayedData.updateList(data, records);
	}
}
