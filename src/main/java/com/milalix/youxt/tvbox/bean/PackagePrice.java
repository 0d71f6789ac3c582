/*
 * Holds the prices of one module's package for six period lengths, plus module id, name and two
 * reserve strings, and can be passed between Android components as a Parcelable. VipPriceAsy reads
 * the six period getters and drops any period priced 0.0; since every price field starts at 0.0, a
 * period never set is dropped there too. writeToParcel and the Parcel constructor carry all ten
 * fields in the same order.
 */
package com.milalix.youxt.tvbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PackagePrice implements Parcelable {
    private double halfAyear = 0.0;
    private double hebdomad = 0.0;
    /**
     * Stored as a double, unlike the String module ids in ResourcePackage and HomeAdInfo.
     */
    private double moduleId;
    private String moduleName;
    private double month = 0.0;
    private double oneDay = 0.0;
    private double quarter = 0.0;
    private String reserve1;
    private String reserve2;
    private double year = 0.0;


    public void setHalfAyear(double halfAyear) {
        this.halfAyear = halfAyear;
    }

    public void setHebdomad(double hebdomad) {
        this.hebdomad = hebdomad;
    }

    public void setModuleId(double moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setMonth(double month) {
        this.month = month;
    }

    public void setOneDay(double oneDay) {
        this.oneDay = oneDay;
    }

    public void setQuarter(double quarter) {
        this.quarter = quarter;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public void setYear(double year) {
        this.year = year;
    }

    public double getHalfAyear() {
        return halfAyear;
    }

    public double getHebdomad() {
        return hebdomad;
    }

    public double getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public double getMonth() {
        return month;
    }

    public double getOneDay() {
        return oneDay;
    }

    public double getQuarter() {
        return quarter;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public double getYear() {
        return year;
    }


    /**
     * Leaves all prices at 0.0 until setters fill them.
     */
    public PackagePrice() {
    }


    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so this write order is the format: the Parcel
        // constructor must read the same ten values in the same sequence, and a field added on one
        // side only shifts every later value.
        dest.writeDouble(this.halfAyear);
        dest.writeDouble(this.hebdomad);
        dest.writeDouble(this.moduleId);
        dest.writeString(this.moduleName);
        dest.writeDouble(this.month);
        dest.writeDouble(this.oneDay);
        dest.writeDouble(this.quarter);
        dest.writeString(this.reserve1);
        dest.writeString(this.reserve2);
        dest.writeDouble(this.year);
    }

    /**
     * Reads halfAyear first and year last, mirroring writeToParcel exactly.
     */
    protected PackagePrice(Parcel in) {
        this.halfAyear = in.readDouble();
        this.hebdomad = in.readDouble();
        this.moduleId = in.readDouble();
        this.moduleName = in.readString();
        this.month = in.readDouble();
        this.oneDay = in.readDouble();
        this.quarter = in.readDouble();
        this.reserve1 = in.readString();
        this.reserve2 = in.readString();
        this.year = in.readDouble();
    }

    /**
     * Android finds this through the public static field named CREATOR when rebuilding the object
     * from a Parcel.
     */
    public static final Creator<PackagePrice> CREATOR = new Creator<PackagePrice>() {
        public PackagePrice createFromParcel(Parcel source) {
            return new PackagePrice(source);
        }

        public PackagePrice[] newArray(int size) {
            return new PackagePrice[size];
        }
    };
}
