/*
 * Stand-in for the vendor ROM SDK's OppoHook annotation (not published anywhere): it only marks
 * members whose access a ROM changed. The annotation has no effect at run time.
 */
package android.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface OppoHook {
    OppoHookType a();

    OppoRomType b();

    String c();

    enum OppoHookType { CHANGE_ACCESS }

    enum OppoRomType { ROM }
}
