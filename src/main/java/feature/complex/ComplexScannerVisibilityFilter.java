/*
 * Visibility filter used by ComplexScannerModel to decide which contracts it accepts: only
 * non-empty single contracts with a complex security type pass, while composite contracts and
 * custom spreads are rejected.
 */
package feature.complex;

import feature.customspread.CustomSpread;

import jclient.Article;

import belvalio.chart.AbstractChartContractVisitor;
import belvalio.chart.CompositeChartContractData;

final class ComplexScannerVisibilityFilter extends AbstractChartContractVisitor<Boolean> {

    ComplexScannerVisibilityFilter() {
    }

    @Override
    public Boolean visit(Article c) {
        // Example: an empty contract gives false, and a non-empty one gives its security type's
        // isComplex result.
        return Article.isEmpty(c) ? false :  c.getSecType().isComplex() ? true : false;
    }

    @Override
    public Boolean visit(CompositeChartContractData c) {
        return false;
    }

    @Override
    public Boolean visit(CustomSpread c) {
        return false;
    }


}
