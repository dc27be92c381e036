/*
 * Keeps a count of remaining offline uses for one user and vehicle. The count is loaded from
 * SecureKeyDatabase on construction and written back as a string after each change.
 */
package com.quariria.key.business.vehicle;

import com.quariria.key.cache.AccountCache;
import com.quariria.key.components.implementation.db.SecureKeyDatabase;
import com.quariria.key.components.implementation.db.bean.OfflineUsage;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.tools.DKString;

public final class OfflineUsageCounter {

  public int remainingUses;

  public String vin;

  public String userId;

  public OfflineUsageCounter() {
  }

  public OfflineUsageCounter(String vin) {
    this.vin = vin;
    this.userId = AccountCache.getInstance().getUserId();
    this.getRemainingUses();
  }

  public static OfflineUsageCounter create(String vin) {
    return new OfflineUsageCounter(vin);
  }

  /**
   * Zero doubles as "not loaded", so while the count is zero every call queries the database
   * again. A missing row yields 0.
   */
  public final int getRemainingUses() {

    if (remainingUses == 0) {
      OfflineUsage offlineUsage = SecureKeyDatabase.getInstance()
          .queryOfflineUsage(userId, vin);

      int usageCount = offlineUsage == null ? 0 : DKString.toInt(offlineUsage.getOfflineUseNum());

      this.remainingUses = usageCount;
    }

    return this.remainingUses;
  }

  public final void consumeUse() {

    // Decrements but never below zero, and persists even when the count was already zero.
    this.remainingUses = this.remainingUses > 0 ? this.remainingUses - 1 : this.remainingUses;
    saveUsage();
  }

  public final void resetUses() {
    // Restores the allowance configured in SDKConfigManager and saves it in one chain.
    setRemainingUses(SDKConfigManager.getOfflineUsageTime()).saveUsage();
  }

  public final OfflineUsageCounter setRemainingUses(int uses) {
    this.remainingUses = uses;

    return this;
  }

  public final void saveUsage() {
    OfflineUsage offlineUsage = new OfflineUsage();
    offlineUsage.setOfflineUseNum(String.valueOf(remainingUses));
    offlineUsage.setUserId(userId);
    offlineUsage.setVin(vin);
    SecureKeyDatabase.getInstance().saveOfflineUsage(offlineUsage);
  }
}
