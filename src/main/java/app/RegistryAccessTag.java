package app;

// Marker parameter type that selects VirtualPortfolioRegistry's package-visible constructor
final class RegistryAccessTag {
}
