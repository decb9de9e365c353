/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.daltedex.usage;

class InfoProvider$1 {}
