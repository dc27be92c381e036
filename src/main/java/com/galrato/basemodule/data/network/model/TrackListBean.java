/*
 * Holds one page of trip records from a paged query. Position fields such as pageNum, pageSize,
 * total, pages and navigatepageNums describe where the page sits, and the page's entries are a
 * List of ListBean. The outer class only stores values through getters and setters and is not
 * Parcelable itself. Only the nested ListBean implements Parcelable: writeToParcel flattens its
 * fields, the Parcel constructor rebuilds them in the same sequence, and CREATOR connects the two
 * for the Android framework.
 */
package com.galrato.basemodule.data.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TrackListBean {

    /**
     * The paging fields are filled by whoever builds or deserialises this object. Nothing here
     * computes them or checks them against each other, for instance pages against total and
     * pageSize, or endRow against startRow.
     */
    public int endRow;
    public boolean hasNextPage;
    public boolean hasPreviousPage;
    /**
     * isFirstPage and isLastPage keep the "is" prefix in the field name. Their getters are
     * therefore isIsFirstPage and isIsLastPage, and their setters setIsFirstPage and
     * setIsLastPage; lookups by bean-style name must use these exact names.
     */
    public boolean isFirstPage;
    public boolean isLastPage;
    public int navigateFirstPage;
    public int navigateLastPage;
    public int navigatePages;
    public int nextPage;
    public int pageNum;
    public int pageSize;
    public int pages;
    public int prePage;
    public int size;
    public int startRow;
    public int total;
    /**
     * list stays null until set. getList and setList pass the same List reference without copying,
     * so edits through either side affect this object.
     */
    public List<ListBean> list;
    /**
     * navigatepageNums is a separate list of page numbers, also held by reference and null until
     * set.
     */
    public List<Integer> navigatepageNums;

    public int getEndRow() {
        return endRow;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public int getNavigateLastPage() {
        return navigateLastPage;
    }

    public int getNavigatePages() {
        return navigatePages;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getPrePage() {
        return prePage;
    }

    public int getSize() {
        return size;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNavigateFirstPage(int navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public void setNavigateLastPage(int navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setNavigatePages(int navigatePages) {
        this.navigatePages = navigatePages;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One trip record with start and end times, mileage, coordinates, battery levels, addresses
     * and track data. It can be parcelled and rebuilt as a whole.
     */
    public static class ListBean implements Parcelable{

        public double averageSpeed;
        public String drivingElectricity;
        /**
         * drivingMileage is stored as received and is not derived from the two mileage readings.
         * With startDriveMileage 1200.5 and endDriveMileage 1230.0, nothing here makes
         * drivingMileage 29.5. averageSpeed and speedMax are likewise stored, not computed.
         */
        public double drivingMileage;
        public int drivingStatus;
        public long drivingTime;
        public double endDriveMileage;
        /**
         * endDriveTime and startDriveTime are Strings, so ordering or elapsed time must come from
         * parsing them. drivingTime is a separate long that is not tied to them in code.
         */
        public String endDriveTime;
        public double endLocationLat;
        public double endLocationLon;
        public int endSoc;
        /**
         * energy and drivingElectricity are Strings, not numbers, so any arithmetic on them needs
         * parsing by the caller.
         */
        public String energy;
        public int id;
        public double speedMax;
        public String startAddress;
        public double startDriveMileage;
        public String startDriveTime;
        public double startLocationLat;
        public double startLocationLon;
        public int startSoc;
        public String trackList;
        public String trackMap;
        public String vehicleRealTimeMongoList;
        public String vin;
        public String endAddress;
        /**
         * Once any constructor is declared, Java supplies no default one. This empty constructor
         * keeps new ListBean() working next to the Parcel constructor, and it leaves numbers at 0
         * and strings null.
         */
        public ListBean() {
        }

        public double getAverageSpeed() {
            return averageSpeed;
        }

        public String getDrivingElectricity() {
            return drivingElectricity;
        }

        public double getDrivingMileage() {
            return drivingMileage;
        }

        public int getDrivingStatus() {
            return drivingStatus;
        }

        public long getDrivingTime() {
            return drivingTime;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public double getEndDriveMileage() {
            return endDriveMileage;
        }

        public String getEndDriveTime() {
            return endDriveTime;
        }

        public double getEndLocationLat() {
            return endLocationLat;
        }

        public double getEndLocationLon() {
            return endLocationLon;
        }

        public int getEndSoc() {
            return endSoc;
        }

        public String getEnergy() {
            return energy;
        }

        public int getId() {
            return id;
        }

        public double getSpeedMax() {
            return speedMax;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public double getStartDriveMileage() {
            return startDriveMileage;
        }

        public String getStartDriveTime() {
            return startDriveTime;
        }

        public double getStartLocationLat() {
            return startLocationLat;
        }

        public double getStartLocationLon() {
            return startLocationLon;
        }

        public int getStartSoc() {
            return startSoc;
        }

        public String getTrackList() {
            return trackList;
        }

        public String getTrackMap() {
            return trackMap;
        }

        /**
         * The field is declared String but this getter returns it as Object. Callers must cast the
         * result to String before using string methods.
         */
        public Object getVehicleRealTimeMongoList() {
            return vehicleRealTimeMongoList;
        }

        public String getVin() {
            return vin;
        }

        public void setAverageSpeed(double averageSpeed) {
            this.averageSpeed = averageSpeed;
        }

        public void setDrivingElectricity(String drivingElectricity) {
            this.drivingElectricity = drivingElectricity;
        }

        public void setDrivingMileage(double drivingMileage) {
            this.drivingMileage = drivingMileage;
        }

        public void setDrivingStatus(int drivingStatus) {
            this.drivingStatus = drivingStatus;
        }

        public void setDrivingTime(long drivingTime) {
            this.drivingTime = drivingTime;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public void setEndDriveMileage(double endDriveMileage) {
            this.endDriveMileage = endDriveMileage;
        }

        public void setEndDriveTime(String endDriveTime) {
            this.endDriveTime = endDriveTime;
        }

        public void setEndLocationLat(double endLocationLat) {
            this.endLocationLat = endLocationLat;
        }

        public void setEndLocationLon(double endLocationLon) {
            this.endLocationLon = endLocationLon;
        }

        public void setEndSoc(int endSoc) {
            this.endSoc = endSoc;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSpeedMax(double speedMax) {
            this.speedMax = speedMax;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public void setStartDriveMileage(double startDriveMileage) {
            this.startDriveMileage = startDriveMileage;
        }

        public void setStartDriveTime(String startDriveTime) {
            this.startDriveTime = startDriveTime;
        }

        public void setStartLocationLat(double startLocationLat) {
            this.startLocationLat = startLocationLat;
        }

        public void setStartLocationLon(double startLocationLon) {
            this.startLocationLon = startLocationLon;
        }

        public void setStartSoc(int startSoc) {
            this.startSoc = startSoc;
        }

        public void setTrackList(String trackList) {
            this.trackList = trackList;
        }

        public void setTrackMap(String trackMap) {
            this.trackMap = trackMap;
        }

        public void setVehicleRealTimeMongoList(String vehicleRealTimeMongoList) {
            this.vehicleRealTimeMongoList = vehicleRealTimeMongoList;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        /**
         * Returning 0 tells Android the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * flags is not read, so the same sequence is written in every context.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the layout of the parcel. Parcel stores values without names, so
            // ListBean(Parcel) must read the same types in the same sequence. A field added,
            // removed or moved here must change identically there, or every later value lands in
            // the wrong field.
            dest.writeInt(this.id);
            // writeString accepts null and the matching readString returns null, so unset string
            // fields survive the round trip.
            dest.writeString(this.vin);
            dest.writeString(this.endDriveTime);
            dest.writeString(this.startDriveTime);
            dest.writeDouble(this.startDriveMileage);
            dest.writeDouble(this.endDriveMileage);
            dest.writeString(this.energy);
            dest.writeDouble(this.speedMax);
            dest.writeInt(this.endSoc);
            dest.writeInt(this.startSoc);
            dest.writeDouble(this.startLocationLon);
            dest.writeDouble(this.startLocationLat);
            dest.writeDouble(this.endLocationLon);
            // drivingTime is written with writeLong and must be read with readLong at the same
            // position. A mismatched width would shift every value after it.
            dest.writeLong(this.drivingTime);
            dest.writeDouble(this.drivingMileage);
            dest.writeString(this.drivingElectricity);
            // endLocationLat is written apart from endLocationLon, after drivingElectricity, and
            // is read at that same spot. Grouping the coordinates means moving the write and the
            // read together.
            dest.writeDouble(this.endLocationLat);
            dest.writeInt(this.drivingStatus);
            dest.writeString(this.trackMap);
            dest.writeString(this.vehicleRealTimeMongoList);
            dest.writeString(this.trackList);
            dest.writeDouble(this.averageSpeed);
            dest.writeString(this.startAddress);
            // endAddress is written last, so it must stay the last read in the constructor.
            dest.writeString(endAddress);
        }

        // Reads fields in the same order writeToParcel writes them
        public ListBean(Parcel in) {
            this.id = in.readInt();
            this.vin = in.readString();
            this.endDriveTime = in.readString();
            this.startDriveTime = in.readString();
            this.startDriveMileage = in.readDouble();
            this.endDriveMileage = in.readDouble();
            this.energy = in.readString();
            this.speedMax = in.readDouble();
            this.endSoc = in.readInt();
            this.startSoc = in.readInt();
            this.startLocationLon = in.readDouble();
            this.startLocationLat = in.readDouble();
            this.endLocationLon = in.readDouble();
            this.drivingTime = in.readLong();
            this.drivingMileage = in.readDouble();
            this.drivingElectricity = in.readString();
            this.endLocationLat = in.readDouble();
            this.drivingStatus = in.readInt();
            this.trackMap = in.readString();
            this.vehicleRealTimeMongoList = in.readString();
            this.trackList = in.readString();
            this.averageSpeed = in.readDouble();
            this.startAddress = in.readString();
            this.endAddress = in.readString();
        }

        /**
         * Android finds this field by the exact name CREATOR, so it must stay public static final.
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array
         * whose entries are all null.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
