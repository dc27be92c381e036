/*
 * A mutable response envelope whose setters and outcome methods return the same instance for
 * chaining. The succeed methods set success true, code 200 and a fixed message. failWithMessage
 * sets code 500, a fixed message and the given error text. failWithCode changes only the code and
 * the success flag and leaves the message fields as they were.
 */
package com.quariria.key.result;

import com.google.gson.Gson;

public final class Result<T> {
    public int code;
    public T data;
    public String errorMessage;
    public String message;
    public boolean success;

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final Result<T> setData(T data) {
        this.data = data;
        return this;
    }

    public final Result<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public final String toString() {
        // Serialises this instance, data included, with a new Gson on each call.
        return new Gson().toJson(this);
    }

    public final Result<T> failWithCode(int code) {
        this.success = false;
        this.code = code;
        return this;
    }

    public final Result<T> failWithMessage(String errorMessage) {
        this.success = false;
        this.code = 500;
        this.message = "操作异常";
        this.errorMessage = errorMessage;
        return this;
    }

    public final Result<T> succeed() {
        this.success = true;
        this.code = 200;
        this.message = "successful !";
        return this;
    }

    /**
     * Equivalent to succeed followed by setData.
     */
    public final Result<T> succeedWithData(T data) {
        this.success = true;
        this.code = 200;
        this.message = "successful !";
        this.data = data;
        return this;
    }
}
