/*
 * Background task that parses an XML file into the downloader's shared pattern store, logging
 * progress messages and any failure instead of throwing.
 */
package feature.rss;

import java.io.File;
import java.io.FileInputStream;

import jutils.ChartUtils;

import jxmlable.XmlParser;

import obtator.jutils.BackgroundTask;

class XmlFileLoader extends BackgroundTask {

	final String filePath;
	final LinkPatternLoader owner;

	XmlFileLoader(LinkPatternLoader owner, String filePath)
	{
		this.owner = owner;
		this.filePath = filePath;
	}

	@Override
	public void onMessage(String text)
	{
		ChartUtils.log(text);
	}

	@Override
	public void doWork(int progress)
	{
		try
		{
			XmlParser.readInto(NewsDownloader.getPatterns(owner.downloader),
					new FileInputStream(new File(filePath)));
		}
		catch (Exception ex)
		{
			// Any exception, including a missing file, is logged and the task ends normally.
			ChartUtils.logError(ex);
		}
	}
}
