package com.bm.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope: code "200" carries data, any other code a message.
 */
public class BaseResponse<T> {
    @SerializedName("Biucode")
    public String code;

    @SerializedName("Biumsg")
    public String msg;

    @SerializedName("Biudata")
    public T data;

    public boolean isSuccess() {
        return "200".equals(code);
    }
}
