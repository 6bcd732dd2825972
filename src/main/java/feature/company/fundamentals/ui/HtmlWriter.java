package feature.company.fundamentals.ui;

/**
 * Writes the HTML of a fundamentals view: tables of labelled rows, whose value cells are each
 * preceded by a thin separator cell, a title, headings and links to the keys of the renderers.
 */
public class HtmlWriter {

	/** The attributes of the rows and cells of a kind. */
	public static class Style {
		public String getHeaderAttribute() {
			return " bgcolor=#203050 style=\"color:white\"";
		}

		public String getGroupRowAttribute() {
			return " bgcolor=#dde4ee";
		}

		public String getAlternateRowAttribute() {
			return " bgcolor=#f2f2f2";
		}
	}

	private final StringBuilder html = new StringBuilder();
	private final Style style = new Style();

	public Style getStyle() {
		return style;
	}

	public String getLabelCellAttributes() {
		return "align=left nowrap";
	}

	public String getValueCellAttributes() {
		return "align=right";
	}

	public String getColumnHeaderAttributes() {
		return "align=right colspan=2";
	}

	public String getTitleAttributes() {
		return "align=left";
	}

	public String getLineBreak() {
		return "<br>";
	}

	public HtmlWriter append(String text) {
		html.append(text);
		return this;
	}

	public void beginTable() {
		html.append("<table cellspacing=0 cellpadding=2>");
	}

	public void endTable() {
		html.append("</table>");
	}

	public void beginRow() {
		html.append("<tr>");
	}

	public void endRow() {
		html.append("</tr>");
	}

	public void addCell(String attributes, String text) {
		html.append("<td ").append(attributes).append('>').append(text).append("</td>");
	}

	public void addValueCell(String attributes, String text) {
		addCell(attributes, text);
	}

	public void addEmptyCell(String attributes) {
		addCell(attributes, "&nbsp;");
	}

	/** The cell of a value that is not known yet. */
	public void addPlaceholderCell(String attributes) {
		addCell(attributes, "-");
	}

	public void addSeparatorCell(String attributes) {
		addCell(attributes + " width=4", "");
	}

	/** A column header: the label cell's column has none, so each header spans its separator too. */
	public void addColumnHeader(String attributes, String text) {
		if (html.lastIndexOf("<tr>") < html.lastIndexOf("</tr>") || html.lastIndexOf("<tr>") < 0) {
			beginRow();
			addCell(attributes.replace("colspan=2", ""), "");
		}
		addCell(attributes, "<b>" + text + "</b>");
	}

	/** An empty row across the columns. */
	public void addSpacerRow(int columns) {
		html.append("<tr><td colspan=").append(columns).append(">&nbsp;</td></tr>");
	}

	public void addHeading(String text) {
		html.append("<h3>").append(text).append("</h3>");
	}

	public void addTitle(String attributes, String text) {
		beginRow();
		addCell(attributes + " colspan=15", "<b>" + text + "</b>");
		endRow();
	}

	/** The title lies in a row of its own, across the columns. */
	public void beginTitle(String attributes) {
		html.append("<tr><td colspan=15 ").append(attributes).append('>');
	}

	public void endTitle() {
		html.append("</td></tr>");
	}

	/** A link to the key of a renderer (see SectionRenderer.renderLink). */
	public void addLink(String attributes, String text, String key) {
		addCell(attributes + " align=right", "<a href=\"#" + key + "\">" + text + "</a>");
	}

	public String getHtml() {
		return html.toString();
	}
}
