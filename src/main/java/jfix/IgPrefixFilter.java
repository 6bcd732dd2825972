/*
 * String filter that accepts strings starting with "IG"; the match is case-sensitive.
 */
package jfix;

import jutils.StringFilter;

final class IgPrefixFilter
    implements StringFilter
{

    @Override
    public boolean accept(String s)
    {
        return s.startsWith("IG");
    }

}
