/*
 * Drives a MarketDataSubscriber against the application's market data registry: a filter that
 * accepts the article stops registration, a null filter registers the article's TOP record, and
 * subscribing again with another listener keeps that record and brings an update within 30
 * seconds.
 */
package feature.mdbuttons;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketDataRegistry;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.record.AccessLevelChangeListener;

public class MarketDataSubscriberTest {

    /** A filtered article is left alone; an article is registered once, and its record updated after the delay. */
    @Test
    public void subscribesOnceUnlessFilteredAndUpdatesTheRecord() throws Exception {
        MarketDataRegistry registry = AppContext.getInstance().getMarketDataRegistry();
        MarketDataSubscriber subscriber = new MarketDataSubscriber();
        AccessLevelChangeListener<RecordIds> portfolio = new AccessLevelChangeListener<RecordIds>() {
        };
        final Article filtered = new Article();
        // The filter returns true for this article and no TOP entry follows, so a true result
        // means the article is skipped.
        subscriber.subscribe(portfolio, a -> a == filtered, filtered);
        assertNull(registry.find(filtered, MarketDataType.TOP));

        Article article = new Article();
        subscriber.subscribe(portfolio, null, article);
        MarketRecord record = (MarketRecord) registry.find(article, MarketDataType.TOP);
        // The registered entry is the very object the article's record factory gives.
        assertSame(article.getRecordFactory().create(null), record);

        // The latch drops to zero on the first update; await returns false if none comes within 30
        // seconds.
        final CountDownLatch updated = new CountDownLatch(1);
        record.addListener(new jclient.RecordListener() {
            @Override
            public void onRecordUpdate(RecordIds ids) {
                updated.countDown();
            }
        });
        // A second subscription with a new listener must leave the registry's record unchanged.
        subscriber.subscribe(new AccessLevelChangeListener<RecordIds>() {
        }, null, article);
        assertSame(record, registry.find(article, MarketDataType.TOP));
        assertTrue(updated.await(30, TimeUnit.SECONDS));
    }
}
