/*
 * Makes sure a news downloader has link patterns and then reports them to a callback on the Swing
 * event thread. If the downloader has none, it first installs a predefined set and, while
 * connected, fetches rss.xml from the news server through an XmlFileLoader that gets this loader.
 * It then queues a LinkPatternsUpdateTask, which reads the patterns back through this loader's
 * downloader and target fields.
 */
package feature.rss;

import javax.swing.SwingUtilities;

import ibgconnect.ConnectionState;

import belvalio.ArPredefinedLinkPattern;
import belvalio.Settings;

import trader.common.ServerHost;

import obtator.jutils.FileFetcher;

class LinkPatternLoader implements Runnable {

    final PatternCallback target;
    final NewsDownloader downloader;

    LinkPatternLoader(NewsDownloader downloader, PatternCallback target) {
        this.downloader = downloader;
        this.target = target;
    }

    @Override
    public void run() {
        int flag = RssGlobals.controlFlag;
        if (flag == 0) {
            if (NewsDownloader.getPatterns(downloader) == null) {
                NewsDownloader.setPatterns(downloader, new ArPredefinedLinkPattern());
                if (flag != 0) return;
                if (ConnectionState.isConnected()) {
                    String uri = Settings.getResourcePath("rss.xml");
                    FileFetcher.fetch(ServerHost.NEWS.getUrl(), uri, new XmlFileLoader(this, uri));
                }
            }
            SwingUtilities.invokeLater(new LinkPatternsUpdateTask(this));
        }
    }
}
