/*
 * Runtime-retained, element-free annotation marked with ComponentMarker; it declares no Target of
 * its own.
 */
package app.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@ComponentMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ScopeMarker {

}
