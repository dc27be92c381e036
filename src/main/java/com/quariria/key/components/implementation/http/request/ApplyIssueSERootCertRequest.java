/*
 * Request that encrypts a bean holding only the CSR and stores it as parameters at construction.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.components.implementation.http.bean.SERootCertIssueBean;

/**
 * 申请签发 SE 根证书 request
 */
public class ApplyIssueSERootCertRequest extends BaseRequest {

    public ApplyIssueSERootCertRequest(String csr) {
        setParameters(encryptParameter(new SERootCertIssueBean().setCsr(csr)));
    }

    @Override
    public String initOperation() {
        // Fixed operation value for this request type.
        return "63";
    }
}
