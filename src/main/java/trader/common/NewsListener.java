/*
 * Turns a news item tied to a market record into an HTML message entry. When a link and title
 * arrive, it builds an HTML body and a date line. It then adds a new OptionsSettingsPane holding
 * them, the item and its update time to the news pane of the IndicatorSettingsPane instance.
 */
package trader.common;

import feature.mt.client.HtmlFormatter;
import feature.rss.NewsItem;
import feature.rss.StringPairListener;

import jclient.MarketRecord;

import jfix.FixNewsType;
import jfix.SecType;

import jutils.ChartUtils;

import trader.common.tag.Tags;

/**
 * Posts a news item as an HTML message.
 */
class NewsListener implements StringPairListener
{
    private final NewsItem _feed;
    private final MarketRecord _order;
    
    private NewsListener(NewsItem feed, MarketRecord order)
    {
        _feed = feed;
        _order = order;
    }
    
    @Override
    public void accept( String link, String title)
    {
        IndicatorSettingsPane.getInstance().getNewsPane().add( new OptionsSettingsPane( _feed, _feed.getUpdatedAt(), FixNewsType.HTMLMSG, 
                buildHtml( link), buildDateLine(), null));
    }

    private String buildHtml( String link)
    {
        final StringBuilder sb = new StringBuilder( 200);
        sb.append( "<html>");
        // With a non-empty link, the feed title goes through HtmlFormatter. Otherwise the raw
        // title is appended.
        if( ChartUtils.isNotEmpty( link))
        {
            sb.append( HtmlFormatter.format( _feed.getTitle(), false));
        }
        else
        {
            sb.append( _feed.getTitle());
        }
        sb.append( "<br>").append( Tags.CONTRACT.getText()).append( ":&nbsp;");
        // Contracts of the LOCAL type show their local symbol; all others show their symbol.
        sb.append( (_order.getContract().getSecType() == SecType.LOCAL) ?
            _order.getContract().getLocalSymbol() : _order.getContract().getSymbol()).append( "</html>");
        return sb.toString();
    }
    
    private String buildDateLine()
    {
        final StringBuilder sb = new StringBuilder( 30);
        // The provider name and the formatted date are joined with no separator between them.
        sb.append( _feed.getFeed().getProvider().getName()).append( IndicatorSettingsPane.getDateFormat().format( _feed.getDate()));
        return sb.toString();
    }

    NewsListener(NewsItem feed, MarketRecord order, NewsListenerAccess access)
    {
        this(feed, order);
    }
}
