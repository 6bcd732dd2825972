package app;

// Marker parameter type that selects WindowStateHolder's package-visible constructor
final class WindowStateAccessTag {
}
