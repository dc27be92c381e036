/*
 * Supplies Gson with the generic List of VirtualkeyBean type so the owned-key result array
 * deserializes into typed beans.
 */
package com.quariria.key.business;

import com.google.gson.reflect.TypeToken;
import com.quariria.key.compat.stone.business.bean.VirtualkeyBean;

import java.util.List;

public final class OwnedKeyListTypeToken
  extends TypeToken<List<VirtualkeyBean>>
{}
