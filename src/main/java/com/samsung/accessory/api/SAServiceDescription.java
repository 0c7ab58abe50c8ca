/*
 * Carries one service description across Binder as seven fields: two ints and five strings.
 * writeToParcel writes them in a fixed order and CREATOR reads them back in that same order, so a
 * reordered write gives shifted or wrong fields on the other side.
 */
package com.samsung.accessory.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description of an agent's service, passed across Binder: what findAgents matches (transport,
 * implementing class, role and, for one accessory, label) and what a found peer agent is built from.
 */
public class SAServiceDescription implements Parcelable {
    public final int transportType;
    public final String implClassName;
    public final int role;
    public final String label;
    public final String name;
    public final String moduleName;
    public final String version;

    public static final Parcelable.Creator<SAServiceDescription> CREATOR = new Parcelable.Creator<SAServiceDescription>() {
        @Override
        public SAServiceDescription createFromParcel(Parcel parcel) {
            // Arguments are read in the constructor's order (int, string, int, then four strings),
            // which matches writeToParcel field for field.
            return new SAServiceDescription(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public SAServiceDescription[] newArray(int size) {
            return new SAServiceDescription[size];
        }
    };

    public SAServiceDescription(int transportType, String implClassName, int role, String label, String name,
            String moduleName, String version) {
        this.transportType = transportType;
        this.implClassName = implClassName;
        this.role = role;
        this.label = label;
        this.name = name;
        this.moduleName = moduleName;
        this.version = version;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Any field added later must be written here and read in CREATOR at the same position.
        parcel.writeInt(this.transportType);
        parcel.writeString(this.implClassName);
        parcel.writeInt(this.role);
        parcel.writeString(this.label);
        parcel.writeString(this.name);
        parcel.writeString(this.moduleName);
        parcel.writeString(this.version);
    }
}
