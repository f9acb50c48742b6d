/*
 * Runtime-visible method tag holding one optional string.
 */
package http.route;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface StatusBarHelper {
    // Named value, allowing the shorthand form with no element name.
    public abstract String value() default "";
}
