/*
 * Carries the settings a caller supplies (context, user id, mobile number, signature, session,
 * company, app id and host URL) as one object assembled through the nested builder. Each builder
 * setter stores one value and returns the same builder, so calls can be chained. build then copies
 * every field into a new instance, and fields never set stay null. All copied fields except
 * context and appId are final, so they cannot change after build.
 */
package com.quariria.key.compat.stone.business.bean;

import android.content.Context;

public final class VckParameter {

  public Context context;

  public final String userId;

  public final String mobileNo;

  public final String userSig;

  public final String session;

  public final String companyID;

  public String appId;

  public final String hostUrl;

  /**
   * Private, so instances come only from VckParameterBuilder.build. Values are copied as they
   * stand with no checks, so nulls pass through.
   */
  private VckParameter(VckParameterBuilder builder) {
    this.context = builder.context;
    this.userId = builder.userId;
    this.mobileNo = builder.mobileNo;
    this.userSig = builder.userSig;
    this.session = builder.session;
    this.companyID = builder.companyID;
    this.appId = builder.appId;
    this.hostUrl = builder.hostUrl;
  }

  /**
   * Resolves the application context from the stored context on each call. It throws
   * NullPointerException if the builder was given a null context.
   */
  public final Context getAppContext() {
    return context.getApplicationContext();
  }

  public final String getMobileNo() {
    return mobileNo;
  }

  public final String getUserId() {
    return userId;
  }

  public final String getUserSig() {
    return userSig;
  }

  public final String getAppId() {
    return appId;
  }

  public final String getSession() {
    return session;
  }

  public final String getCompanyID() {
    return companyID;
  }

  public final String getHostUrl() {
    return hostUrl;
  }

  public static class VckParameterBuilder {

    public Context context;

    public String mobileNo;

    public String userId;

    public String userSig;

    public String session;

    public String companyID;

    public String appId;

    public String hostUrl;

    public VckParameterBuilder(Context context) {
      this.context = context;
    }

    /**
     * Fills hostUrl, which getHostUrl returns.
     */
    public VckParameterBuilder url(String url) {
      this.hostUrl = url;
      return this;
    }

    public VckParameterBuilder userid(String userid) {
      this.userId = userid;
      return this;
    }

    public VckParameterBuilder usersig(String usersig) {
      this.userSig = usersig;
      return this;
    }

    public VckParameterBuilder session(String session) {
      this.session = session;
      return this;
    }

    public VckParameterBuilder mobileNo(String mobile) {
      this.mobileNo = mobile;
      return this;
    }

    public VckParameterBuilder appId(String appId) {
      this.appId = appId;
      return this;
    }

    public VckParameterBuilder companyID(String companyID) {
      this.companyID = companyID;
      return this;
    }

    /**
     * Can be called more than once. Each call makes a separate instance from the builder's current
     * values, so later builder changes do not affect instances already built.
     */
    public VckParameter build() {
      return new VckParameter(this);
    }
  }
}
