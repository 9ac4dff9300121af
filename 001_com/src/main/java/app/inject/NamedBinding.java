/*
 * Runtime-retained annotation, itself marked with QualifierMarker, that carries one optional
 * string value.
 */
package app.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@QualifierMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedBinding {
    String value() default "";
}
