package app.components;

/**
 * The key under which {@link ComponentRegistry} files each registration
 * ({@code Registration.component} is this class).
 */
public interface ComponentType {
}
