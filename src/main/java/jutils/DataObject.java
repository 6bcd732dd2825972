package jutils;

/** Data that a loader hands its listener once it came (see feature.company.ActivityLoader). */
public interface DataObject {
}
