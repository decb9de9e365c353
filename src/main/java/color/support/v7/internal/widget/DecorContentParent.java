package color.support.v7.internal.widget;

/**
 * The window decor's root as the window sees it. Nothing in this fork calls the overlay through
 * this type, so it declares none of the overlay's delegating methods.
 */
public interface DecorContentParent {
}
