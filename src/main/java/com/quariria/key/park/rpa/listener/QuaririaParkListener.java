package com.quariria.key.park.rpa.listener;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.business.exception.QuaririaParkInWarning;

import java.util.List;

/**
 * Quariria parking listener.
 */
public class QuaririaParkListener {

  /**
   * receive parkIn authorization
   */
  public void onReceiveParkIn() {
  }

  /**
   * parking in has completed
   */
  public void onParkInComplete() {
  }

  /**
   * parking in completed with warnings
   * @param warnings warnings list
   */
  public void onParkInCompleteWarning(List<QuaririaParkInWarning> warnings){
  }

  /**
   * revoke parkIn authorization
   */
  public void onRevokeParkIn() {
  }

  /**
   * parking status received
   * @param status parking status
   */
  public void onReceiveParkStatus(byte[] status) {
  }

  /**
   * parking in pause
   * @param errors park pause errors
   */
  public void onParkPause(List<QuaririaException> errors) {
  }

  /**
   * parking in resume
   */
  public void onParkResume() {
  }

  /**
   * parking in stop
   */
  public void onParkStop(List<QuaririaException> errors) {
  }

  /**
   * parking result of self check
   */
  public void onParkSelfCheckResult(int result, List<QuaririaException> errors) {
  }

  /**
   * park out complete
   */
  public void onParkOutComplete() {
  }

  /**
   * start parking out result return
   *
   * @param success     result of the parking out
   * @param exceptions   deny reason list
   * @param response    vehicle response
   */
  public void onStartParkOutResult(boolean success, List<QuaririaException> exceptions, QuaririaVehicleCommandResponse response) {
  }
}
