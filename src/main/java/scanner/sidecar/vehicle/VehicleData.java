package scanner.sidecar.vehicle;

/**
 * The data a vehicle sidecar shows.
 */
public interface VehicleData {
}
