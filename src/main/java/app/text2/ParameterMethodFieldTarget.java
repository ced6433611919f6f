/*
 * An annotation with no members that may mark parameters, methods or fields.
 */
package app.text2;

@java.lang.annotation.Target({java.lang.annotation.ElementType.PARAMETER, java.lang.annotation.ElementType.METHOD, java.lang.annotation.ElementType.FIELD})
public @interface ParameterMethodFieldTarget {
}
