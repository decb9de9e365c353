// Stand-in for a shrinker-renamed support annotation (no real counterpart in support-annotations
// 28.0.0); it marks a parameter that may be null and carries no behaviour.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface aa {
}
