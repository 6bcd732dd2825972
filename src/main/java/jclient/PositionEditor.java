/*
 * Records beta and industry edit requests in two separate lists, in call order; duplicates and
 * nulls are kept as given.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class PositionEditor {
    private final List<Object> editBetaRequests = new ArrayList<>();
    private final List<Object> editIndustryRequests = new ArrayList<>();

    public void editBeta(Object value) {
        editBetaRequests.add(value);
    }

    public void editIndustry(Object value) {
        editIndustryRequests.add(value);
    }
}
