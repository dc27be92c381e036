package app.vehicle.model;

import java.util.Set;

/**
 * A mutable bean with public fields, so setters are not the only way values change and no setter
 * validates or copies its argument.
 */
public class VehicleStatus {
    public int pageSize;
    public long timestamp;

    public int speed;
    public String plate;
    public int level;
    public String sessionKey;
    public String deviceId;
    public String userName;
    public int code;
    public String imei;
    public String brand;
    public String remark;
    public String startTime;
    public String groupName;

    public int count;
    public String zone;
    /**
     * Both sets are stored by reference and default to null; callers that iterate them must check
     * for null first.
     */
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
     * Boxed so that an unset version stays null, unlike the int fields, which default to zero and
     * cannot tell unset from zero.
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

    public int userType;
    public int battery;
    public int mileage;
    public int mode;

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
     * Reads groupName; the accessor pair is named getGroup and setGroup, not after the field.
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
     * Returns the battery field; the getter name differs from setBattery, so search for both when
     * renaming.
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
     * Writes userType; the accessor pair is named setType and getType, so userType has no accessor
     * of its own name.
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
}
