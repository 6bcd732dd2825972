/*
 * Builds a short HTML summary table from weighted entries. getSummary sorts the list it was given
 * by weight, highest first, and then renders a header row followed by up to ten rows of label and
 * weight. An empty list yields null instead of a table.
 */
package trader.rebalance.portfolio;

import java.util.Collections;
import java.util.List;

import ji18n.Language;

import trader.common.tag.ChainTags;

final class RebalanceSummary
{
    private final List<WeightedEntry> entries;

    RebalanceSummary(List<WeightedEntry> entries)
    {
        this.entries = entries;
    }

    @Override
    public String toString()
    {
        return entries.toString();
    }

    private void sortEntries()
    {
        // Sorts the very list passed to the constructor, so the caller's list is reordered as
        // well.
        Collections.sort(entries, new WeightDescComparator(this));
    }

    String getSummary()
    {
        if (entries.isEmpty()) return null;
        sortEntries();
        return buildTable();
    }

    private String buildTable()
    {
        // HTML table of at most the first 10 entries
        StringBuilder sb = new StringBuilder();
        sb.append("<html><table>");
        sb.append("\n");
        sb.append(String.format("<tr align=\"right\"><th>%s</th><th>%s</th></tr>", ChainTags.RL.getText(), Language.get("Current_%")));
        sb.append("\n");
        for (int i=0;i<10;i++)
        {
            if (i >= entries.size()) break;
            WeightedEntry entry = entries.get(i);
            // The weight is printed with two decimals, so 7.5 shows as 7.50.
            sb.append(String.format("<tr align=\"right\"><td>%s</td><td>%.2f</td></tr>", WeightedEntry.getLabel(entry), WeightedEntry.getWeight(entry)));
            sb.append("\n");
        }
        sb.append("</table></html>");
        return sb.toString();
    }
}
