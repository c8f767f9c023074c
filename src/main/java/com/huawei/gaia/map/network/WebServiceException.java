/*
 * Unchecked exception holding a service error code beside its message; the forms without a code
 * use "-1".
 */
package com.huawei.gaia.map.network;

/**
 * 针对Gaia自定义的异常
 */
public class WebServiceException extends RuntimeException {
    public final String code;

    public WebServiceException(String message) {
        super(message);
        this.code = "-1";
    }

    public WebServiceException(String message, Throwable cause) {
        super(message, cause);
        this.code = "-1";
    }

    /**
     * The code comes first here; ResponseEnvelope.validate passes the service's code and message
     * in this order.
     */
    public WebServiceException(String code, String message) {
        this(code, message, null);
    }

    public WebServiceException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    @Override
    public String toString() {
        return "WebServiceException{" +
                "message='" + this.getMessage() + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
