package jcolumn;

import jclient.Article;
import jclient.TableRow;

import jtable.row.AvailableForLendingCalc;

import talrenex.calc.CalcResult;
import talrenex.calc.CostBasisValue;

/**
 * The cost basis of a row's position: the average cost of the position, with its lending cost.
 */
public final class CostBasisColumn {

    private CostBasisColumn() {
    }

    /** The cost basis, incomplete when its calculation met an error; null without a position. */
    public static CostBasisValue getCostBasis(TableRow row) {
        Article article = row.getArticle();
        if (Article.isEmpty(article)) {
            return null;
        }
        CalcResult cost = AvailableForLendingCalc.getAverageCost(article);
        if (cost.getValue() == Double.MAX_VALUE && !cost.isError()) {
            return null;
        }
        return new CostBasisValue(cost.getValue(), cost.isError());
    }
}
