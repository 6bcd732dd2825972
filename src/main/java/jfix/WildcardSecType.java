/*
 * Security type written as "*" with an empty display name. It reports itself as disabled, formats
 * any contract as empty text, and gives null for both the execution symbol and the execution text.
 * It is created only through the constructor that takes a PrivateMarker.
 */
package jfix;

import talrenex.ExecDetail;

class WildcardSecType extends SecType
{

    @Override
    public String toString()
    {
        return "*";
    }

    @Override
    public String getDisplayName()
    {
        return "";
    }

    @Override
    public boolean isEnabled()
    {
        return false;
    }

    @Override
    public String format(ContractFields contract, boolean noExchange, boolean spaces, boolean noType, boolean noName, FormatHint hint)
    {
        return "";
    }

    @Override
    public String getExecutionSymbol(ExecDetail execDetail)
    {
        return null;
    }

    @Override
    public String formatExecution(ExecDetail execDetail, boolean preferSymbol, boolean spaces)
    {
        return null;
    }

    private WildcardSecType()
    {
    }

    WildcardSecType(PrivateMarker marker)
    {
        this();
    }
}
