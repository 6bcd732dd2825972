package jcolumn.hints;

/**
 * Builds the HTML of a cell's tooltip: the cell's text on top, then a table of figures.
 */
public final class HtmlHints {

    /** The style of the figures' table. */
    public static final String TABLE_STYLE = "border-collapse:collapse;margin-top:4px";

    private HtmlHints() {
    }

    /** The opening of the table with a header row of the headers. */
    public static String tableHeader(String style, String... headers) {
        StringBuilder out = new StringBuilder("<table style=\"").append(style).append("\"><tr>");
        for (String header : headers) {
            out.append("<th>").append(header == null ? "" : header).append("</th>");
        }
        return out.append("</tr>").toString();
    }

    /** The start of the tooltip, with the text on its first line. */
    public static String begin(String text) {
        return "<html>" + text;
    }

    /** Opens the block the table stands in. */
    public static String open() {
        return "<div>";
    }

    /** A row of the table; the columns numbered (from 1) in rightAligned are aligned right. */
    public static void appendRow(StringBuilder out, int[] rightAligned, Object[] cells) {
        out.append("<tr>");
        for (int i = 0; i < cells.length; i++) {
            boolean right = false;
            for (int c : rightAligned) {
                right |= c == i + 1;
            }
            out.append(right ? "<td align=\"right\">" : "<td>").append(cells[i] == null ? "" : cells[i]).append("</td>");
        }
        out.append("</tr>");
    }

    /** The finished tooltip; an empty one gives none. */
    public static String finish(String html) {
        return html == null || html.equals("<html></html>") ? null : html;
    }
}
