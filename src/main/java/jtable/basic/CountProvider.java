package jtable.basic;

/**
 * Supplies one integer limit through getLimit.
 */
public interface CountProvider
{
    int getLimit();
}
