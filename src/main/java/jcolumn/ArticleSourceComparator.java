package jcolumn;

import jclient.TableRow;

import jcolumn.model.ArticleSource;
import jcolumn.sort.NumericComparator;

/**
 * Orders rows by the position in the contract that the article source gives for each.
 */
class ArticleSourceComparator extends NumericComparator {

    private final ArticleSource source;

    ArticleSourceComparator(ArticleSource source) {
        this.source = source;
    }

    @Override
    public double value(TableRow row) {
        return PositionColumn.computeValue(row, true, source);
    }
}
