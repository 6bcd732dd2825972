package jcolumn;

import jclient.Article;

import jcolumn.style.StyledText;

import jtable.basic.TextRenderer;

/**
 * Renderer of cells made of several styled texts.
 */
public class MultiTextRenderer extends TextRenderer {

    /**
     * The tooltip of a cell: the styled texts as HTML, separated by spaces, followed by the
     * description of the contract when it has one.
     */
    public String getCellToolTipStringValue(StyledText[] texts, Article article) {
        StringBuilder sb = new StringBuilder("<html>");
        if (texts != null) {
            for (int i = 0; i < texts.length; i++) {
                String html = texts[i] == null ? null : texts[i].htmlNotation(this);
                if (html != null) {
                    if (i > 0) {
                        sb.append(' ');
                    }
                    sb.append(html);
                }
            }
        }
        String description = DescriptionColumn.describe(article);
        if (description.length() > 0) {
            sb.append("<br>").append(description);
        }
        return sb.append("</html>").toString();
    }
}
