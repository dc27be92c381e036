/*
 * Groups HolderType, an enum that pairs each holder role with an int code.
 */
package com.quariria.security;

public final class SecurityTypes
{

    public enum HolderType
    {
        Unknow(0),
        Root(1),
        VehicleOEM(2),
        DeviceOEM(3),
        Vehicle(4),
        SeRoot(5),
        Device(6);

        /**
         * Codes run 0 to 6 in declaration order, so they currently equal ordinal(); getCode
         * returns this field, not the ordinal.
         */
        public int code;

        private HolderType(int code)
        {
            this.code = code;
        }

        public final int getCode()
        {
            return this.code;
        }
    }

}
