/*
 * Runtime-visible method tag carrying a request method, optional path and body flag.
 */
package http.route;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    // No default; every use must supply it.
    String method();

    String path() default "";

    boolean hasBody() default false;
}
