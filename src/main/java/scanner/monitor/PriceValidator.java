package scanner.monitor;

import jclient.Article;

import veldaren.spinner.NumberSpinner;

/** Accepts a price that lies within all of the dialog's ranges. */
class PriceValidator implements NumberSpinner.Validator {
    final PriceEntryDialog dialog;
    final Article article;
    final NumberSpinner spinner;

    PriceValidator(PriceEntryDialog dialog, Article article, NumberSpinner spinner) {
        this.dialog = dialog;
        this.article = article;
        this.spinner = spinner;
    }

    public boolean accept(double price) {
        return dialog.isWithinAllRanges(price);
    }
}
