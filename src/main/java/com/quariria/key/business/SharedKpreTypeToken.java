/*
 * Supplies the SharedKeyKpreResponseBean type that KpreDownloadListener passes to Gson when
 * parsing the shared kpre response.
 */
package com.quariria.key.business;

import com.google.gson.reflect.TypeToken;
import com.quariria.key.components.implementation.http.bean.SharedKeyKpreResponseBean;

public final class SharedKpreTypeToken
  extends TypeToken<SharedKeyKpreResponseBean>
{}
