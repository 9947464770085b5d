/*
 * data may be null inside onSuccess, which is why MineFragmentHelper checks it.
 */
package app.nearby.dto;

/**
 * The reply of every API call: code 0 with the payload in data, or an error code with msg.
 */
public class ApiResult<T> {

    public int code;

    public String msg;

    public T data;
}
