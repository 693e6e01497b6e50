/*
 * Unchecked WxyException subtype whose four constructors pass their arguments straight to the
 * parent.
 */
package com.ixrotra.core.sql.exception;

public class SqlAssembleException extends WxyException {
    public SqlAssembleException() {
    }

    public SqlAssembleException(String message) {
        super(message);
    }

    public SqlAssembleException(String message, Throwable cause) {
        super(message, cause);
    }

    public SqlAssembleException(Throwable cause) {
        super(cause);
    }

}
