/*
 * Tags methods and types with a Class kept at runtime for reflection; type has no default, so
 * every use must name one.
 */
package com.garvifen.model.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface TypeRef {

    Class<?> type();
}
