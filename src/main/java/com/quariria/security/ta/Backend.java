package com.quariria.security.ta;

import com.quariria.security.TaInfo;
import com.quariria.security.ta.callback.InstallCallback;
import com.quariria.security.ta.exception.TaUnavailableException;

/**
 * Operations exposed by a trusted application backend. isReady and initialize set up the state
 * that the crypto calls need.
 */
public interface Backend {
    /**
     * verify the signature included in data.
     *
     * @param alias the key alias
     * @param data original data with signature
     * @return true validation passed
     */
    boolean verify(String alias, byte[] data) throws TaUnavailableException;

    /**
     * encrypt .
     *
     * @param alias the key alias
     * @param key the encrypt key
     * @param data the original data
     * @return the encrypted data
     */
    byte[] encrypt(String alias, byte[] key, byte[] data) throws TaUnavailableException;

    /**
     * decrypt .
     *
     * @param alias the key alias
     * @param key the decrypt key
     * @param data the encrypted data
     * @return the original data
     */
    byte[] decrypt(String alias, byte[] key, byte[] data) throws TaUnavailableException;

    /**
     * get ta info .
     *
     * @return the backend info
     */
    TaInfo getInfo();

    /**
     * check whether be ready to use.
     *
     * @return true ready
     */
    boolean isReady();

    /**
     * initialize backend.
     */
    void initialize(InstallCallback callback);
}
