package feature.volatilitylab.base;

public class SettingsBook {
}
