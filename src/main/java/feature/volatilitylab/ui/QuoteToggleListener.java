/*
 * Flips an element's selection in the owning editor on every checkbox event. It reads whether the
 * model currently holds the element, negates that with Flags.mode 0, and passes the result to
 * setElementSelected. The event's own selected state is never read, so the model rather than the
 * checkbox decides the new value.
 */
package feature.volatilitylab.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import trader.configuration.data.QuoteElement;

class QuoteToggleListener
implements ItemListener {
    final QuoteElementEditor panel;
    final QuoteElement element;
    final QuoteElementRow row;

    QuoteToggleListener(QuoteElementRow quoteElementRow, QuoteElementEditor quoteElementPanel2, QuoteElement quoteElement) {
        this.row = quoteElementRow;
        this.panel = quoteElementPanel2;
        this.element = quoteElement;
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        QuoteElementEditor quoteElementPanel2 = this.row.owner;
        QuoteElement quoteElement = this.element;
        boolean bl = QuoteElementEditor.containsElement(this.row.owner, this.element);
        if (Flags.mode == 0) {
            bl = !bl;
        }
        QuoteElementEditor.setElementSelected(quoteElementPanel2, quoteElement, bl);
    }
}
