/*
 * Runtime-retained, element-free annotation marked with AppliesTo(PARAMETER) and
 * ParamQualifierSecondaryMeta, with no Java Target of its own, so the compiler does not limit it.
 */
package app.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.qualifiers.meta.AppliesTo;

@AppliesTo(ElementType.PARAMETER)
@ParamQualifierSecondaryMeta
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamQualifierSecondary {

}
