/*
 * Carries a code and a message from the keep-alive wrappers, where code 0 means success. toString
 * serialises both fields to JSON through Gson.
 */
package com.quariria.key.alive.third;

import com.google.gson.Gson;
import com.quariria.key.util.TextUtils;

public class Response {

  public int code = -1;
  public String msg = "";

  public Response(int code, String msg) {
    this.code = code;
    this.msg = msg;
  }

  public static Response get(int code) {
    return Response.get(code, "");
  }

  public static Response get(int code, String msg) {
    // An empty message is replaced by the description that QuaririaAliveErrorCode gives for the
    // code.
    if (TextUtils.isNotEmpty(msg)) {
      return new Response(code, msg);
    }

    return new Response(code, QuaririaAliveErrorCode.getErrorCodeDes(code));
  }

  public int getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }

  @Override
  public String toString() {
    Gson gson = new Gson();
    return gson.toJson(this);
  }
}
