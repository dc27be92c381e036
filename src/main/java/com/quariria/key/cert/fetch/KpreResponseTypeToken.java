package com.quariria.key.cert.fetch;

import com.google.gson.reflect.TypeToken;
import com.quariria.key.components.implementation.http.bean.KpreResponseBean;

/**
 * 描述：KpreResponseBean 的 Gson 类型
 */
public final class KpreResponseTypeToken extends TypeToken<KpreResponseBean> {
}
