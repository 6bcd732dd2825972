package feature.company.ratios;

/** Marks the package-private constructors that only this package calls. */
class AccessMarker {}
