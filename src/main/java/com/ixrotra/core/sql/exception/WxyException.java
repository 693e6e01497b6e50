/*
 * Unchecked base exception, extended by SqlAssembleException; its constructors pass message and
 * cause to RuntimeException.
 */
package com.ixrotra.core.sql.exception;

public class WxyException extends RuntimeException {

    public WxyException() {
    }

    public WxyException(String message) {
        super(message);
    }

    public WxyException(String message, Throwable cause) {
        super(message, cause);
    }

    public WxyException(Throwable cause) {
        super(cause);
    }

}
