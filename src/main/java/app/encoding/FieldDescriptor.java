/*
 * Pairs a field name with a map of properties keyed by class, as an immutable value whose equality
 * and hash come from both, so descriptors can serve as keys in hashed collections.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor
{
	public final String name;
	public final Map<Class<?>, Object> properties;
	
	public FieldDescriptor(final String name, final Map<Class<?>, Object> properties)
	{
		this.name = name;
		this.properties = properties;
	}
	
	public static FieldDescriptor forName(final String name)
	{
		return new FieldDescriptor(name, Collections.emptyMap());
	}
	
	@Override
	public boolean equals(final Object obj)
	{
		if(this == obj)
			return true;
		if(!(obj instanceof FieldDescriptor))
		{
			return false;
		}
		FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
		// The name is compared first; name must be non-null here and in hashCode or they throw
		// NullPointerException.
		return !name.equals(fieldDescriptor.name) ? false : properties.equals(fieldDescriptor.properties);
	}
	
	@Override
	public int hashCode()
	{
		return properties.hashCode() + name.hashCode() * 31;
	}
	
	@Override
	public String toString()
	{
		StringBuilder append = new StringBuilder("FieldDescriptor{name=").append(name)
			.append(", properties=");
		// Prints only the property values, not their class keys.
		append.append(properties.values());
		return append.append("}").toString();
	}
}
