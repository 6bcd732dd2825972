package ixnorel;

public class Extension {
}
