/*
 * Holds a field name plus its annotations, keyed by annotation type, as an immutable value.
 * Callers use of for a name with no annotations, or builder, addAnnotation calls and then build.
 * build copies the collected map, so a builder can keep adding afterwards without changing
 * descriptors it already produced. Equality and hash code cover both the name and the annotation
 * map.
 */
package app.annotation;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor
{
    public static final class Builder
    {

        /**
         * Stays null until the first addAnnotation, so a builder that never received an annotation
         * builds with the shared empty map.
         */
        private Map annotations;
        private final String name;

        Builder(String s)
        {
            annotations = null;
            name = s;
        }

        public FieldDescriptor build()
        {
            Map map;
            if (annotations == null)
            {
                map = Collections.emptyMap();
            } else
            {
                map = Collections.unmodifiableMap(new HashMap(annotations));
            }
            return new FieldDescriptor(name, map);
        }

        public  Builder addAnnotation(Annotation annotation)
        {
            if (annotations == null)
            {
                annotations = new HashMap();
            }
            // Keyed by annotation type, so a second annotation of the same type replaces the
            // first.
            annotations.put(annotation.annotationType(), annotation);
            return this;
        }
    }


    private final String name;
    private final Map properties;

    private FieldDescriptor(String s, Map map)
    {
        name = s;
        properties = map;
    }

    public static Builder builder(String s)
    {
        return new Builder(s);
    }

    public static FieldDescriptor of(String s)
    {
        return new FieldDescriptor(s, Collections.emptyMap());
    }

    /**
     * Returns null when no annotation of that type was added.
     */
    public final Annotation getAnnotation(Class class1)
    {
        return (Annotation)properties.get(class1);
    }

    public final String getName()
    {
        return name;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof FieldDescriptor))
        {
            return false;
        } else
        {
            obj = (FieldDescriptor)obj;
            return name.equals(((FieldDescriptor) (obj)).name) && properties.equals(((FieldDescriptor) (obj)).properties);
        }
    }

    @Override
    public int hashCode()
    {
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public String toString()
    {
        return (new StringBuilder("FieldDescriptor{name=")).append(name).append(", properties=").append(properties.values()).append("}").toString();
    }
}
