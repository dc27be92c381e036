/*
 * Wraps a result that may be missing. of sets only data and leaves status at 0. empty sets status
 * and message but leaves data null.
 */
package com.quariria.security.attestation;

/**
 * A value that may be absent: status 0 with data when present, otherwise a status and message.
 */
public final class OptionalValue<T>
{
    public int status;

    public String message;

    public T data;

    public static <T> OptionalValue<T> of(T data)
    {
        OptionalValue<T> value = new OptionalValue<>();
        value.data = data;
        return value;
    }

    public static <T> OptionalValue<T> empty(int status, String message)
    {
        OptionalValue<T> value = new OptionalValue<>();
        value.status = status;
        value.message = message;
        return value;
    }

    /**
     * Only data is checked, so of(null) also reports not present.
     */
    public boolean isPresent()
    {
        return data != null;
    }

    public T get()
    {
        return data;
    }
}
