/*
 * A number spinner that lets the base class fill the output list, then sets its status indicator
 * from whether that list is empty, with the sense flipped by skipChecks.
 */
package scanner.monitor;

import java.util.List;

import veldaren.spinner.NumberSpinner;

class ValidatedSpinner extends NumberSpinner {
    final PriceEntryDialog dialog;

    ValidatedSpinner(PriceEntryDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void checkInput(List<String> output, String input) {
        super.checkInput(output, input);
        statusIndicator().setValid(PriceEntryDialog.skipChecks
                ? output.isEmpty()
                : !output.isEmpty());
    }
}
