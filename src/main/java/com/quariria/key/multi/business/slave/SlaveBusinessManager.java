/*
 * Keeps one shared manager whose inherited multiton pool holds SlaveDeviceBusiness objects:
 * generate builds a fresh one, and remove drops one by its name.
 */
package com.quariria.key.multi.business.slave;

import com.quariria.key.multiton.Multiton;

/**
 * 多连接从模块业务中心
 */
public class SlaveBusinessManager extends Multiton<SlaveDeviceBusiness> {
  
  /**
   * It is a singleton mode.
   *
   * @return SlaveBusinessManager
   */
  public static SlaveBusinessManager getInstance() {
    return Holder.holder;
  }
  
  public void remove(String name) {
    getMultitonPool().remove(name);
  }
  
  @Override public SlaveDeviceBusiness generate() {
    return new SlaveDeviceBusiness();
  }
  
  public static class Holder {
    /**
     * Created when Holder is first initialized, so the first getInstance call builds the single
     * instance.
     */
    public static SlaveBusinessManager holder = new SlaveBusinessManager();
  }
  
  
}
