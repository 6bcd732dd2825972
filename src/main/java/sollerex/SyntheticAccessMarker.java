package sollerex;

// Marker parameter type that selects the package-visible constructors
class SyntheticAccessMarker {}
