/*
 * Gson target for one entry of the events response. The class has an implicit no-argument
 * constructor, so Gson runs the field initializers. A key absent from the JSON therefore leaves
 * unitId at -1 and type, subtype, time, location and icons null.
 */
package net.quasanor.prometheus.core_feature_notifications.data.net.dto.responce;

import com.google.gson.annotations.SerializedName;

public class DtoEvent {


	@SerializedName("id")
	private String id = "";

	@SerializedName("unit_id")
	private long unitId = -1l;

	@SerializedName("time")
	private DTOTime.DtoDateTime time = null;

	@SerializedName("type")
	private String type = null;

	@SerializedName("sub-type")
	private String subtype = null;

	@SerializedName("text")
	private String message = "";

	/**
	 * Boxed Doubles let a JSON null element stay null; the array length is not checked here.
	 */
	@SerializedName("latlng")
	private Double[] location;

	@SerializedName("images")
	private String[] icons;

	public String getId() {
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

	public String getType() {
		return type;
	}

	public String getSubtype() {
		return subtype;
	}

	public Double[] getLocation() {
		return location;
	}

	public String[] getIcons() {
		return icons;
	}
}
