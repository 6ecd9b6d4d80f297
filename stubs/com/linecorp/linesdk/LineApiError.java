// Stand-in for the LINE SDK: the error data of a failed call or login.
package com.linecorp.linesdk;

public class LineApiError {
    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
