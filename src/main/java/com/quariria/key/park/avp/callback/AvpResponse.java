/*
 * Mutable result carrier for parking calls and listener events. It holds a numeric code, an
 * optional message, a list of path options and a list of warning codes.
 */
package com.quariria.key.park.avp.callback;

import com.quariria.key.park.internal.avp.subbusiness.bean.AvpPathInfo;

import java.util.List;

public class AvpResponse {

  public int code;
  public List<AvpPathInfo> paths;
  public String message;
  public List<Integer> warningLists;

  public AvpResponse() {
  }

  /**
   * The message stays null here. The internal listener in AvpBaseRealBusiness later fills it from
   * the code before delivering most events.
   */
  public AvpResponse(int code) {
    this.code = code;
  }

  public AvpResponse(int code,String message) {
    this.code = code;
    this.message = message;

  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public List<AvpPathInfo> getPaths() {
    return paths;
  }

  public List<Integer> getWarningLists() {
    return warningLists;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setPaths(List<AvpPathInfo> paths) {
    this.paths = paths;
  }

  public void setWarningLists(
      List<Integer> warningLists) {
    this.warningLists = warningLists;
  }
}
