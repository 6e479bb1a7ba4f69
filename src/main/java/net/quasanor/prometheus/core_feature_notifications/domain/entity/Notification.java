/*
 * Notification that can travel through an Android Parcel, for example as an Intent extra or in
 * saved state. writeToParcel writes all seven fields, and CREATOR rebuilds an object through the
 * Parcel constructor, so those two must stay in step.
 */
package net.quasanor.prometheus.core_feature_notifications.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Notification implements Parcelable {

	private long id;
	private long unitId;
	private long time;
	private int noteType;
	private String locationString;
	private String message;
	private String icon;

	/**
	 * Placeholder values; locationString and icon stay null, which writeString and readString
	 * carry through a Parcel unchanged.
	 */
	public Notification() {
		id = -1l;
		unitId = -1l;
		time = 0;
		message = "";
		noteType = -1;
	}

	/**
	 * Parameter order differs from field order, with the type second and unitId fifth, so callers
	 * must follow this signature rather than the field list.
	 */
	public Notification(long id, int notifType, long time, String message, long unitId, String location, String icon) {
		this.id = id;
		this.time = time;
		this.message = message;
		this.unitId = unitId;
		this.locationString = location;
		this.noteType = notifType;
		this.icon = icon;
	}

	public long getId() {
		return id;
	}

	public long getTime() {
		return time;
	}

	public String getMessage() {
		return message;
	}

	public long getUnitId() {
		return unitId;
	}

	public String getLocationString() {
		return locationString;
	}

	public int getNoteType() {
		return noteType;
	}

	public String getNotifIcon() {
		return icon;
	}

	/**
	 * Fields must be read in the same order and types that writeToParcel writes them: id, unitId,
	 * time, message, noteType, locationString, icon. A new field has to be added at the same position
	 * in both methods.
	 */
	protected Notification(Parcel in) {
		id = in.readLong();
		unitId = in.readLong();
		time = in.readLong();
		message = in.readString();
		noteType = in.readInt();
		locationString = in.readString();
		icon = in.readString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeLong(unitId);
		dest.writeLong(time);
		dest.writeString(message);
		dest.writeInt(noteType);
		dest.writeString(locationString);
		dest.writeString(icon);
	}

	/**
	 * Android looks up this static field by name to unparcel the class, so it must stay public,
	 * static and named CREATOR.
	 */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
		@Override
		public Notification createFromParcel(Parcel in) {
			return new Notification(in);
		}

		@Override
		public Notification[] newArray(int size) {
			return new Notification[size];
		}
	};
}
