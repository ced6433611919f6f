/*
 * A marker annotation with no members, allowed only on parameters, methods and fields.
 */
package app.text2;

@java.lang.annotation.Target({java.lang.annotation.ElementType.PARAMETER, java.lang.annotation.ElementType.METHOD, java.lang.annotation.ElementType.FIELD})
public @interface ElementTarget {
}
