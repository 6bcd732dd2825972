/*
 * Builds and shows the hover tooltip for a news entry. The constructor renders HTML, either a
 * plain RssConfig summary or a NewsItem detail, into a non-editable JTextPane. It also wires up a
 * content holder, a hyperlink listener and an editor-kit callback. The detail HTML carries a "show
 * related symbols" link whose exact text is kept in relatedHtml, so later callbacks can swap that
 * fragment for the ticker list and repack. Helper classes in the package reach the private state
 * through the static accessors at the bottom.
 */
package feature.rss.newswire;

import feature.rss.details.NewsreadContentHolder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import feature.description.DescriptionEditorKit;
import feature.mt.client.FontUtils;
import feature.rss.FeedEntry;
import feature.rss.NewsItem;
import feature.rss.RssConfig;
import feature.rss.RssFeatures;
import jclient.Article;
import jclient.SettingsHolder;
import elrelin.SecDefinition;
import veldaren.html.HtmlUtils;
import veldaren.plaf.ColorTheme;
import belvalio.WindowGroup;
import jutils.ChartUtils;
import jxmlable.Util;
import trader.common.tag.ChainTags;
import obtator.jutils.thread.DelayedTimer;

public class NewswireTooltip extends TooltipBase {
	
	/**
	 * Longest title kept before truncation, used by both the summary and the detail HTML.
	 */
	private static final int TOOLTIP_MAX_CHARS_PER_LINE = 80;
	
	/**
	 * Running character count after which buildSymbolsHtml starts a new line of tickers. The count
	 * is tested before a ticker is added, so a line can pass this value by one ticker.
	 */
	private static final int TOOLTIP_MAX_SYMBOL_LINE_LEN = 40;	

	/**
	 * Used as the href of the related-symbols anchor in buildDetailHtml.
	 */
	private static final String RELATED_SYMBOLS_LINK = "SHOWRELATEDSYMBOLS";

	private final JTextPane textPane;
	private String html;
	private NewsreadContentHolder contentHolder;
	/**
	 * Maps each ticker to its Article. It is cleared and refilled by every buildSymbolsHtml call,
	 * so it reflects only the symbols last rendered; it is exposed through getSymbolMap.
	 */
	private final HashMap<String,Article> symbolMap = new HashMap<String,Article>();
	private final RssConfig item;
	/**
	 * getRGB includes the alpha byte, so the hex string has eight digits and substring(2) drops
	 * the alpha pair. For example, opaque blue gives "ff0000ff", which becomes "0000ff".
	 */
	private final String linkColor = Integer.toHexString(ColorTheme.getInstance().getLinkColor().getRGB()).substring(2);
	/**
	 * The fragment that currently stands in the text for the related-symbols section.
	 * replaceRelatedSection searches for it, so it must match the inserted text exactly.
	 */
	private String relatedHtml;
	private final String linkPrefix =  "<font color='" + HtmlUtils.toHex(UIManager.getColor("NewsHTMLContentPanelHtmlLink.foreground")) + "'>";

	@Override
	protected boolean isSameAs(TooltipBase tooltip) {
		// A pinned tooltip matches any other NewswireTooltip; an unpinned one matches only when
		// both show equal items.
		if ( !(tooltip instanceof NewswireTooltip) )
			return false;
		NewswireTooltip nt = (NewswireTooltip) tooltip;
		return isPinned() || ChartUtils.equal(item, nt.item);		
	}

	/** For tables, make the height just enough for a single line of the table. */
	@Override
	protected int getPreferredHeight() {
		if ( getInvoker() instanceof JTable ) {
			JTable table = (JTable) getInvoker();
			return table.getRowHeight();
		} else
			return super.getPreferredHeight();
	}

	
	/**
	 * Without settings, only the title is converted to HTML. With settings, the result holds the
	 * header, the bold truncated title linked to the literal "URL", an image link, and the
	 * supplier name in the link colour.
	 */
	private String buildSummaryHtml(RssConfig config) {
		StringBuilder buf = new StringBuilder();
		if (config.getSettings() == null) {
			buf.append(config.getTitle());
			return ChartUtils.toHtml(buf.toString());
		}
		
		RssFeatures.appendHeader(buf, config);
		buf.append("<a color=#").append(linkColor).append(" style=\"text-decoration:none\" href=\"")
		.append("URL")
		.append("\"><b>")
		.append(ChartUtils.truncate(config.getTitle(), TOOLTIP_MAX_CHARS_PER_LINE, false))
		.append("</b>&nbsp;</a>")
		.append("<a href=\"").append("URL")
		.append("\">")
		.append("<img src=").append("url").append("></img>")
		.append("</a>")
		.append("<br>")
		.append("<nobr><font color=#").append(linkColor).append(">")
		.append(config.getSettings().getSupplierName())
		.append("</font></nobr>");

		return ChartUtils.toHtml(buf.toString());
	}
	
	/**
	 * Shows a tooltip for the given news item at the mouse event.
	 */
	public static <T extends NewsSource> void show(T src, String newsid, RssConfig config, MouseEvent event,
			Font font) {
		// Construction or display failures are logged and swallowed, so a bad item shows no
		// tooltip instead of throwing into the mouse handler.
		try {
			NewswireTooltip tip = new NewswireTooltip(src, newsid, config, event.getComponent(), font);
			tip.showAt(event);
		} catch (Exception e) {
			ChartUtils.logError(e);
		}
	}
	
	private NewswireTooltip(NewsSource<RssConfig> src, String newsid, RssConfig item, Component parent, Font font) {
		super(parent);
		
		this.item = item;
		
		String htmlstr;
		// The content holder is created before the HTML because buildDetailHtml reads its security
		// definitions to choose between the link and the symbol list.
		if (NewswireState.MODE == 0) {
			contentHolder = new TooltipContentHolder(this, this.item, newsid);
			if (! (item instanceof NewsItem) )
				htmlstr = buildSummaryHtml(item);
			else 
				htmlstr = buildDetailHtml(newsid, (NewsItem) item, src.isDetailed() );		
		} else {
			htmlstr = buildSummaryHtml(item);
		}

		if(item.isSummaryOnly())
			font = FontUtils.derive(font);
		
		boolean isSourceTicker = item instanceof NewsItem;
		if (NewswireState.MODE == 0) {
			if (font == null)
				font = UIManager.getFont("ToolTip.font");
		
			// A NewsItem that is not new has all the HTML built above replaced by the
			// news-unavailable text.
			if (isSourceTicker) {
				isSourceTicker = ((NewsItem) item).isNew();		
				if (!isSourceTicker)
					htmlstr = ChainTags.NEWS_UNAVAILABLE.getText();
			}
		}
		
		WindowGroup group = WindowGroup.forComponent(parent);
		// A component outside any window group falls back to GROUP_NONE, so the holder gets a
		// non-null group when MODE is 0.
		if (NewswireState.MODE == 0) {
			if (group == null)
				group = WindowGroup.GROUP_NONE;
		}
		contentHolder.setWindowGroup(group);
		contentHolder.setOwner(parent);
		
		TooltipLinkListener listener = new TooltipLinkListener(this, parent, src);
		
		// html must equal the string given to the text pane, because replaceRelatedSection edits
		// this copy and resets the pane from it.
		this.html = htmlstr;
		
		textPane = new JTextPane();		
		textPane.setEditorKit(new DescriptionEditorKit(new TooltipKitCallback(this)));
		textPane.setEditable(false);
		textPane.setFocusable(false);
		textPane.setText(htmlstr);
		textPane.addHyperlinkListener(listener);		
		textPane.setForeground(UIManager.getColor("ToolTip.foreground"));
		textPane.setFont(font);
		textPane.setOpaque(false);
		// This client property makes the HTML view use the font and foreground set on the pane
		// just above.
		textPane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);

			
		setLayout(new BorderLayout());
		setBackground(UIManager.getColor("ToolTip.background"));
		LookAndFeel.installBorder(this, "ToolTip.border");
		add(textPane, BorderLayout.CENTER);
	}

	/**
	 * hasBody starts true only for an empty headline. When MODE is 0, a non-empty headline that
	 * does not start with '<' also counts. Example: "Shares rise" gives true and "<p>x</p>" gives
	 * false.
	 */
	private String buildDetailHtml(String newsid, NewsItem item, boolean source) {
		String htmlstr;
		String url = null;
		boolean hasLink = RssFeatures.hasLink(item);
		boolean hasBody = ChartUtils.isEmpty(item.getHeadline());
		if (NewswireState.MODE == 0) {
			if (!hasBody)
				hasBody = !item.getHeadline().startsWith("<");
		}
		
		StringBuilder buf = new StringBuilder("<html><body>");

		RssFeatures.appendHeader(buf, item);
		
		// The title block appears only for linked or bodied items. Anchors wrap it only when the
		// news id encodes to a non-empty URL; otherwise the bold title stands alone.
		if (hasLink|| hasBody) {
			if (ChartUtils.isNotEmpty(newsid))
				url = Util.encode(newsid);

			if (ChartUtils.isNotEmpty(url))
				buf.append("<a color=#").append(linkColor).append(" style=\"text-decoration:none\" href=\"")
					.append(url).append("\">");
			
			buf.append("<b>")
				.append(ChartUtils.truncate(item.getTitle(), TOOLTIP_MAX_CHARS_PER_LINE, false))
				.append("</b>");

			if (ChartUtils.isNotEmpty(url)) {
				buf.append("&nbsp;</a>");
				buf.append("<a href=\"").append(url).append("\"><img src=").append("url").
				append("></img></a>");
			}
			buf.append("<br>");
		} 
		
		// The headline text is added only for items without a link: markup starting with '<' is
		// cleaned, and plain text is escaped.
		if (!hasLink && ChartUtils.isNotEmpty(item.getHeadline())) {
			StringBuilder htmlBuf = new StringBuilder(item.getHeadline());
			if (htmlBuf.length() > 0) {
				if (htmlBuf.charAt(0) == '<')
					RssFeatures.cleanHtml(htmlBuf);
				else
					RssFeatures.escapeHtml(htmlBuf, 0, htmlBuf.length());				
			} else
				RssFeatures.escapeHtml(htmlBuf, 0, htmlBuf.length());
			
			buf.append(htmlBuf).append("<br>");
		}
		 
		// Both branches append the same supplier-and-date line, so it appears whenever the item
		// has a link or a body.
		if (hasLink) { 
			buf.append("<nobr>")
				.append(item.getSettings().getSupplierName())
				.append("  - ")
				.append(RssFeatures.formatDate(item.getDate(), source))
				.append("<br>");

		} else if (hasBody) { 
			buf.append("<nobr>")
				.append(item.getSettings().getSupplierName())
				.append("  - ")
				.append(RssFeatures.formatDate(item.getDate(), source))
				.append("<br>");
			
		}

		// This link fragment is stored in relatedHtml in every case. When the symbol list was
		// inserted instead, the text does not contain the fragment, and replaceRelatedSection
		// leaves the text unchanged.
		StringBuilder sb =  new StringBuilder();
		sb.append("<a href='").append(RELATED_SYMBOLS_LINK).append("'>")
			.append(linkPrefix)
			.append(ChainTags.SHOW_RELATED_SYMBOLS.getText())
			.append("</font></a>");
			
		if (NewswireState.MODE == 0) {
			// If the contracts are already known, show the related symbols instead of the link.
			if (contentHolder.getSecDefs() == null)
				buf.append(sb);
			else
				buf.append(buildRelatedSymbolsHtml());		
		}
		
		relatedHtml = sb.toString();

		
		buf.append("</body></html>");

		htmlstr = buf.toString();
		return htmlstr;
	}
 
	/**
	 * Looks up each of the holder's security definitions in the contract cache. With no
	 * definitions, the list is empty and the no-symbols text results.
	 */
	private String buildRelatedSymbolsHtml() {
		
		ArrayList<Article> symbolsList  = new ArrayList<Article>();
		if (NewswireState.MODE == 0) {
			if (contentHolder.getSecDefs() != null) {
				for (SecDefinition sb : contentHolder.getSecDefs()) {
					symbolsList.add(SettingsHolder.getInstance().getContractCache().lookup(sb));
				}
			}
		}
		
		return buildSymbolsHtml(symbolsList.toArray(new Article[0])); 
	}

	/**
	 * Takes the symbols carried by a FeedEntry item; any other item, or a null symbol array,
	 * yields an empty array.
	 */
	private String buildItemSymbolsHtml() {
		Article[] symbols = new Article[]{};
		if (NewswireState.MODE == 0) {
			if (item instanceof FeedEntry) {
				if (((FeedEntry) item).getSymbols() != null) 
					symbols = ((FeedEntry) item).getSymbols();    
			}
		}
		return buildSymbolsHtml(symbols);
	}
	
	/**
	 * Refills symbolMap, sorts the tickers, then joins them with two non-breaking spaces, starting
	 * a new line once the count passes 40. Example: with 5-letter tickers the count is 40 after
	 * six and 47 after seven, so the eighth starts line two.
	 */
	private String buildSymbolsHtml(Article[] symbols) {
		ArrayList<String> tickersList  = new ArrayList<String>();
		symbolMap.clear();
		for (Article article : RssFeatures.collectSymbols(symbols)) {
			String ticker = article.getTicker();
			tickersList.add(ticker);
			symbolMap.put(ticker, article);
			if (NewswireState.MODE == 0) {
				if (NewswireState.MODE == 0) {
					continue;
				}
			}
			break;
		}
		
		Collections.sort(tickersList);

		StringBuilder sb = new StringBuilder();
		StringBuilder line = new StringBuilder();
		int charsInLine = 0;
		for (String ticker : tickersList ) {
			if (NewswireState.MODE == 0) {
				if (charsInLine > TOOLTIP_MAX_SYMBOL_LINE_LEN) {
					sb.append(line).append("<br>");
					line = new StringBuilder();
					charsInLine = 0;
				}
				if (NewswireState.MODE == 0) {
					if (line.length() > 0) {
						line.append("&nbsp;&nbsp;");
						charsInLine +=2;
					}
					line.append(RssFeatures.symbolLink(ticker, ticker));
					charsInLine+=ticker.length();
					if (NewswireState.MODE == 0) {
						continue;
					}
				}
			}
			break;
		}	
		
		if (NewswireState.MODE == 0) {
			if (line.length() > 0) 
				sb.append(line);
		}
		
		// An empty list returns the no-symbols text without the link-colour wrapper.
		if (NewswireState.MODE == 0 && sb.length() == 0)
			return ChainTags.NO_RELATED_SYMBOLS.getText();
		
		StringBuilder hsb = new StringBuilder();
		
		hsb.append(linkPrefix).append(sb).append("</font>")
			.append("<br>");
		return hsb.toString();
	} 
	
	/**
	 * Set the html to the updated related symbols html, and refresh the tooltip.
	 * 
	 * @param newHtml
	 */
	private void replaceRelatedSection(String newHtml) {
		// Does nothing when html is empty or no longer contains the current fragment.
		// String.replace swaps every occurrence of it. The new fragment then becomes the one
		// searched for, so repeated updates keep finding their target.
		int pos = 0;
		if (NewswireState.MODE == 0) {
			if (ChartUtils.isEmpty(html))
				return;
			pos = html.indexOf(relatedHtml);
		}
		
		if (pos < 0)
			return;
		
		html = html.replace(relatedHtml, newHtml);
		relatedHtml  = newHtml;
		
		textPane.setText(html);
		repack();
	}
	
	/**
	 * Reached only through the static configure(x), not from the constructor. It binds a content
	 * listener and a delayed task to this tooltip, then switches the holder to compact,
	 * auto-resizing mode without scrolling to the top.
	 */
	private void configure() {
		
		contentHolder.addContentListener(new TooltipContentListener(this));

		DelayedTimer.schedule(
			600,
			new TooltipDelayedTask(this));
		contentHolder.setScrollToHome(false);	
		contentHolder.setCompact(true);	
		contentHolder.setAutoResize(true);	
		
	}
	
	static String getItemSymbolsHtml(NewswireTooltip x) {
		return x.buildItemSymbolsHtml();
	}
	
	static void setRelatedSection(NewswireTooltip x, String newHtml) {
		x.replaceRelatedSection(newHtml);
	}
	
	static void configure(NewswireTooltip x) {
		x.configure();
	}
	
	static HashMap getSymbolMap(NewswireTooltip x) {
		return x.symbolMap;
	}

	static RssConfig getItem(NewswireTooltip x) {
		return x.item;
	}
	
	static NewsreadContentHolder getContentHolder(NewswireTooltip x) {
		return x.contentHolder;
	}
	
	static String getRelatedSymbolsHtml(NewswireTooltip x) {
		return x.buildRelatedSymbolsHtml();
	}

	static String getRelatedSection(NewswireTooltip x) {
		return x.relatedHtml;
	}

}
