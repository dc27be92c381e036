/*
 * Carries a vehicle-status snapshot in public fields that two sets of accessors share. The generic
 * getters and setters near the top and the vehicle-status accessors at the bottom read and write
 * the same fields, so each vehicle reading sits in a field with an unrelated name, for example a
 * tire pressure in url or total mileage in brand. Every field except timestamp is reached both
 * ways, so a write under either name replaces what the other name returns. Nothing is validated
 * and no call order is needed; the last write to a field wins.
 */
package app.vehicle.model;

import java.util.Set;

public class VehicleStatus {
    /**
     * Besides paging, pageSize stores the left front tire temperature status through the setter
     * pair at the end of the class.
     */
    public int pageSize;
    /**
     * timestamp is the only field with no vehicle-status alias, so only setTimestamp and
     * getTimestamp touch it.
     */
    public long timestamp;

    /**
     * Like every int field here, speed starts at 0 when never written; it also holds the left rear
     * tire pressure status, so an unset status cannot be told apart from one set to 0.
     */
    public int speed;
    public String plate;
    public int level;
    public String sessionKey;
    public String deviceId;
    public String userName;
    /**
     * code holds whatever setCode or setUserId wrote last; with no getUserId, the user id is read
     * back through getCode.
     */
    public int code;
    public String imei;
    public String brand;
    public String remark;
    public String startTime;
    public String groupName;

    public int count;
    public String zone;
    public Set<String> tags;


    public String email;
    public String nickname;
    public int status;
    public int index;

    public String region;

    public Set<String> ids;

    public String area;
    public String token;
    public String sign;


    /**
     * version is the only boxed Integer field, so it starts as null, while the int fields start at
     * 0.
     */
    public Integer version;
    public String desc;
    public String serial;
    public String endTime;

    public String name;
    public String address;
    public String color;
    public String model;

    public String keyName;
    public String extra;
    public String label;
    public String note;
    public String phone;
    public String avatar;
    public String url;

    /**
     * userType backs setType/getType and the charging status accessors, so setting a user type
     * changes the charging status read later.
     */
    public int userType;
    public int battery;
    public int mileage;
    public int mode;

    /**
     * setBrand and setTotalMileage both write brand; after setTotalMileage("1200") and then
     * setBrand("X"), getTotalMileage returns "X".
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public String getDeviceId() {
        return deviceId;
    }


    public String getRemark() {
        return remark;
    }

    public String getName() {
        return name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getEmail() {
        return email;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegion() {
        return region;
    }

    public String getUrl() {
        return url;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * Reads groupName, which setLeftRearDoor also writes.
     */
    public String getGroup() {
        return groupName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEndTime() {
        return endTime;
    }


    public String getSessionKey() {
        return sessionKey;
    }

    public String getZone() {
        return zone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns battery, which setBattery and setRightRearTirePressureStatus both write, so after
     * setRightRearTirePressureStatus(2) this returns 2.
     */
    public int getBatteryLevel() {
        return battery;
    }

    public int getMode() {
        return mode;
    }

    public String getImei() {
        return imei;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getColor() {
        return color;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public int getCode() {
        return code;
    }

    public Set<String> getIds() {
        return ids;
    }

    public String getPlate() {
        return plate;
    }

    /**
     * Also the only way to read the VIN back, since setVin writes phone and there is no getVin.
     */
    public String getPhone() {
        return phone;
    }

    public String getSign() {
        return sign;
    }


    public void setIds(Set<String> ids) {
        this.ids = ids;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtra() {
        return extra;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Stores the caller's Set reference itself, so later changes to that set show through getTags
     * and getTireWarningSet; passing null makes both return null.
     */
    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGroup(String groupName) {
        this.groupName = groupName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    /**
     * Writes the same userType field as setChargingStatus; getType reads it back.
     */
    public void setType(int userType) {
        this.userType = userType;
    }

    public int getType() {
        return this.userType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCount() {
        return count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getToken() {
        return token;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getDesc() {
        return desc;
    }

    public int getSpeed() {
        return speed;
    }

    public String getSerial() {
        return serial;
    }

    public int getMileage() {
        return mileage;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getLevel() {
        return level;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public String getUserName() {
        return userName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    // Vehicle-status names of the fields above (the user_vehicleinfo columns they are stored in).
    public void setUserId(int userId) { this.code = userId; }
    /**
     * Stores the VIN in phone, overwriting any number set earlier with setPhone.
     */
    public void setVin(String vin) { this.phone = vin; }
    public String getEnduranceMileage() { return label; }
    public void setEnduranceMileage(String enduranceMileage) { this.label = enduranceMileage; }
    public String getInVehicleTemperature() { return nickname; }
    public void setInVehicleTemperature(String inVehicleTemperature) { this.nickname = inVehicleTemperature; }
    /**
     * SoC lives in index as an int, so setIndex and setSoc overwrite each other.
     */
    public int getSoc() { return index; }
    public void setSoc(int soc) { this.index = soc; }
    public String getTotalMileage() { return brand; }
    public void setTotalMileage(String totalMileage) { this.brand = totalMileage; }
    public String getVehicleStatus() { return plate; }
    public void setVehicleStatus(String vehicleStatus) { this.plate = vehicleStatus; }
    public int getChargingStatus() { return userType; }
    public void setChargingStatus(int chargingStatus) { this.userType = chargingStatus; }
    /**
     * The four side doors map to region, sessionKey, groupName and remark, so getRegion,
     * getSessionKey, getGroup and getRemark return door states once these setters run.
     */
    public String getLeftFrontDoor() { return region; }
    public void setLeftFrontDoor(String leftFrontDoor) { this.region = leftFrontDoor; }
    public String getRightFrontDoor() { return sessionKey; }
    public void setRightFrontDoor(String rightFrontDoor) { this.sessionKey = rightFrontDoor; }
    public String getLeftRearDoor() { return groupName; }
    public void setLeftRearDoor(String leftRearDoor) { this.groupName = leftRearDoor; }
    public String getRightRearDoor() { return remark; }
    public void setRightRearDoor(String rightRearDoor) { this.remark = rightRearDoor; }
    public String getTailDoor() { return userName; }
    public void setTailDoor(String tailDoor) { this.userName = tailDoor; }
    public String getCabin() { return avatar; }
    public void setCabin(String cabin) { this.avatar = cabin; }
    public String getFourDoorLock() { return email; }
    public void setFourDoorLock(String fourDoorLock) { this.email = fourDoorLock; }
    public String getAirConditionerSwitch() { return sign; }
    public void setAirConditionerSwitch(String airConditionerSwitch) { this.sign = airConditionerSwitch; }
    public String getHighBeam() { return note; }
    public void setHighBeam(String highBeam) { this.note = highBeam; }
    public String getLowBeam() { return startTime; }
    public void setLowBeam(String lowBeam) { this.startTime = lowBeam; }
    public String getParkingLamp() { return endTime; }
    public void setParkingLamp(String parkingLamp) { this.endTime = parkingLamp; }
    /**
     * Tire pressures and temperatures are Strings kept in url, extra, zone, area, desc, serial,
     * name and address; nothing here converts them to numbers.
     */
    public String getLeftFrontTirePressure() { return url; }
    public void setLeftFrontTirePressure(String leftFrontTirePressure) { this.url = leftFrontTirePressure; }
    public String getLeftFrontTireTemperature() { return extra; }
    public void setLeftFrontTireTemperature(String leftFrontTireTemperature) { this.extra = leftFrontTireTemperature; }
    public String getRightFrontTirePressure() { return zone; }
    public void setRightFrontTirePressure(String rightFrontTirePressure) { this.zone = rightFrontTirePressure; }
    public String getRightFrontTireTemperature() { return area; }
    public void setRightFrontTireTemperature(String rightFrontTireTemperature) { this.area = rightFrontTireTemperature; }
    public String getLeftRearTirePressure() { return desc; }
    public void setLeftRearTirePressure(String leftRearTirePressure) { this.desc = leftRearTirePressure; }
    public String getLeftRearTireTemperature() { return serial; }
    public void setLeftRearTireTemperature(String leftRearTireTemperature) { this.serial = leftRearTireTemperature; }
    public String getRightRearTirePressure() { return name; }
    public void setRightRearTirePressure(String rightRearTirePressure) { this.name = rightRearTirePressure; }
    public String getRightRearTireTemperature() { return address; }
    public void setRightRearTireTemperature(String rightRearTireTemperature) { this.address = rightRearTireTemperature; }
    /**
     * Both warning sets share storage with tags and ids, so setTags or setIds replaces them.
     */
    public Set<String> getTireWarningSet() { return tags; }
    public void setTireWarningSet(Set<String> tireWarningSet) { this.tags = tireWarningSet; }
    public Set<String> getVehicleRealtimeWarningSet() { return ids; }
    public void setVehicleRealtimeWarningSet(Set<String> vehicleRealtimeWarningSet) { this.ids = vehicleRealtimeWarningSet; }
    public String getTotalVoltage() { return model; }
    public void setTotalVoltage(String totalVoltage) { this.model = totalVoltage; }
    public String getTotalCurrent() { return color; }
    public void setTotalCurrent(String totalCurrent) { this.color = totalCurrent; }
    /**
     * The eight tire status values are ints in count, pageSize, level, status, speed, mileage,
     * battery and mode; any that were never set read 0.
     */
    public int getLeftFrontTirePressureStatus() { return count; }
    public void setLeftFrontTirePressureStatus(int leftFrontTirePressureStatus) { this.count = leftFrontTirePressureStatus; }
    public int getLeftFrontTireTemperatureStatus() { return pageSize; }
    public void setLeftFrontTireTemperatureStatus(int leftFrontTireTemperatureStatus) { this.pageSize = leftFrontTireTemperatureStatus; }
    public int getRightFrontTirePressureStatus() { return level; }
    public void setRightFrontTirePressureStatus(int rightFrontTirePressureStatus) { this.level = rightFrontTirePressureStatus; }
    public int getRightFrontTireTemperatureStatus() { return status; }
    public void setRightFrontTireTemperatureStatus(int rightFrontTireTemperatureStatus) { this.status = rightFrontTireTemperatureStatus; }
    public int getLeftRearTirePressureStatus() { return speed; }
    public void setLeftRearTirePressureStatus(int leftRearTirePressureStatus) { this.speed = leftRearTirePressureStatus; }
    public int getLeftRearTireTemperatureStatus() { return mileage; }
    public void setLeftRearTireTemperatureStatus(int leftRearTireTemperatureStatus) { this.mileage = leftRearTireTemperatureStatus; }
    public int getRightRearTirePressureStatus() { return battery; }
    public void setRightRearTirePressureStatus(int rightRearTirePressureStatus) { this.battery = rightRearTirePressureStatus; }
    public int getRightRearTireTemperatureStatus() { return mode; }
    public void setRightRearTireTemperatureStatus(int rightRearTireTemperatureStatus) { this.mode = rightRearTireTemperatureStatus; }
    /**
     * Window strokes are Strings held in token, deviceId, keyName and imei, so setToken or
     * setDeviceId overwrites a stored window stroke.
     */
    public String getLeftFrontWindowStroke() { return token; }
    public void setLeftFrontWindowStroke(String leftFrontWindowStroke) { this.token = leftFrontWindowStroke; }
    public String getRightFrontWindowStroke() { return deviceId; }
    public void setRightFrontWindowStroke(String rightFrontWindowStroke) { this.deviceId = rightFrontWindowStroke; }
    public String getLeftRearWindowStroke() { return keyName; }
    public void setLeftRearWindowStroke(String leftRearWindowStroke) { this.keyName = leftRearWindowStroke; }
    public String getRightRearWindowStroke() { return imei; }
    public void setRightRearWindowStroke(String rightRearWindowStroke) { this.imei = rightRearWindowStroke; }
    /**
     * Motor lock is the one boxed status: getMotorLock returns null until it is set, and unboxing
     * that null into an int throws NullPointerException.
     */
    public Integer getMotorLock() { return version; }
    public void setMotorLock(Integer motorLock) { this.version = motorLock; }
}
