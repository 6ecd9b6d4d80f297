// Stand-in for the LINE SDK: the outcome of a call; it fails when it has error data.
package com.linecorp.linesdk;

public class LineApiResponse {
    private final LineApiError errorData;

    public LineApiResponse(LineApiError errorData) {
        this.errorData = errorData;
    }

    public boolean isSuccess() {
        return errorData == null;
    }

    public LineApiError getErrorData() {
        return errorData;
    }
}
