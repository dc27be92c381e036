/*
 * Manufacturer values that CalibrateLogTask.getBrand picks from by app id.
 */
package com.quariria.key.vehicle;

/**
 * 厂家枚举
 *
 */
public enum CarBrand {
  GAC,
  GAC_AFTER,

  FAW,

  CHERY,

  ZOTYE,

  ENOVATE,

}
