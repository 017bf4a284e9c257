/*
 * Stand-in for the PowerQL data layer, which no registry serves: written from DBManager's calls
 * alone. See the README.
 */
package jp.co.alnevik.powerql.exceptions;

public class POQLException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public POQLException(Throwable cause) {
        super(cause);
    }
}
