/*
 * Checked exception for a decode failure, optionally wrapping an underlying exception as its
 * cause.
 */
package app.media;

public final class DecodeException extends Exception {

    public DecodeException(int code){
        super();
    }

    public DecodeException(int code, Exception e){
        super(e);
    }
}
