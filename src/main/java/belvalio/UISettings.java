package belvalio;

public class UISettings {
}
