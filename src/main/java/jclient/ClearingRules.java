package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClearingRules {
    private final List<Object> items = new ArrayList<>();
    private final Map<Object, Rule> ruleValues = new HashMap<>();

    public void addAll(Object m_rules) {
        items.addAll((Collection<?>) m_rules);
    }

    public void clear() {
        items.clear();
    }

    public Rule rule(int value) {
        Object lookupKey = value;
        Rule result = ruleValues.get(lookupKey);
        if (result == null) {
            result = new Rule();
            ruleValues.put(lookupKey, result);
        }
        return result;
    }

    public int size() {
        return items.size();
    }
}
