/*
 * Gson target for one entry of the notifications response; missing keys keep the initializer
 * values, so id and unitId read -1 and the int fields read 0.
 */
package net.quasanor.prometheus.core_feature_notifications.data.net.dto.responce;

import com.google.gson.annotations.SerializedName;

public class DtoNotification {


	@SerializedName("id")
	private long id = -1l;

	@SerializedName("unit_id")
	private long unitId = -1l;

	@SerializedName("time")
	private DTOTime.DtoDateTime time = null;

	@SerializedName("text")
	private String message = "";

	@SerializedName("notification-event")
	private int notificationEvent;

	@SerializedName("sub-type")
	private int subtype;

	@SerializedName("notif_type")
	private int type;

	/**
	 * Unlike DtoEvent, the id is numeric and the position arrives as one string rather than a
	 * coordinate array.
	 */
	@SerializedName("coords")
	private String locationString;

	@SerializedName("images")
	private String[] icons;

	public long getId() {
		return id;
	}

	public DTOTime.DtoDateTime getTime() {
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

	public int getType() {
		return type;
	}

	public String[] getIcons() {
		return icons;
	}
}
