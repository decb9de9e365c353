package com.daltedex.nativejsapis;

/**
 * JavaScript interface "contactProvider" of the web screens. No page of the app calls a method of
 * it, so it exposes none.
 */
public class ContactProvider {
}
