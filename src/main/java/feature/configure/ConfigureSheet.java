package feature.configure;

public class ConfigureSheet {
}
