/*
 * Marks fields and parameters with a label kept at runtime so reflection can read it; value may be
 * left out when the annotation is applied.
 */
package com.garvifen.model.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface FieldLabel {
    String value() default "";
}
