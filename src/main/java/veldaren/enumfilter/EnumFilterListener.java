package veldaren.enumfilter;

import java.util.Set;

/** Takes the values a filter lets through each time its choice changes. */
public interface EnumFilterListener<E extends Enum<E>> {
    void filterChanged(Set<E> selected);
}
