package net.quasanor.prometheus.core_feature_login.data.net.dto.responce

import com.google.gson.annotations.SerializedName

data class DtoUser(
    @SerializedName("id") val id: Long,
    @SerializedName("login") val login: String,
    @SerializedName("phone") val phone: String?,
    @SerializedName("mail") val mail: String?,
    @SerializedName("settings") val settings: DtoUserSettings?,
    @SerializedName("brand_logo") val brandLogo: DtoBrandImage,
    @SerializedName("brand_bg") val brandBg: DtoBrandImage
) {
    /** A brand image: where to download it and its hash, which changes when the image does. */
    data class DtoBrandImage(
        @SerializedName("url") val url: String,
        @SerializedName("hash") val hash: String
    )
}
