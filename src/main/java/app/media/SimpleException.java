/*
 * Checked exception with no fields or constructors beyond the default.
 */
package app.media;

public final class SimpleException extends Exception {
}
