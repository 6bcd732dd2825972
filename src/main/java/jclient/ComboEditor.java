/*
 * Records each applyCombo call as a combo, values and position triple, in call order.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class ComboEditor {
    private final List<Object[]> applyComboRequests = new ArrayList<>();

    public void applyCombo(Object combo, Object values, Object pos) {
        applyComboRequests.add(new Object[] { combo, values, pos });
    }
}
