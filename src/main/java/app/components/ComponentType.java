package app.components;

/**
 * The type that {@link ComponentRegistry} records for each registration
 * ({@code Registration.component} is this class).
 */
public interface ComponentType {
}
