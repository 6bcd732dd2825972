/*
 * Scanner content of the similar-products type, marked as embedded, that keeps a reference to the
 * scanner controller it was created with.
 */
package feature.complex;

import belvalio.ScannerContent;

import scanner.ScannerType;

class SimilarProductsContent extends ScannerContent {

    SimilarProductsContent(ComplexScannerController outer) {
        this.outer = outer;
    }

    @Override
    public ScannerType getScannerType() {
        return ScannerType.SIMILAR_PRODUCTS;
    }

    final ComplexScannerController outer;

    @Override
    public boolean isEmbedded() {
        // Always embedded, so this content belongs inside another view.
        return true;
    }
}
