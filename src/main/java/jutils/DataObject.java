package jutils;

/** Data that a loader hands its listener once it came (see feature.company.DataLoadListener). */
public interface DataObject {
}
