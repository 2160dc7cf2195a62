/*
 * Maps each registered component to a class. The map is filled once from a set of Registration
 * objects and held in a public raw HashMap. Each Registration pairs a Component key with
 * ComponentType.class, so every entry has that same class as its value.
 */
package app.components;

import androidx.annotation.NonNull;

import dependencies.Component;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ComponentRegistry {

	public static final class Registration {

		public final Class component;
		public final Component key;

		public Registration(@NonNull Component component) {
			// Whatever component is passed, the class stored is always ComponentType.class.
			this.component = ComponentType.class;
			this.key = component;
		}

	}

	public final HashMap components;

	public ComponentRegistry(@NonNull Set<Registration> set) {
		this.components = new HashMap();
		Iterator<Registration> iterator = set.iterator();
		while (iterator.hasNext()) {
			Registration registration = iterator.next();
			// Each registration is filed under its own component, so none overwrites another.
			components.put(registration.key, registration.component);
		}
	}
}
