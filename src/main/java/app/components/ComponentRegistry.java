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
			// Every Registration uses ComponentType.class as its key, so the map holds only the
			// registration iterated last.
			this.component = ComponentType.class;
			this.key = component;
		}

	}

	public final HashMap components;

	public ComponentRegistry(@NonNull Set<Registration> set) {
		// An empty set leaves the map empty.
		this.components = new HashMap();
		Iterator<Registration> iterator = set.iterator();
		while (iterator.hasNext()) {
			Registration registration = iterator.next();
			components.put(registration.component, registration.key);
		}
	}
}
