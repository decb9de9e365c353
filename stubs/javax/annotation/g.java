// Stand-in for a shrinker-renamed nullness annotation (no real counterpart in jsr305); it marks a
// parameter that may be null and carries no behaviour.
package javax.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface g {
}
