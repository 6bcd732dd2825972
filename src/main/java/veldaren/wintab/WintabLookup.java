package veldaren.wintab;

import java.util.List;

/** Finds the controllers of the wintab windows it holds that the filter accepts. */
public interface WintabLookup {

    /** The first controller the filter accepts, or null. */
    WintabController find(WintabFilter filter);

    List<WintabController> findAll(WintabFilter filter);
}
