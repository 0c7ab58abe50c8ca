/*
 * Describes a peer device, with its id, name, address, role, type, state, vendor, product and its
 * list of service descriptions, and carries it between processes as a Parcelable. The parcel
 * constructor and writeToParcel must keep the same field order. The two enums travel as ordinals,
 * and the reader bounds-checks them. A static block registers an accessor with the SDK bridge and
 * builds CREATOR. getServiceDescriptions hands back the list held by the object, with a remote
 * lookup through the adapter as its fallback.
 */
package com.samsung.accessory.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class SAAccessory implements Parcelable {
    public enum AccessoryRole {
        ACC_UNKNOWN,
        ACC_SERVER,
        ACC_CLIENT;
    }
    public enum AccessoryState {
        ACC_STATE_UNKNOWN,
        ACC_STATE_CONNECTED,
        ACC_STATE_DISCONNECTED,
        ACC_STATE_INITIALIZED,
        ACC_STATE_DEINITIALIZED,
        ACC_STATE_INVALID;
    }
    private String address;
    private SAAdapter adapter;
    /**
     * A constant that is always true; it is not written to the parcel, so it never travels.
     */
    public final boolean local = true;
    public String name;
    public long id;
    private int type;
    private String vendor;
    /**
     * Starts empty and is filled by readList in the parcel constructor; SAAdapter.findAgents
     * iterates it directly.
     */
    List<SAServiceDescription> serviceDescriptions = new ArrayList<SAServiceDescription>();
    private AccessoryRole role;
    private AccessoryState state;
    private String product;

    public static final Parcelable.Creator<SAAccessory> CREATOR;

    static {
    	// Gives the SDK package access to this package's members
    	com.samsung.android.sdk.accessory.AccessoryBridge.accessor = new AccessoryAccessor();
    	CREATOR = new Parcelable.Creator<SAAccessory>() {
			@Override
            public final SAAccessory createFromParcel(Parcel parcel) {
                return new SAAccessory(parcel);
            }
			@Override
            public final SAAccessory[] newArray(int size) {
                return new SAAccessory[size];
            }
        };
    }

    /**
     * Reads in the same order writeToParcel writes: id, name, address, list, role ordinal, type,
     * state ordinal, vendor, product. Any change must be made on both sides.
     */
    public SAAccessory(Parcel parcel) {
        this.id = parcel.readLong();
        this.name = parcel.readString();
        this.address = parcel.readString();
        parcel.readList(this.serviceDescriptions, SAServiceDescription.class.getClassLoader());
        int roleOrdinal = parcel.readInt();
        // An ordinal past the last role maps to ACC_UNKNOWN instead of indexing past values(). For
        // example, 7 gives ACC_UNKNOWN, while 2 gives ACC_CLIENT.
        if(roleOrdinal > AccessoryRole.ACC_CLIENT.ordinal())
        	this.role = AccessoryRole.ACC_UNKNOWN;
        else this.role = AccessoryRole.values()[roleOrdinal];
        this.type = parcel.readInt();
        int stateOrdinal = parcel.readInt();
        // Same guard for state: any ordinal above that of ACC_STATE_INVALID (5) becomes
        // ACC_STATE_UNKNOWN.
        if(stateOrdinal > AccessoryState.ACC_STATE_INVALID.ordinal())
        	this.state = AccessoryState.ACC_STATE_UNKNOWN;
        else this.state = AccessoryState.values()[stateOrdinal];
        this.vendor = parcel.readString();
        this.product = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.address);
        parcel.writeList(this.serviceDescriptions);
        // Enums are written as ordinals, so reordering their constants changes what the other side
        // decodes.
        parcel.writeInt(this.role.ordinal());
        parcel.writeInt(this.type);
        parcel.writeInt(this.state.ordinal());
        parcel.writeString(this.vendor);
        parcel.writeString(this.product);
    }

    @Override
    public String toString() {
        return "ID " + this.id + "Name " + this.name + "Address " + this.address + "List" + this.serviceDescriptions.toString() + "Role " + this.role + "Type " + this.type + "State " + this.state + " Vendor :" + this.vendor + " Product :" + this.product;
    }

    /**
     * Returns the held list when it is non-null. Otherwise it asks the framework, through the
     * adapter's session, for the services of this accessory's id, and yields null on a remote
     * error.
     */
    final List<SAServiceDescription> getServiceDescriptions() {
      List<SAServiceDescription> services;
      if (this.serviceDescriptions != null) {
        services = this.serviceDescriptions;
      }
      else {
        try {
          services = this.adapter.getService().accessoryService.getAccessoryServices(this.adapter.getService().clientId, this.id);
        }
        catch (RemoteException e) {
          e.printStackTrace();
          services = null;
        }
      }
      
      return services;
    }
}
