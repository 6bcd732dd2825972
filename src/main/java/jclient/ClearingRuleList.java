package jclient;

import java.util.ArrayList;

/**
 * A list of clearing rules, as a page keeps a copy of the settings' rules.
 */
public class ClearingRuleList extends ArrayList<Rule> {
}
