// Stand-in for a shrinker-renamed desugar runtime helper: prints a throwable's stack trace.
package com.google.a.a.a.a.a;

public final class a {
    public static void b(Throwable t) {
        t.printStackTrace();
    }
}
