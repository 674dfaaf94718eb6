/*
 * Holds the grace-period response that Gson fills from the JSON field names, and converts it into
 * the domain model.
 */
package com.lanvodex.swingtrader.android.grace_period.data.dto

import com.google.gson.annotations.SerializedName
import com.lanvodex.swingtrader.android.grace_period.domain.model.GracePeriodModel

data class GracePeriodResponseDto(
    @SerializedName("allowWAMgracePeriod") val allowWAMgracePeriod: Boolean? = null,
    @SerializedName("allowC3gracePeriod") val allowC3gracePeriod: Boolean? = null,
    @SerializedName("allowMosaicgracePeriod") val allowMosaicGracePeriod: Boolean? = null
){

    /**
     * Only the Mosaic flag is kept; a null or absent field becomes false.
     */
    fun toModel(): GracePeriodModel {
        return GracePeriodModel(
            allowMosaicGracePeriod = allowMosaicGracePeriod ?: false
        )
    }

}
