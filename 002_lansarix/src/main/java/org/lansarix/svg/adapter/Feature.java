package org.lansarix.svg.adapter;

/**
 * A property of a model object that notifications name. Features are singletons, compared by identity.
 * A feature is its own field descriptor: {@code getFeatureField().getName()} is the property's name.
 */
public class Feature {

	private final String name;

	/**
	 * There is no equals override, so two features with the same name differ; reuse the one
	 * instance.
	 */
	public Feature(String name) {
		this.name = name;
	}

	public Feature getFeatureField() {
		return this;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
