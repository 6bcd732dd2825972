/*
 * Accepts a string exactly when SymbolMatcher.matches does; the matching rules live there.
 */
package jfix;

import jutils.StringFilter;

final class SymbolMatchFilter implements StringFilter
{

    @Override
    public boolean accept(String s)
    {
        return SymbolMatcher.matches(s);
    }
}
