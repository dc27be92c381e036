/*
 * Holds a certificate's type number, its PEM text and a key slot number. It can also fill itself
 * with PEM text embedded in the code for three type numbers. initCache stores the type and then
 * picks the text with a switch. Getters and setters work on the public fields, and isValidNo
 * treats slot 0 as unset. Only the constructor in this class assigns keySlotNo, so the slot
 * changes only through direct field access.
 */
package com.quariria.key.components.implementation.http.bean;

public class CertItemBean {
    /**
     * Type number. initCache has embedded content for 4, 5 and 6; any other value is kept but
     * leaves certContent null.
     */
    public int certType;
    /**
     * After initCache this is full PEM text including the BEGIN and END lines; it is null until
     * set.
     */
    public String certContent;
    /**
     * Key slot number, where 0 means no slot assigned, as isValidNo checks.
     */
    public int keySlotNo;


    public CertItemBean(){
        // Zero matches the int default, so every new bean starts with isValidNo returning false.
        keySlotNo = 0;
    }

    // Builds a bean holding the built-in certificate for the given type; other types get no content.
    public static CertItemBean initCache(int type){
        // A fresh bean, so keySlotNo is 0 and the result reports isValidNo false.
        CertItemBean certItemBean =  new CertItemBean();
        // The type is stored before the switch, so an unmatched type such as 7 comes back with
        // certType 7 and certContent null.
        certItemBean.setCertType(type);

        // There is no default branch, so types outside 4 to 6 leave the switch with content
        // untouched.
        switch (type){
            // Type 4 gets its own embedded PEM certificate, stored verbatim.
            case 4:
                certItemBean.setCertContent(
                        "-----BEGIN CERTIFICATE-----\n" +
                                "MIIC8zCCAdugAwIBAgIBDDANBgkqhkiG9w0BAQsFADBeMQswCQYDVQQGEwJDTjER\n" +
                                "MA8GA1UECAwIc2hhbmdoYWkxDzANBgNVBAoMBmluZ2VlazEPMA0GA1UECwwGaW5n\n" +
                                "ZWVrMRowGAYDVQQDDBFpbmdlZWsudmVoaWNsZS5jYTAeFw0xOTExMDcxMTMwMzNa\n" +
                                "Fw0yMDA1MDUxMTMwMzNaMGoxCzAJBgNVBAYTAkNOMREwDwYDVQQIDAhzaGFuZ2hh\n" +
                                "aTEPMA0GA1UECgwGaW5nZWVrMQ8wDQYDVQQLDAZpbmdlZWsxJjAkBgNVBAMMHVYu\n" +
                                "Q0hOLldFWS5NSUlEVVQuQ0NBam1nQXdJQkFnMFkwEwYHKoZIzj0CAQYIKoZIzj0D\n" +
                                "AQcDQgAEms9GsEVQpwhenXm4Qnl3B3XC6LwdNkASqSpk3S4yB/4XoRZRZVcpMscu\n" +
                                "RN8r4H94WvJKXWQFv0b97vUY5XdBkaN7MHkwCQYDVR0TBAIwADAsBglghkgBhvhC\n" +
                                "AQ0EHxYdT3BlblNTTCBHZW5lcmF0ZWQgQ2VydGlmaWNhdGUwHQYDVR0OBBYEFHVC\n" +
                                "3KfaWRXCpdZ8Mgkko/45nCzWMB8GA1UdIwQYMBaAFHxpgB4V3LOBo820pJSsT2Tw\n" +
                                "GV8sMA0GCSqGSIb3DQEBCwUAA4IBAQAL8j9Q9RcqGZd2HeDLjB+8zBSuGAEdFX4L\n" +
                                "QXIluYovtiUcDFFfMiD9AinBvNjOwA9k3i6DDYTzlf5e6kSuPe9qCD8q19mluITv\n" +
                                "+yVrLaa7TV89z8FIa47oXbFHyivzrrInWRJinPsxuBxz/LgXmyrAw90MAksVOY1m\n" +
                                "1l2WTwvPQTz867KDlC9QKaBu1vHife5+6FAT4pPwmW2WkZNBR6W88gt6GeuxLLOa\n" +
                                "IspcpYnLrOP5KfwmNNb1pG/tMtR/eysLkTWT/+5oQYioHruLPCpeP6J+UWy4xA2I\n" +
                                "DjaljuixoTpjahDEeYxC3lKmfYOzpTPhQvlWXHA0tfPL0YLnWh56\n" +
                                "-----END CERTIFICATE-----"
                );
                // Each case breaks so only one certificate is assigned; without it type 4 would
                // fall through and be overwritten by the type 5 text.
                break;
            // Type 5 gets a different embedded PEM certificate.
            case 5:
                certItemBean.setCertContent(
                        "-----BEGIN CERTIFICATE-----\n" +
                                "MIIC9zCCAd+gAwIBAgIBCjANBgkqhkiG9w0BAQsFADBdMQswCQYDVQQGEwJDTjER\n" +
                                "MA8GA1UECAwIc2hhbmdoYWkxDzANBgNVBAoMBmluZ2VlazEPMA0GA1UECwwGaW5n\n" +
                                "ZWVrMRkwFwYDVQQDDBBpbmdlZWsuZGV2aWNlLmNhMB4XDTE5MTAzMTA5NDIwMloX\n" +
                                "DTIwMDQyODA5NDIwMlowbzELMAkGA1UEBhMCQ04xETAPBgNVBAgMCHNoYW5naGFp\n" +
                                "MQ8wDQYDVQQKDAZpbmdlZWsxDzANBgNVBAsMBmluZ2VlazErMCkGA1UEAwwiaW5n\n" +
                                "ZWVrLnNlw6MuTUlJRFVUQ0NBam1nQXdJQkFnSVVIUjBZMBMGByqGSM49AgEGCCqG\n" +
                                "SM49AwEHA0IABEjPYXFSQLd18GnIA4WTaQPxbbiB9M8Z90qD+iDFNri/mgBDFXjd\n" +
                                "KkWiiuQ0PfN5H9/1d/21JpQoHAlNc6nj4NOjezB5MAkGA1UdEwQCMAAwLAYJYIZI\n" +
                                "AYb4QgENBB8WHU9wZW5TU0wgR2VuZXJhdGVkIENlcnRpZmljYXRlMB0GA1UdDgQW\n" +
                                "BBSUYHg0RJ4MXAiGAVbFRh4FRJFgOjAfBgNVHSMEGDAWgBRw1oYkFxOH597Cr72c\n" +
                                "aMncrezToTANBgkqhkiG9w0BAQsFAAOCAQEAuL/vDaDuqw9KGxwi+xzErpC1AG4/\n" +
                                "3l6YgSxl1sZwScOfk7XNB2dhaQkgWMiKHBz74WYEztvrhluFeW15O+ju/7SvN5l1\n" +
                                "LqYgJZQVCOzS08iZBHOTgQEaUIe+DBifxbLQkVMnmRh/L3liVGEkVqch/y94Atgb\n" +
                                "eGF9T/92OeOYt52+/NFJkoaB2ZP2jnP59UC/8dLfnTsF0cxueNzccBNsxwU9KL9M\n" +
                                "eNO34Vz4kkDNcYKk0ICAPYsEdRWUxiOZL7bETVqib1h9ePl1EBz8L5s+dm+2xB8J\n" +
                                "IS18bFn8+/uV8TVEDM9/Xo8aJFz3w6oc5XMZR/hO3OF0jobLt3cGfcWBbQ==\n" +
                                "-----END CERTIFICATE-----"
                );
                break;
            // Type 6 gets a third embedded certificate, so the type number alone selects which
            // text callers receive.
            case 6:
                certItemBean.setCertContent(
                        "-----BEGIN CERTIFICATE-----\n" +
                        "MIIC6jCCAdKgAwIBAgIBCzANBgkqhkiG9w0BAQsFADBdMQswCQYDVQQGEwJDTjER\n" +
                        "MA8GA1UECAwIc2hhbmdoYWkxDzANBgNVBAoMBmluZ2VlazEPMA0GA1UECwwGaW5n\n" +
                        "ZWVrMRkwFwYDVQQDDBBpbmdlZWsuZGV2aWNlLmNhMB4XDTE5MTAzMTA5NDYwOFoX\n" +
                        "DTIwMDQyODA5NDYwOFowYjELMAkGA1UEBhMCQ04xETAPBgNVBAgMCHNoYW5naGFp\n" +
                        "MQ8wDQYDVQQKDAZpbmdlZWsxDzANBgNVBAsMBmluZ2VlazEeMBwGA1UEAwwVRElH\n" +
                        "Sy5PV05SLjYzazc2Ny5Kb2huMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAECKY5\n" +
                        "Qlr87BpVKcc9VSCssXi99ieiI7RonjIrMH70EjtzBX+xh4xtGP8N9uWyF5U5o0IB\n" +
                        "NBD+yr63XFarJu5BxaN7MHkwCQYDVR0TBAIwADAsBglghkgBhvhCAQ0EHxYdT3Bl\n" +
                        "blNTTCBHZW5lcmF0ZWQgQ2VydGlmaWNhdGUwHQYDVR0OBBYEFEJeo5toEBJzMxKX\n" +
                        "Is/MjanudtZgMB8GA1UdIwQYMBaAFHDWhiQXE4fn3sKvvZxoydyt7NOhMA0GCSqG\n" +
                        "SIb3DQEBCwUAA4IBAQC6UVvXondfJKWo0f34aLWlKO1P7yW3HhzOSBwD1qFiKdIA\n" +
                        "L0fDfNnEfj0OsqRONA/QYVhMU9z/1t74wWvwMuRBfnucdM1N4Yegku3iYmuzrani\n" +
                        "CP7TtdrZfudRgHTSR4DWD9O1f8Ug/KyGT0WdHBFSDqPi54CP6DhPByFi0aJcPpZ8\n" +
                        "YFw2Y7v/h0Xv+143xZf82U78tAPOsEi95sqlePjT744ejP8EQOMpu0WDLk8dmM+b\n" +
                        "dWSK6Q+BdZm61poJAUViNhJere8l4lmrEmX3Dz5kJ5vmuWPij6bNTN4yR1JJ64wL\n" +
                        "rHDwQf5fEjO/LglBIEFTzJ0j6jAJLDKnEJkGfOYd\n" +
                        "-----END CERTIFICATE-----");
                break;
        }

        // Each call builds and returns a new bean; no instance is kept between calls.
        return certItemBean;
    }

    public String getCertContent() {
        return certContent;
    }

    public int getCertType() {
        return certType;
    }


    /**
     * Returns the raw slot; use isValidNo to tell an assigned slot from the 0 default.
     */
    public int getKeySlotNO(){
        return keySlotNo;
    }

    /**
     * True for any nonzero slot, negative ones included, since only 0 is rejected.
     */
    public boolean isValidNo(){
        return this.keySlotNo != 0;
    }



    /**
     * Replaces the content without checking its format; initCache uses this to install the PEM
     * text.
     */
    public void setCertContent(String certContent) {
        this.certContent = certContent;
    }

    /**
     * Changing the type later does not update certContent, which initCache chose from the type at
     * build time.
     */
    public void setCertType(int certType) {
        this.certType = certType;
    }
}
