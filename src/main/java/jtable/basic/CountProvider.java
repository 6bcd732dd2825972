package jtable.basic;

/**
 * Supplies an integer limit through getLimit, and the count it stands at through getCount.
 */
public interface CountProvider
{
    int getLimit();

    int getCount();
}
