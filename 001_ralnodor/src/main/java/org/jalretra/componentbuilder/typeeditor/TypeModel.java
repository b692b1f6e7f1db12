/*
 * Holds a type entry's name and an optional identifier. Without an identifier, getIdentifier
 * quotes the name, and toString shows the key only when one is set. Equality and hashCode use the
 * name alone.
 */
package org.jalretra.componentbuilder.typeeditor;

public class TypeModel {
	private String name = null;
	private String identifier = null;

	public TypeModel(String name) {
		this(name, null);
	}

	public TypeModel(String name, String identifier) {
		this.name = name;
		this.identifier = identifier;
	}

	public String getName() {
		return name;
	}

	/**
	 * Example: the name PORT_in with no identifier returns "\"PORT_in\"".
	 */
	public String getIdentifier() {
		if (identifier == null) {
			return new StringBuffer("\"").append(name).append("\"").toString();
		} else {
			return identifier;
		}
	}

	public boolean hasIdentifier() {
		if (identifier != null) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Example: the name PORT_in with identifier "\"in\"" displays as PORT_in (Key="in").
	 */
	public String toString() {
		if (identifier == null) {
			return name;
		} else {
			return new StringBuffer(name).append(" (Key=").append(identifier).append(")").toString();
		}
	}

	public boolean equals(Object obj) {
		if (obj instanceof TypeModel) {
			TypeModel anotherObj = (TypeModel)obj;
			return name.equals(anotherObj.name);
		} else {
			return false;
		}
	}

	public int hashCode() {
		return name.hashCode();
	}
}
