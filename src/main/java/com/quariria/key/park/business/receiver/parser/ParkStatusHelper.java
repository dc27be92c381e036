/*
 * Reads bit fields of a park-info byte array and answers yes-or-no questions about them. Each
 * method masks one field of one byte. Direction checks compare the low four bits of data[6], and
 * the APA state checks read bits 4-6 of data[7]. getInstance returns one shared instance built
 * when Holder is first loaded, though the default constructor is still public. No length is
 * checked, so arrays must reach index 9 for isRequestPressParkingSwitch.
 */
package com.quariria.key.park.business.receiver.parser;

/**
 * 泊车状态帮助类
 */
public class ParkStatusHelper {

    public static ParkStatusHelper getInstance() {
        return Holder.holder;
    }

    /**
     * 车辆是否处于泊入状态
     *
     * @param data 数据
     * @return 是或者否
     */
    public boolean isParkInState(byte[] data) {
        // Park-in means direction code 5 or 6.
        return isRemoteCrossParkIn(data) || isRemoteParallelParkIn(data);
    }

    /**
     * apa是否处于关闭状态
     *
     * @param data 数据
     * @return 是或否
     */
    public boolean isApaOffState(byte[] data) {
        // The three-bit mask drops sign-extended bits and bit 7. For example, data[7] = 0x35 gives
        // 3, the guidance state.
        return ((data[7] >> 4) & 0b0111) == 0b000;
    }

    /**
     * apa是否处于待命状态
     *
     * @param data 数据
     * @return 是或否
     */
    public boolean isApaStandbyState(byte[] data) {
        return ((data[7] >> 4) & 0b0111) == 0b001;
    }

    /**
     * apa是否处于搜索状态
     *
     * @param data 数据
     * @return 是或否
     */
    public boolean isApaSearchingState(byte[] data) {
        return ((data[7] >> 4) & 0b0111) == 0b0010;
    }

    /**
     * apa是否处于指引中状态
     *
     * @param data 数据
     * @return 是或否
     */
    public boolean isApaGuidanceActiveState(byte[] data) {
        return ((data[7] >> 4) & 0b0111) == 0b0011;
    }


    /**
     * apa是否处于完成状态
     *
     * @param data 数据
     * @return 是或否
     */
    public boolean isApaCompleteState(byte[] data) {
        return ((data[7] >> 4) & 0b0111) == 0b0100;
    }

    /**
     * apa是否处于失败状态
     *
     * @param data 数据
     * @return 是或否
     */
    public boolean isApaFailureState(byte[] data) {
        return ((data[7] >> 4) & 0b0111) == 0b0101;
    }

    /**
     * APA 认证是否通过
     *
     * @param data 泊车数据
     * @return 是否通过
     */
    public boolean isApaAuthPassed(byte[] data) {
        // Bits 2-3 of data[7] must equal 2.
        return ((data[7] >> 2) & 0b00000011) == 2;
    }

    /**
     * 是否处于P档
     *
     * @param data 数据
     * @return 是或否
     */
    public boolean isPParkGear(byte[] data) {
        // Reads the high nibble of data[3], with the mask removing sign extension, so 0x45 and
        // 0x4F both match.
        return ((data[3] >> 4) & 0b00001111) == 4;
    }

    /**
     * APA 的泊入方向，为垂直
     *
     * @param data 泊车数据
     * @return 是否垂直
     */
    public boolean isRemoteCrossParkIn(byte[] data) {
        return (data[6] & 0b1111) == 0b00000101;
    }

    /**
     * APA 的泊入方向，为平行
     *
     * @param data 泊车数据
     * @return 是否平行
     */
    public boolean isRemoteParallelParkIn(byte[] data) {
        return (data[6] & 0b1111) == 0b00000110;
    }


    /**
     * RPA的泊入启动状态
     *
     * @param data 数据
     * @return 否与是
     */
    public boolean isRemoteParkEnable(byte[] data) {
        // Reads bit 5 of data[6].
        return ((data[6] >> 5) & 0b0001) == 1;
    }

    /**
     * RPA的远程泊车模式，为垂直，应用于泊车状态状态
     * RPA的远程泊车模式，为平行，应用于泊车状态
     *
     * @param data 数据
     * @return 是与否
     */
    public boolean isRemoteParkingMode(byte[] data) {
        // Because the byte is sign-extended, the mask covers bits 6-9. This holds only with bit 6
        // set and bit 7 clear: 0x40 gives 1, but 0xC0 gives 15.
        return ((data[6] >> 6) & 0b00001111) == 1;
    }

    /**
     * PLCU的自动泊入模式，为垂直，应用正在泊车状态
     * PLCU的自动泊入模式，为平行，应用正在泊车状态
     *
     * @param data 数据
     * @return 是否为自动泊入
     */
    public boolean isAutomaticParkIn(byte[] data) {
        // Matches direction codes 1 and 2.
        return (data[6] & 0b00001111) == 0b00000001 || (data[6] & 0b00001111) == 0b00000010;
    }

    /**
     * PLCU的自动泊出，为垂直
     *
     * @param data 数据
     * @return 是与否
     */
    private boolean isRemoteCrossParkOut(byte[] data) {
        // Park-out direction codes run from 7 to 10, one per private check, and isParkOutState
        // combines them.
        return (data[6] & 0b00001111) == 0b00000111;
    }

    /**
     * PLCU的自动泊出，为平行
     *
     * @param data 数据
     * @return 是与否
     */
    private boolean isRemoteParallelParkOut(byte[] data) {
        return (data[6] & 0b00001111) == 0b00001000;
    }

    /**
     * 自动泊出，前
     *
     * @param data 数据
     * @return 是与否
     */
    private boolean isFrontParkOut(byte[] data) {
        return (data[6] & 0b00001111) == 0b00001001;
    }

    /**
     * 自动泊出，后
     *
     * @param data 数据
     * @return 是否
     */
    private boolean isBackParkOut(byte[] data) {
        return (data[6] & 0b00001111) == 0b00001010;
    }

    /**
     * 无泊车方向
     *
     * @param data 数据
     * @return 是与否
     */
    public boolean noParkDirection(byte[] data) {
        return (data[6] & 0b00001111) == 0b00000000;
    }

    /**
     * Bcm key status 是否为on的状态
     *
     * @param data 泊入数据
     * @return 是与否
     */
    public boolean isBcmKeyStatusOn(byte[] data) {
        // Bits 4-5 of data[0] must equal 2.
        return ((data[0] >> 4) & 0b0011) == 2;
    }

    /**
     * VCU 车辆就绪状态是否为 ready
     *
     * @param data 泊入数据
     * @return 是否为 1 状态
     */
    public boolean isVcuVehRdyStatusReady(byte[] data) {
        // Reads bit 3 of data[3].
        return ((data[3] >> 3) & 0b0001) == 1;
    }

    /**
     * 正在请求车辆主驾保持一键启动
     *
     * @param data 数据
     * @return 是与否
     */
    public boolean isRequestPressParkingSwitch(byte[] data) {
        // The low nibble of data[9] must be 9.
        return (data[9] & 0b00001111) == 9;
    }

    /**
     * 车辆是否处于泊出状态
     *
     * @param data 数据
     * @return 是或者否
     */
    public boolean isParkOutState(byte[] data) {
        return isRemoteCrossParkOut(data) || isRemoteParallelParkOut(data) || isFrontParkOut(data) || isBackParkOut(data);
    }

    /**
     * Holder is loaded on the first getInstance call, so the instance is created lazily under the
     * JVM class-initialisation guarantee.
     */
    public static class Holder {
        public static final ParkStatusHelper holder = new ParkStatusHelper();
    }
}
