package jfix;

import talrenex.ExecDetail;

/**
 * The "*" type is never enabled. It formats to empty strings and gives null execution symbol and
 * text.
 */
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
    public String format(ContractFields contract, boolean flag, boolean flag1, boolean flag2, boolean flag3, FormatHint formatHint)
    {
        return "";
    }

    @Override
    public String getExecutionSymbol(ExecDetail execDetail)
    {
        return null;
    }

    @Override
    public String formatExecution(ExecDetail execDetail, boolean flag, boolean flag1)
    {
        return null;
    }

    private WildcardSecType()
    {
    }

    /**
     * The no-arg constructor is private, so instances come only through this PrivateMarker
     * overload.
     */
    WildcardSecType(PrivateMarker marker)
    {
        this();
    }
}
